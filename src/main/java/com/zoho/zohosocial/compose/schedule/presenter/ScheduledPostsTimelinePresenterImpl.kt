/*
 * Loads scheduled posts for a brand and date through ScheduledPostsTimelineInteractorImpl and
 * keeps them in one growing list for the contract. Both fetch paths pass private handlers as
 * function references. On success, a non-empty batch is appended and the view redrawn; on failure,
 * the error is only logged.
 */
package com.zoho.zohosocial.compose.schedule.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.schedule.interactor.ScheduledPostsTimelineInteractorImpl
import com.zoho.zohosocial.compose.schedule.view.ScheduledPostsTimelineContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.util.ArrayList
import java.util.Calendar

class ScheduledPostsTimelinePresenterImpl(var contract: ScheduledPostsTimelineContract) :
    ScheduledPostsTimelinePresenter {

    val TAG = "ScheduledPostsTimelinePresenterImpl"
    val interactor: ScheduledPostsTimelineInteractorImpl =
        ScheduledPostsTimelineInteractorImpl(this)
    /**
     * Paging cursor for reFetchScheduledPosts; while it is null, that call sends no request.
     */
    var offset: String? = null
    /**
     * Gathers the batches from both fetch paths. Nothing here clears it, so a repeated initial
     * fetch appends to the earlier posts.
     */
    val scheduledPostsList = ArrayList<SocialPostModel>()


    override fun fetchScheduledPosts(
        compose: ComposeContent?,
        brand: RBrand,
        selectedDate: Calendar
    ) {

        interactor.fetchScheduledPosts(
            compose,
            brand,
            selectedDate,
            ::fetchScheduledPostsSuccess,
            ::fetchScheduledPostsFailure
        )
    }

    /**
     * An empty batch leaves the view untouched. Otherwise the whole accumulated list is passed,
     * not just the new batch: a batch of 10 then one of 5 shows 15 posts.
     */
    private fun fetchScheduledPostsSuccess(arr: ArrayList<SocialPostModel>) {
        if (arr.isNotEmpty()) {
            scheduledPostsList.addAll(arr)
            contract.updateRecyclerView(scheduledPostsList)
        }
    }

    /**
     * The contract is never told of the error, so the list on screen stays as it was.
     */
    private fun fetchScheduledPostsFailure(error: String) {
        MLog.e(TAG, error)
    }

    // Loads further posts only when an offset is known
    override fun reFetchScheduledPosts(
        compose: ComposeContent?,
        brand: RBrand,
        selectedDate: Calendar
    ) {

        // A mutable property cannot be smart-cast, so offset needs !! even after this null check.
        if (offset != null)
            interactor.reFetchScheduledPosts(
                compose,
                brand,
                offset!!,
                selectedDate,

                ::reFetchScheduledPostsSuccess,
                ::reFetchScheduledPostsFailure
            )
    }

    private fun reFetchScheduledPostsSuccess(arr: ArrayList<SocialPostModel>) {
        if (arr.isNotEmpty()) {
            scheduledPostsList.addAll(arr)
            contract.updateRecyclerView(scheduledPostsList)
        }
    }

    private fun reFetchScheduledPostsFailure(error: String) {
        MLog.e(TAG, error)
    }


}
