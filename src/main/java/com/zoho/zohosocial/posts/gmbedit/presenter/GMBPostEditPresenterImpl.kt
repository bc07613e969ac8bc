/*
 * Sends an edit request through the interactor and shows its outcome on the screen through the
 * contract. editPost sets isLoading and passes editSuccess and editFailure to the interactor as
 * callbacks. Either callback clears the flag and shows a toast on the UI thread, and success also
 * hands the updated post back and closes the screen.
 */
package com.zoho.zohosocial.posts.gmbedit.presenter

import android.widget.Toast
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.gmbedit.interactor.GMBPostEditInteractorImpl
import com.zoho.zohosocial.posts.gmbedit.view.GMBPostEditContract
import kotlin.properties.Delegates

class GMBPostEditPresenterImpl(var contract: GMBPostEditContract) : GMBPostEditPresenter {

    val TAG = "GMBPostEditPresenterImpl"

    val interactor = GMBPostEditInteractorImpl(this)

    /**
     * The observer runs on every assignment, so each change of this flag reaches
     * setLoadProgressStatus.
     */
    var isLoading by Delegates.observable(false) { property, oldValue, newValue ->
        contract.setLoadProgressStatus(newValue)
    }

    override fun editPost(postId: String, network: Int, message: String) {
        // Repeat calls made while a request is in flight are dropped, so a double tap sends one
        // edit.
        if (!isLoading) {
            isLoading = true
            interactor.editPost(postId, network, message, ::editSuccess, ::editFailure)
        }
    }

    private fun editSuccess(model: ViewModel) {
        isLoading = false
        contract.updatePostInMainInstance(model)
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, "Your post has been updated successfully!", Toast.LENGTH_LONG).show()
            contract.onBackPressed()
        }
    }

    private fun editFailure(log: String, msg: String) {
        isLoading = false
        MLog.e(TAG, "editFailure: $log")
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, msg, Toast.LENGTH_LONG).show()
        }
    }

}
