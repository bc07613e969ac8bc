/*
 * Defines the presenter for the story preview: fetching data by notification or reference ID,
 * handling fetch results, preparing media with download status per item, and cancelling the
 * download job.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.presenter

import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.manualstorypostpreview.view.ManualStoryPostContract

import java.util.HashMap

import kotlinx.coroutines.Job

interface ManualStoryPostPresenter {

    val instagramStoryContract: ManualStoryPostContract
    val downloadMap: HashMap<Int, ManualStoryPostPresenterImpl.DownloadStatus>
    val downloadTask: Job?

    fun onIGStoryDataFetchSuccess(data: InstagramData)
    /**
     * The parameter types match the interactor's onFailure lambda.
     */
    fun onIGStoryDataFetchFailure(error: String, status: String?)
    fun getIGStoryData(notificationId: String)
    fun prepareMedia(igStoryData: InstagramData, storyDownloadStatusCallBack: ManualStoryPostPresenterImpl.CallBack)
    fun cancelDownloadTask()
    fun getIGStoryDataUsingReferenceId(notification_ref_id: String)

}
