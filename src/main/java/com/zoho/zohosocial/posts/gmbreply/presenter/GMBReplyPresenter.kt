/*
 * Declares a single operation that sends a reply message for a post.
 */
package com.zoho.zohosocial.posts.gmbreply.presenter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface GMBReplyPresenter {
    fun replyPost(vm: ViewModel, message: String)
}
