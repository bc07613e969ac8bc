/*
 * Sends a reply for a post through the interactor and shows the outcome on the contract's screen.
 * replyPost ignores calls while isLoading is set and rejects empty messages with a toast.
 * Otherwise it hands the message to the interactor, which calls back into replySuccess or
 * replyFailure. Both clear isLoading; the success path also pushes the updated post to the
 * contract and closes the screen.
 */
package com.zoho.zohosocial.posts.gmbreply.presenter

import android.widget.Toast
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.gmbreply.interactor.GMBReplyInteractorImpl
import com.zoho.zohosocial.posts.gmbreply.view.GMBReplyContract
import kotlin.properties.Delegates

class GMBReplyPresenterImpl(var contract: GMBReplyContract) : GMBReplyPresenter {

    val TAG = "GMBReplyPresenterImpl"

    val interactor = GMBReplyInteractorImpl(this)

    /**
     * Every assignment, even of an unchanged value, is passed on to the contract's progress
     * indicator.
     */
    var isLoading by Delegates.observable(false) { _, _, newValue ->
        contract.setLoadProgressStatus(newValue)
    }

    override fun replyPost(vm: ViewModel, message: String) {
        // A second tap while a reply is in flight is ignored.
        if(!isLoading) {
            if (message.isNotEmpty()) {
                isLoading = true
                interactor.replyPost(vm, message, { post ->
                    replySuccess(post)
                }, { log, errorMessage ->
                    replyFailure(log, errorMessage)
                })
            } else {
                // Assigning false here still fires the observer, so the contract is told that
                // loading is off.
                isLoading = false
                Toast.makeText(contract.myContext, contract.myContext.resources.getString(R.string.label_post_cannot_be_empty), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun replySuccess(post: ViewModel?) {
        isLoading = false
        contract.updatePostInMainInstance(post)
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, "Your post has been updated successfully!", Toast.LENGTH_LONG).show()
            contract.onBackPressed()
        }
    }

    private fun replyFailure(log: String, errorMessage: String) {
        isLoading = false
        MLog.e(TAG, "editFailure: $log")
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

}
