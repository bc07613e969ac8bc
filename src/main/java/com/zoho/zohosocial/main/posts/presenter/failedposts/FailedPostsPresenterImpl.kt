/*
 * Loads failed posts through FailedPostsInteractorImpl, wraps each returned SocialPostModel in a
 * FailedViewModel row and hands the list to the FailedPostsContract view. The shared
 * failedPostsList feeds both the view and updateDb, which caches the post and story rows as JSON.
 * A full load clears the list and shows shimmers first, while load-more appends and is blocked by
 * isLoading until the current request's callback runs. Delete, retry and move-to-drafts all report
 * success through deleteSuccess, which drops the post by id, re-caches the list and refreshes the
 * view.
 */
package com.zoho.zohosocial.main.posts.presenter.failedposts

import android.content.Context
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
import com.zoho.zohosocial.main.posts.model.interactors.failedposts.FailedPostsInteractorImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsContract
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel.Companion.FAILED_POST_TYPE
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel.Companion.FAILED_STORIES_TYPE
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel.Companion.SHIMMER_TYPE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FailedPostsPresenterImpl (
        var contract:FailedPostsContract
): FailedPostsPresenter {

    val TAG:String = "FailedPostsPresenterImpl"
    val ctx: Context = contract.myContext
    /**
     * Set when a full load or load-more starts and cleared by each success and failure callback;
     * while it is true, rehandleFailedPostsOnLoadMore sends no new request.
     */
    var isLoading = false

    val interactor = FailedPostsInteractorImpl(this)

    /**
     * Sent to the interactor on load-more; any value other than "0" makes both success handlers
     * append one trailing shimmer row to signal that more can be loaded.
     */
    var offset = "0"
    val failedPostsList = ArrayList<FailedViewModel>()

    override fun handleFailedPosts() {
        // Cleared before the shimmers appear so a refresh starts from an empty list; the success
        // handler clears it again before adding results.
        failedPostsList.clear()
        isLoading = true
        contract.showShimmers()
        interactor.handleFailedPosts(::handleFailedPostsSuccess, ::handleFailedPostsFailure)
    }

    private fun handleFailedPostsSuccess(posts: ArrayList<SocialPostModel>) {
        // The list is rebuilt on an IO coroutine, so only the adapter notification is posted back
        // to the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            failedPostsList.clear()
            removeShimmers()
            for (i in posts) {
                // Stories get their own row type, and every other network post type uses the
                // regular failed-post row.
                failedPostsList.add(FailedViewModel(if (i.network_post_type == NetworkPostType.STORY) FAILED_STORIES_TYPE else FAILED_POST_TYPE, i))
            }
            if (offset != "0") {
                failedPostsList.add(FailedViewModel(SHIMMER_TYPE, SocialPostModel()))
            } else {
                removeShimmers()
            }
            // The cache is written from the rebuilt list before the view receives it, so the cache
            // and the screen hold the same posts.
            updateDb()
            contract.updateRecyclerView(failedPostsList)
            RunOnUiThread(ctx).safely { contract.recyclerView?.adapter?.notifyDataSetChanged()}

            contract.setRefreshing(false)
            contract.scrollToTop()
            isLoading = false
        }
    }

    private fun handleFailedPostsFailure(error: String, type: Int) {
        // The error illustration replaces the list only when no rows are shown; otherwise existing
        // rows stay and only the refresh indicator stops.
        if (failedPostsList.isEmpty()) {
            failedPostsList.clear()
            if (type == NetworkConstants.NO_INTERNET) {
                contract.showIllustration(Illustrations(ctx).NO_INTERNET)
            } else {
                contract.showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        }
        contract.setRefreshing(false)
        isLoading = false
        MLog.e(TAG, "handleFailedPostsFailure Method: $error")
    }

    override fun rehandleFailedPostsOnLoadMore() {
        if (!isLoading) {
            isLoading = true
            interactor.rehandleFailedPostsOnLoadMore(offset, ::rehandleFailedPostsSuccess, ::rehandleFailedPostsFailure)
        }
    }

    private fun rehandleFailedPostsSuccess(posts: ArrayList<SocialPostModel>) {
        // Drops the previous trailing shimmer before new rows are appended, so at most one shimmer
        // row ends up at the bottom.
        removeShimmers()
        for (i in posts) {
            failedPostsList.add(FailedViewModel(if (i.network_post_type == NetworkPostType.STORY) FAILED_STORIES_TYPE else FAILED_POST_TYPE, i))
        }
        if (offset != "0") {
            failedPostsList.add(FailedViewModel(SHIMMER_TYPE, SocialPostModel()))
        } else {
            removeShimmers()
        }
        updateDb()
        contract.updateRecyclerView(failedPostsList)
        isLoading = false
    }

    private fun rehandleFailedPostsFailure(error: String) {
        contract.setRefreshing(false)
        isLoading = false
        MLog.e(TAG, "rehandleFailedPostsFailure Method: $error")
    }

    private fun removeShimmers() {
        // Removing through the iterator lets rows be deleted during the loop without a
        // ConcurrentModificationException.
        val iterator = failedPostsList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().type == SHIMMER_TYPE) {
                iterator.remove()
            }
        }
    }

    override fun deleteFailedPost(post: SocialPostModel, pos: Int) {
        contract.showDeletePostLoading()
        interactor.deleteFailedPost(post, pos, ::deleteSuccess, ::deleteFailure)
    }

    fun deleteSuccess(postId: String) {
        // When the deletion came from the post detail screen, that screen is closed.
        RunOnUiThread(ctx).safely {
            if(ctx is SocialPostDetailActivity) {
                ctx.finish()
            }
        }
        contract.hideDeletePostLoading()
        CoroutineScope(Dispatchers.IO).launch {
            var i = 0
            // Iterate over a copy so the original list can be modified
            ArrayList<FailedViewModel>().run {
                addAll(failedPostsList)
                this.forEach {
                    // Only post and story rows are checked, because those carry a real
                    // SocialPostModel whose postid can match.
                    if (it.type == FAILED_POST_TYPE || it.type == FAILED_STORIES_TYPE) {
                        if ((it.data as SocialPostModel).postid == postId) {
                            failedPostsList.removeAt(i)
                        }
                    }
                    i++
                }
            }

            updateDb()
            contract.updateRecyclerView(failedPostsList)
            isLoading = false
            // Tells other screens that the failed-post data has changed.
            NotifyDataUpdate.updateFailedPost(ctx)
        }
    }

    private fun deleteFailure(error: String) {
        contract.hideDeletePostLoading()
        isLoading = false
        MLog.e(TAG, error)
        RunOnUiThread(ctx).safely { Toast.makeText(ctx, "Unable to delete the failed post. Please try again later.", Toast.LENGTH_LONG).show()}
    }

    override fun retryNow(post: SocialPostModel, pos: Int) {
        // A successful retry goes through deleteSuccess, so the post leaves the failed list; a
        // failure only stops the refresh indicator and logs.
        interactor.retryNow(post, pos, ::deleteSuccess, ::rehandleFailedPostsFailure)
    }

    override fun moveToDrafts(post: SocialPostModel, pos: Int) {
        interactor.moveToDrafts(post, pos, ::deleteSuccess, ::rehandleFailedPostsFailure)
    }

    private fun updateDb() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list = ArrayList<SocialPostModel>()
                // Shimmer rows are left out, so only real posts and stories are cached.
                for (i in failedPostsList) {
                    if (i.type == FAILED_POST_TYPE || i.type == FAILED_STORIES_TYPE) {
                        list.add(i.data as SocialPostModel)
                    }
                }
                // The TypeToken keeps the generic element type so Gson serialises the list as
                // SocialPostModel objects.
                val listType = object : TypeToken<ArrayList<SocialPostModel>>() {}.type
                // The cache entry is keyed by the failed-posts type and the main activity's
                // current network filter, so the cached list belongs to that filter.
                SNDbManipulation(ctx).insertSNData(SNData(SNPostType.FAILED_POSTS.toString(), (ctx as MainActivity).failedPostFilterModel.networks.toString(), Gson().toJson(list, listType)))
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.e("Failed Posts Db Error: ", e.toString())
            }
        }
    }
}
