/*
 * Hands a Google native sign-in network response to the handler's shared IAM response processing,
 * with the same activity and callback.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal fun AccountsHandler.handleGoogleNativeAuthResponse(
    activity: Activity,
    iamTokenCallback: IAMTokenCallback,
    iamResponse: IAMNetworkResponse,
) {
    handleIAMNetworkResponse(activity, iamTokenCallback, iamResponse)
}
