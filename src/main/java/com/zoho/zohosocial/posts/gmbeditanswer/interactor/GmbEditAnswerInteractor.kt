/*
 * Contract for sending edited answer text and reporting the result text or a failure message.
 */
package com.zoho.zohosocial.posts.gmbeditanswer.interactor

interface GmbEditAnswerInteractor {
    fun editAnswer(postId: String, text: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
}
