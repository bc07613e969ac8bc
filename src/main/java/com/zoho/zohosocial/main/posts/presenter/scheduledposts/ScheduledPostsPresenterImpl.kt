/*
 * Runs the scheduled-posts screen. It asks the interactor for posts, wraps each one in a
 * ScheduledViewModel row, hands the list to the contract and saves the post rows as JSON in the
 * local database. scheduledPostsList is shared state that the refresh, load-more, delete and
 * post-now callbacks all change, and several of them do so on IO coroutines. isLoading stops
 * load-more requests from overlapping, and isTriggered ignores refresh calls for one second. When
 * offset is not "0", one shimmer row is kept at the end of the list.
 */
package com.zoho.zohosocial.main.posts.presenter.scheduledposts

import android.content.Context
import android.os.Handler
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.interactors.scheduledposts.ScheduledPostsInteractorImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsContract
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.ScheduledViewModel
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduledPostsPresenterImpl(contract: ScheduledPostsContract) : ScheduledPostsPresenter {

    var contract: ScheduledPostsContract = contract
    val interactor: ScheduledPostsInteractorImpl = ScheduledPostsInteractorImpl(this)
    /**
     * Read once when the presenter is built; later code checks whether it is a
     * SocialPostDetailActivity or casts it to MainActivity.
     */
    val ctx: Context = contract.getMyContext()
    val TAG = "ScheduledPostsPresenterImpl"
    val scheduledPostsList: ArrayList<ScheduledViewModel> = arrayListOf()

    /**
     * Only compared with "0": any other value adds a trailing shimmer row after a successful load.
     */
    var offset = "0"
    /**
     * Set before each request and cleared in every success and failure callback; load-more does
     * nothing while it is true.
     */
    var isLoading = false
    var isTriggered = false

    override fun handleScheduledPosts() {
        // A second refresh within one second of the first returns here without fetching.
        if (isTriggered)
            return
        isTriggered = true
        // Stop the refresh indicator and allow a new trigger after a second
        val handler = Handler()
        // After 1000 ms the indicator stops and refresh is allowed again, whether or not the
        // request has finished.
        handler.postDelayed({
            contract.setRefreshing(false)
            isTriggered = false
        }, 1000)
        // Clearing first means a refresh that fails finds an empty list and shows an illustration
        // instead.
        scheduledPostsList.clear()
        isLoading = true
        contract.showShimmers()
        interactor.handleScheduledPosts(::handleScheduledPostsSuccess, ::handleScheduledPostsFailure)
    }

    private fun handleScheduledPostsSuccess(posts: ArrayList<SocialPostModel>) {
        // The list is rebuilt on an IO coroutine, and only the adapter notify is posted back to
        // the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            scheduledPostsList.clear()
            removeShimmers()
            posts.forEach {
                // Story posts get the stories row type, and every other network_post_type gets the
                // plain post row type.
                val scheduledPostsViewModel: ScheduledViewModel = ScheduledViewModel(
                        if (it.network_post_type == NetworkPostType.STORY) ScheduledViewModel.SCHEDULED_STORIES_TYPE else ScheduledViewModel.SCHEDULED_POST_TYPE,
                        it
                )
                scheduledPostsList.add(scheduledPostsViewModel)
            }
            // For example, with offset "0" no shimmer row is added; with "20" one shimmer row goes
            // last, and the next load-more strips it.
            if (offset != "0") {
                scheduledPostsList.add(ScheduledViewModel(ScheduledViewModel.SHIMMER_TYPE, null))
            } else {
                removeShimmers()
            }
            updateDb()
            contract.updateRecyclerView(scheduledPostsList)
            RunOnUiThread(ctx).safely {
                contract.getRecyclerView()?.adapter?.notifyDataSetChanged()
            }
            contract.setRefreshing(false)
            contract.scrollToTop()
            isLoading = false
        }
    }

    private fun handleScheduledPostsFailure(error: String, type: Int) {
        // The illustration replaces the list only when there is nothing to show; otherwise rows
        // that are already loaded stay visible.
        if (scheduledPostsList.isEmpty()) {
            if (type == NetworkConstants.NO_INTERNET) {
                contract.showIllustration(Illustrations(ctx).NO_INTERNET)
            } else {
                contract.showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        }

        contract.setRefreshing(false)
        isLoading = false
        MLog.e(TAG, "handleScheduledPostsFailure Method: $error")
    }

    override fun rehandleScheduledPostsOnLoadMore() {
        if (!isLoading) {
            isLoading = true
            // Sends the current offset; the result is appended to the list rather than replacing
            // it.
            interactor.rehandleScheduledPostsOnLoadMore(offset, ::rehandleScheduledPostsSuccess, ::rehandleScheduledPostsFailure)
        }
    }

    private fun rehandleScheduledPostsSuccess(posts: ArrayList<SocialPostModel>) {
        // Removes the previous trailing shimmer before appending, so at most one shimmer row ends
        // up last.
        removeShimmers()
        posts.forEach {
            val scheduledPostsViewModel: ScheduledViewModel = ScheduledViewModel(
                    if (it.network_post_type == NetworkPostType.STORY) ScheduledViewModel.SCHEDULED_STORIES_TYPE else ScheduledViewModel.SCHEDULED_POST_TYPE,
                    it
            )
            scheduledPostsList.add(scheduledPostsViewModel)
        }
        if (offset != "0") {
            scheduledPostsList.add(ScheduledViewModel(ScheduledViewModel.SHIMMER_TYPE, null))
        } else {
            removeShimmers()
        }
        updateDb()
        contract.updateRecyclerView(scheduledPostsList)
        isLoading = false
    }

    private fun rehandleScheduledPostsFailure(error: String) {
        contract.setRefreshing(false)
        isLoading = false
        MLog.e(TAG, "rehandleScheduledPostsFailure Method: $error")
    }

    override fun deleteScheduledPost(scheduledPost: SocialPostModel) {
        contract.showDeletePostLoading()
        interactor.deleteScheduledPost(scheduledPost, ::deletePostSuccess, ::deletePostFailure)
    }


    /**
     * Unlike the other callbacks this one is public; it also closes the detail screen when the
     * presenter runs inside it.
     */
    fun deletePostSuccess(postId: String) {
        contract.hideDeletePostLoading()

        RunOnUiThread(ctx).safely {
            if (ctx is SocialPostDetailActivity) {
                ctx.finish()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Loops over a snapshot so that removeAt on the live list does not disturb the
            // iteration.
            val tempList = ArrayList<ScheduledViewModel>()
            tempList.addAll(scheduledPostsList)
            tempList.forEachIndexed(action = { index, model ->
                if (model.type == ScheduledViewModel.SCHEDULED_POST_TYPE || model.type == ScheduledViewModel.SCHEDULED_STORIES_TYPE) {
                    // Only post and story rows carry a SocialPostModel, so the type check above
                    // guards this cast.
                    if ((model.data as SocialPostModel).postid == postId) {
                        scheduledPostsList.removeAt(index)
                    }
                }
            })
            updateDb()
            contract.updateRecyclerView(scheduledPostsList)
            isLoading = false
            // Tells other screens that the scheduled posts changed after the row is removed and
            // saved.
            NotifyDataUpdate.updateSchedulePosts(ctx)
        }
    }

    private fun deletePostFailure(error: String) {
        contract.hideDeletePostLoading()
        isLoading = false
        MLog.e(TAG, error)
        RunOnUiThread(ctx).safely {
            // The toast is shown on the UI thread because this failure callback may arrive on
            // another thread.
            Toast.makeText(ctx, "Unable to delete the scheduled post. Please try again later.", Toast.LENGTH_LONG).show()
        }
    }

    override fun postNow(scheduledPost: SocialPostModel) {
        interactor.postNow(scheduledPost, ::postNowSuccess, ::postNowFailure)
    }

    /**
     * Uses the post-now callbacks, so a post moved to drafts is removed and the detail screen
     * closed in the same way.
     */
    override fun moveToDrafts(scheduledPost: SocialPostModel) {
        interactor.moveToDrafts(scheduledPost, ::postNowSuccess, ::postNowFailure)
    }

    private fun postNowSuccess(postId: String) {
        RunOnUiThread(ctx).safely {
            if (ctx is SocialPostDetailActivity) {
                ctx.finish()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            val tempList = ArrayList<ScheduledViewModel>()
            tempList.addAll(scheduledPostsList)
            tempList.forEachIndexed(action = { index, model ->
                if (model.type == ScheduledViewModel.SCHEDULED_POST_TYPE || model.type == ScheduledViewModel.SCHEDULED_STORIES_TYPE) {
                    if ((model.data as SocialPostModel).postid == postId) {
                        scheduledPostsList.removeAt(index)
                    }
                }
            })
            // Only this path shows the empty-state illustration when the last row is removed; the
            // delete path does not.
            if (scheduledPostsList.isEmpty()) {
                contract.showIllustration(Illustrations(ctx).NO_SCHEDULED_POSTS)
            }
            updateDb()
            contract.updateRecyclerView(scheduledPostsList)

            isLoading = false
        }
    }

    private fun postNowFailure(error: String) {
        isLoading = false
        MLog.e(TAG, error)
    }

    private fun removeShimmers() {
        // Removing through the iterator lets rows be dropped while the list is being walked.
        val iterator = scheduledPostsList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == ScheduledViewModel.SHIMMER_TYPE)
                iterator.remove()
        }
    }

    /**
     * Saves only post and story rows with non-null data, under the SCHEDULED_POSTS type and the
     * current network filter string. The cast to MainActivity throws for any other context, and
     * that exception is caught and logged below.
     */
    private fun updateDb() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list = ArrayList<SocialPostModel>()
                scheduledPostsList.forEach { viewModel ->
                    if ((viewModel.type == ScheduledViewModel.SCHEDULED_POST_TYPE || viewModel.type == ScheduledViewModel.SCHEDULED_STORIES_TYPE) && viewModel.data != null) {
                        list.add(viewModel.data as SocialPostModel)
                    }
                }
                // The TypeToken keeps the SocialPostModel element type, which type erasure would
                // otherwise lose when Gson serializes the list.
                val type: Type = object : TypeToken<ArrayList<SocialPostModel>>() {}.getType()
                SNDbManipulation(ctx).insertSNData(
                        SNData(
                                SNPostType.SCHEDULED_POSTS.toString(),
                                (ctx as MainActivity).scheduledPostFilterModel.networks.toString(),
                                Gson().toJson(list, type)
                        )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.e("Scheduled Posts Db Error: ", e.toString())
            }
        }
    }
}
