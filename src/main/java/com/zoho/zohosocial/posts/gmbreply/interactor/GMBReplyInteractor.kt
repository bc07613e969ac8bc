/*
 * Contract for sending a reply message for one item, reporting the updated item or two error
 * texts.
 */
package com.zoho.zohosocial.posts.gmbreply.interactor

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface GMBReplyInteractor {
    fun replyPost(vm : ViewModel , message : String , onSuccess : (vm : ViewModel?) -> Unit,
                   onFailure : (errorMsg : String , displayError : String) -> Unit)

}
