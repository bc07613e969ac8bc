/*
 * Single entry point a screen uses to submit an edited post message.
 */
package com.zoho.zohosocial.posts.gmbedit.presenter

interface GMBPostEditPresenter {
    fun editPost(postId: String, network: Int, message: String)
}
