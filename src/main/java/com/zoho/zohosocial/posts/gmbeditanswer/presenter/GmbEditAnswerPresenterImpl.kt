/*
 * Sends an answer edit through an interactor and reports progress and success back to the view
 * contract. The observable isLoading flag drives the view's progress indicator. It also blocks a
 * second edit while one is pending. Failures are only logged.
 */
package com.zoho.zohosocial.posts.gmbeditanswer.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.posts.gmbeditanswer.interactor.GmbEditAnswerInteractorImpl
import com.zoho.zohosocial.posts.gmbeditanswer.view.GmbEditAnswerContract
import kotlin.properties.Delegates

class GmbEditAnswerPresenterImpl(var contract: GmbEditAnswerContract) : GmbEditAnswerPresenter {

    val TAG = "GmbEditAnswerPresenterImpl"

    val interactor = GmbEditAnswerInteractorImpl(this)

    /**
     * Every assignment pushes the new value to the view, so loading state and the progress
     * indicator stay in step.
     */
    var isLoading:Boolean by Delegates.observable(false){
            _, _, newValue ->
        contract.setLoadProgressStatus(newValue)
    }
    override fun editAnswer(postId: String, text: String) {
        // Taps made while a request is pending are ignored, which prevents duplicate edits.
        if(!isLoading){
            isLoading = true
            // The two lambdas route the interactor's outcome to the success or failure handler
            // below.
            interactor.editAnswer(postId,text, { editAnswerSuccess(it) },{editAnswerFailure(it) })
        }
    }

    internal fun editAnswerSuccess(commentText:String){
        isLoading = false
        contract.onEditSuccess(commentText)
    }

    /**
     * Clearing isLoading brings the Save button back so the user can retry; no message is shown.
     */
    internal fun editAnswerFailure(error:String){
        isLoading = false
        MLog.e(TAG, "editAnswerFailure: $error")
    }
}
