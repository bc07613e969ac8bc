package com.zoho.zohosocial.compose.main.presenter

import android.content.Intent
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.posts.model.SocialPostModel

/**
 * Presenter operations for composing: result dialogs, draft tracking, the publish variants, the
 * compose loader and brand loading.
 */
interface ComposeStoryPresenter {

    /*
    * open post response as dialog
    * @param - postResponse - ArrayList<PostResponse>()
    * */
    fun openPostResponseDialog(postResponse: ArrayList<PostResponse>)

    /*
    * open post status as dialog
    * @param - status - message
    * */
    fun openPostStatusDialog(status: String)

    /*
    * add post as draft to live data
    * @param - postModel
    * */
    fun addDraftToLiveData(postModel: SocialPostModel)

    public fun postNow(intent: Intent)
    public fun schedulePost(intent: Intent)
    public fun publishDraft(intent: Intent)
    public fun sendPostForApproval(intent: Intent)
    public fun doPost(intent: Intent)
    public fun publishPost(intent: Intent)
    public fun publishCustomQ(intent: Intent)

    /**
     * Opening and closing the loader are separate calls, so every open needs a matching close.
     */
    fun closeComposeLoader()
    fun openComposeLoader()

    /*
     * update configurations for the given portal
     * @param - portalId
     * */
    fun updateConfigurations(portalId: String)

    /*
    * on Brands info got success
    * */
    fun getBrandsSuccess(postResponse: ArrayList<RBrand>, portalName: String)

    /*
    * on Brands info got failed
    * */
    fun getBrandFailure(error: String = "Something went wrong!!!")

    fun getCustomQueueTimeSlot()
}
