// Stand-in for the maker's sign-in SDK, not the real library: the result of a token request.
package com.zoho.accounts.zohoaccounts;

public abstract class IAMTokenCallback {
    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes errorCode);
}
