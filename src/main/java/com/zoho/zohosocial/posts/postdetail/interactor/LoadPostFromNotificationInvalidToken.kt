/*
 * A callable run with no arguments that reports an invalid token to onFailure as Invalid Token
 * with NetworkConstants.GENERAL_ERROR.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

class LoadPostFromNotificationInvalidToken(private val onFailure: (String, Int) -> Unit) : () -> Unit {
    override fun invoke() {
        reportInvalidToken()
    }

    private fun reportInvalidToken() {
        onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
    }
}
