/*
 * When invoked, it reports Invalid Token with NetworkConstants.GENERAL_ERROR through onFailure,
 * and it holds no other state.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

class LoadPostInvalidToken(private val onFailure: (String, Int) -> Unit) : () -> Unit {
    override fun invoke() {
        reportInvalidToken()
    }

    private fun reportInvalidToken() {
        onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
    }
}
