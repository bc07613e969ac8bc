/*
 * Loads Instagram story notification data with a GET request and passes the parsed result back
 * through the caller's lambdas. Both fetch methods take the same path: build the endpoint URL from
 * the context, send the request through ApiUtil, then either parse the response body into
 * InstagramData or pass the failure message and type on unchanged. The only shared state is the
 * context, taken lazily from the presenter's view contract.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.manualstorypostpreview.presenter.ManualStoryPostPresenter

import java.util.HashMap

class ManualStoryPostInteractorImpl(var presenter: ManualStoryPostPresenter):ManualStoryPostInteractor {


    /**
     * Resolved on the first fetch, not at construction, so the presenter's contract must be able
     * to return a context by then; later calls reuse that same context.
     */
    val ctx by lazy { presenter.instagramStoryContract.getContext() }

    override fun fetchIGStoryData(notificationID: String, onSuccess : (InstagramData)->Unit, onFailure: (msg:String, status:String?)->Unit) {
        // A new URLConstants and ApiUtil are created on every call, so nothing is kept between
        // requests.
        val urlConstants = URLConstants(ctx)
        val apiUtil = ApiUtil()
        apiUtil.executeSync(ctx, ApiUtil.Action.GET, urlConstants.getNotification(notificationID), callback = object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {
                MLog.v("IGStory", "IGStory response $response")
                onSuccess(InstagramParsers.getInstagramNotificationData(response))
            }

            override fun onFailure(message: String, type: String) {
                MLog.v("IGStory", "IGStory failure $message & $type}")
                onFailure(message, type)
            }

        })
    }

    override fun fetchIGStoryDataUsingReferenceID(keyMap: HashMap<String, *>, onSuccess: (InstagramData) -> Unit, onFailure: (msg: String, status: String?) -> Unit) {
        val urlConstants = URLConstants(ctx)
        val apiUtil = ApiUtil()
        // Differs from fetchIGStoryData only in the URL, which is built from the key map; success
        // and failure handling are identical.
        apiUtil.executeSync(ctx, ApiUtil.Action.GET, urlConstants.getPublishNotificationReminderDetail(keyMap), callback = object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {
                MLog.v("IGStory", "IGStory response $response")
                onSuccess(InstagramParsers.getInstagramNotificationData(response))
            }

            override fun onFailure(message: String, type: String) {
                MLog.v("IGStory", "IGStory failure $message & $type}")
                onFailure(message, type)
            }

        })
    }

}
