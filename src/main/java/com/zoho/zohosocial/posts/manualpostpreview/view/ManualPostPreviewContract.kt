/*
 * Declares the calls between a manual post preview screen and its logic: loading detail data by
 * reference id, binding networks, and switching shimmer and illustration states.
 */
package com.zoho.zohosocial.posts.manualpostpreview.view

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData

interface ManualPostPreviewContract {
    fun init()
    fun fetchDetailData(referenceId: String)
    fun onNotificationDetailSuccess(data: ManualPostData)
    fun setData(networksList: ArrayList<Int>)
    fun showShimmer()
    fun hideShimmer()
    fun showIllustration(illustrations: IllustrationModel?)

    fun hideIllustration()
}
