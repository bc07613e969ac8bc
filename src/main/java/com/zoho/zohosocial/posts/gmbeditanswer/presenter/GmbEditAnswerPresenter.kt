/*
 * Declares the single action for editing a Google Business answer's text.
 */
package com.zoho.zohosocial.posts.gmbeditanswer.presenter

interface GmbEditAnswerPresenter {
    fun editAnswer(postId:String,text:String)
}
