/*
 * Hands a monitor-column save to an interactor and reports the result through the contract's
 * context on the UI thread. The interactor is given two callbacks, and only the success path sends
 * the contract's broadcast.
 */
package com.zoho.zohosocial.posts.hashtag.presenter

import android.widget.Toast
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.posts.hashtag.model.HashtagInteractorImpl
import com.zoho.zohosocial.posts.hashtag.view.HashtagContract

class HashtagPresenterImpl(var contract: HashtagContract):HashtagPresenter {
    val TAG = "HashtagPresenterImpl"
    /**
     * Built when the presenter is constructed and given this presenter, so it exists before any
     * save call.
     */
    val interactor = HashtagInteractorImpl(this)
    override fun saveMonitorColumn(
        selectedMonitorColumn: MonitorCardsModel,
        userId: String
    ) {
        // Passes the success and failure handlers as function references, and the interactor
        // decides which one runs.
        interactor.saveMonitorColumn(
            selectedMonitorColumn,
            userId,
            ::monitorSaveSuccess,
            ::monitorSaveFailure
        )
    }
    fun monitorSaveSuccess() {
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(
                contract.myContext,
                "Column added successfully",
                Toast.LENGTH_LONG
            ).show()
            // Runs after the toast, inside the UI-thread block, and only when the save succeeds.
            contract.sendMonitorBroadcast()
        }

    }
    fun monitorSaveFailure(error:String){
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, error, Toast.LENGTH_LONG).show()
        }
        // The log call is outside the UI-thread block, so it runs on whatever thread the
        // interactor invoked this callback from.
        MLog.e(TAG, "monitorSaveFailure method: $error")
    }
}
