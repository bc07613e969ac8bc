/*
 * Lists what the story preview screen provides to the presenter: showing fetched data, toggling
 * shimmer, loading and illustration states, and showing download progress.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.view

import android.content.Context

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.notification.data.InstagramData

interface ManualStoryPostContract {
    fun onIGStorySuccess(notificationData: InstagramData)
    fun hideShimmers()
    fun showShimmers()
    fun showStoryLoading()
    fun hideStoryLoading()
    fun setStoryDownloadProgress(progress: Int, progressMsg: String)
    fun initLoadingDialogCallBack()
    /**
     * The interactor also reads this lazily for its network calls.
     */
    fun getContext(): Context

    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()

}
