/*
 * Runs the approval posts screen: it asks an interactor for pages of posts, wraps each post in an
 * ApprovalsViewModel row typed as post, story or shimmer placeholder, and holds the rows in one
 * shared list that is pushed to the view contract. Every change to that list is followed by
 * updateDb, which caches the post and story rows as JSON in the local database. A refresh clears
 * the list and asks for the first page, and load-more appends later pages. The isTriggered and
 * isLoading flags stop repeated refresh and load-more requests. Actions on a single post go to the
 * interactor with success and failure callbacks; on success some remove the post from the list by
 * id, and others ask the view to reload it.
 */
package com.zoho.zohosocial.main.posts.presenter.approvalposts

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
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.model.interactors.approvalposts.ApprovalPostsInteractorImpl
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel.Companion.APPROVAL_POST_TYPE
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel.Companion.APPROVAL_STORIES_TYPE
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel.Companion.SHIMMER_TYPE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApprovalPostsPresenterImpl(contract: ApprovalPostsContract) :

    ApprovalPostsPresenter {
    var contract: ApprovalPostsContract = contract
    val TAG = ApprovalPostsPresenterImpl::class.java.simpleName
    /**
     * The rows the view shows. A refresh clears it, load-more appends to it, and delete, post-now
     * and move-to-drafts remove rows whose post id matches.
     */
    val approvalPostsList: ArrayList<ApprovalsViewModel> = ArrayList()
    val interactor = ApprovalPostsInteractorImpl(this)
    /**
     * Taken from the contract once, at construction. Later code force-unwraps it with ctx!!, and
     * updateDb also casts it to MainActivity; a failure there is caught and logged.
     */
    val ctx: Context? = contract.getMyContext()
    /**
     * This file only reads offset. It is passed to the interactor for load-more, and when it is
     * not "0" a trailing shimmer row is added after each page.
     */
    var offset = "0"
    /**
     * True while a page request is pending. Both success and failure callbacks reset it, so the
     * next load-more can run.
     */
    var isLoading = false
    /**
     * Set when a refresh starts and cleared one second later, so extra refresh triggers within
     * that second do nothing.
     */
    var isTriggered = false


    override fun handleApprovalPosts() {
        /*Ignore repeated refresh triggers; the flag and the refresh indicator are reset after one second.*/
        if (!isTriggered) {
            isTriggered = true
            // The no-argument Handler binds to the current thread's Looper, so handleApprovalPosts
            // must be called on a thread that has one, such as the main thread.
            Handler().postDelayed({
                contract.setRefreshing(false)
                isTriggered = false
            }, 1000)
            // Clearing the list before the request lets handleApprovalPostsFailure see an empty
            // list and show an illustration instead of stale rows.
            approvalPostsList.clear()
            isLoading = true
            contract.showShimmers()
            interactor.handleApprovalPosts(
                this::handleApprovalPostsSuccess,
                this::handleApprovalPostsFailure
            )


        }
    }

    fun handleApprovalPostsSuccess(posts: ArrayList<SocialPostModel>) {
        // The whole success path runs in an IO coroutine; only notifyDataSetChanged is wrapped in
        // RunOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            // The list is cleared again so that only this page's rows stay in it.
            approvalPostsList.clear()
            removeShimmers()
            for (post in posts) {
                // For example, a post whose network_post_type is STORY becomes an
                // APPROVAL_STORIES_TYPE row; any other type becomes an APPROVAL_POST_TYPE row.
                val modelType = if (post.network_post_type == NetworkPostType.STORY) APPROVAL_STORIES_TYPE
                else APPROVAL_POST_TYPE
                val model = ApprovalsViewModel(modelType, post)
                approvalPostsList.add(model)
            }
            // The trailing shimmer row shows a loading placeholder at the end of the list. With
            // offset "0" no shimmer row is added.
            if (offset != "0") approvalPostsList.add(ApprovalsViewModel(SHIMMER_TYPE, null))
            else removeShimmers()
            updateDb()
            contract.updateRecyclerView(approvalPostsList)
            RunOnUiThread(ctx).safely { contract.getRecyclerView()?.adapter?.notifyDataSetChanged() }
            contract.setRefreshing(false)
            contract.scrollToTop()
            isLoading = false
        }
    }

    fun handleApprovalPostsFailure(error: String, type: Int) {
        // An illustration is shown only when there are no rows. A failure while rows are listed
        // leaves them visible.
        if (approvalPostsList.isEmpty()) {
            if (type == NetworkConstants.NO_INTERNET) {
                // ctx!! throws if the contract gave no context at construction.
                contract.showIllustration(Illustrations(ctx!!).NO_INTERNET)
            } else {
                contract.showIllustration(Illustrations(ctx!!).GENERAL_ERROR)
            }
        }
        contract.setRefreshing(false)
        isLoading = false
        MLog.e(TAG, "handleApprovalPostsFailure Method: $error")
    }

    override fun rehandleApprovalPostsOnLoadMore() {
        // When a scroll fires several times while a page is in flight, only the first call sends a
        // request.
        if (!isLoading) {
            isLoading = true
            interactor.rehandleApprovalPostsOnLoadMore(
                offset,
                this::rehandleApprovalPostsSuccess,
                this::rehandleApprovalPostsFailure
            )
        }
    }

    fun rehandleApprovalPostsSuccess(posts: ArrayList<SocialPostModel>) {
        // The previous trailing shimmer is removed before appending, so the placeholder stays
        // last. For example, [P1, P2, SHIMMER] plus page [P3] gives [P1, P2, P3, SHIMMER] when
        // offset is not "0".
        removeShimmers()
        for (post in posts) {
            val modelType =
                if (post.network_post_type == NetworkPostType.STORY) APPROVAL_STORIES_TYPE else APPROVAL_POST_TYPE
            val model = ApprovalsViewModel(modelType, post)
            approvalPostsList.add(model)
        }
        if (offset != "0") approvalPostsList.add(ApprovalsViewModel(SHIMMER_TYPE, null)) else removeShimmers()
        updateDb()
        contract.updateRecyclerView(approvalPostsList)
        isLoading = false
    }

    fun rehandleApprovalPostsFailure(error: String) {
        contract.setRefreshing(false)
        isLoading = false
        MLog.e(TAG, "rehandleApprovalPostsFailure Method: $error")
    }

    override fun deleteApprovalPost(scheduledPost: SocialPostModel) {
        // Both deletePostSuccess and deletePostFailure hide this indicator.
        contract.showDeletePostLoading()
        interactor.deleteApprovalPost(
            scheduledPost,
            this::deletePostSuccess,
            this::deletePostFailure
        )
    }

    fun deletePostSuccess(postId: String) {
        contract.hideDeletePostLoading()
        CoroutineScope(Dispatchers.IO).launch {
            // The loop walks a copy, so removeAt on the shared list does not disturb the
            // iteration. count is the position in the copy.
            val iterator = ArrayList<ApprovalsViewModel>()
            iterator.addAll(approvalPostsList)
            var count = 0
            for (model in iterator) {
                // Only post and story rows hold a SocialPostModel. Shimmer rows have null data, so
                // the type is checked before the cast.
                if (model.type == APPROVAL_POST_TYPE || model.type == APPROVAL_STORIES_TYPE) {
                    if ((model.data as SocialPostModel).postid.equals(postId)) {
                        approvalPostsList.removeAt(count)
                    }
                }
                count++
            }
            updateDb()
            contract.updateRecyclerView(approvalPostsList)
            isLoading = false
            // After the local removal, NotifyDataUpdate is told that approval posts changed.
            NotifyDataUpdate.updateApprovalPosts(ctx!!)
        }
    }

    fun deletePostFailure(error: String) {
        contract.hideDeletePostLoading()
        isLoading = false
        MLog.e(TAG, error)
        RunOnUiThread(ctx).safely {
            Toast.makeText(
                ctx,
                "Unable to delete the approval post. Please try again later.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun postNow(approvalPost: SocialPostModel) {
        interactor.postNow(
            approvalPost,
            this::postNowSuccess,
            this::postNowFailure
        )
    }

    /**
     * The view reloads the post on both success and failure, using the string the interactor
     * passes back.
     */
    override fun approveandpostNow(approvalPost: SocialPostModel) {
        interactor.approveandpostNow(
            approvalPost,
            this::approvepostNowSuccess,
            this::approvepostNowFailure
        )
    }

    override fun updatePostComment(
        approvalPost: SocialPostModel,
        comment: String,
        userIndex: String
    ) {
        interactor.updatePostComment(
            approvalPost,
            comment,
            userIndex,
            this::onCommentSuccess,
            this::onCommentFailure
        )
    }

    private fun onCommentSuccess(it: String) {
        contract.reloadPostComment(it)
    }

    private fun onCommentFailure(error: String) {
        contract.showFailedToast(error)
    }

    override fun updateStatus(approvalPost: SocialPostModel, statusType: Int) {
        interactor.updateStatus(
            approvalPost,
            statusType,
            this::onStatusUpdateSuccess,
            this::onStatusUpdateFailure
        )
    }

    private fun onStatusUpdateSuccess() {
        MLog.e(TAG, "APPROVAL STATUS UPDATED")
    }

    private fun onStatusUpdateFailure(error: String) {
        MLog.e(TAG, error)
    }

    /**
     * On success the view reloads the post using the returned string; a failure is only logged.
     */
    override fun rejectPost(approvalPost: SocialPostModel, statusType: Int, comment: String) {
        interactor.rejectPost(
            approvalPost,
            statusType,
            comment,
            this::onRejectSuccess,
            this::onRejectFailure
        )
    }

    private fun onRejectSuccess(it: String) {
        contract.reloadPost(it)
    }

    private fun onRejectFailure(error: String) {
        MLog.e(TAG, error)
    }

    override fun approvePost(approvalPost: SocialPostModel, statusType: Int) {
        // showLoading is paired with hideLoading in both onApproveSuccess and onApproveFailure.
        contract.showLoading()
        interactor.approvePost(
            approvalPost,
            statusType,
            this::onApproveSuccess,
            this::onApproveFailure
        )
    }

    private fun onApproveSuccess(it: String) {
        contract.hideLoading()
        contract.reloadPost(it)
    }

    private fun onApproveFailure(error: String) {
        contract.hideLoading()
        MLog.e(TAG, error)
    }

    override fun approveandAddtoQueue(approvalPost: SocialPostModel, statusType: Int) {
        // As in approvePost, the loading indicator is hidden in both callbacks.
        contract.showLoading()
        interactor.approveandAddtoQueue(
            approvalPost,
            statusType,
            this::onApproveAddtoQueSuccess,
            this::onApproveAddtoQueFailure
        )
    }

    private fun onApproveAddtoQueSuccess(it: String) {
        contract.hideLoading()
        contract.reloadPost(it)

    }

    private fun onApproveAddtoQueFailure(error: String) {
        contract.hideLoading()
        MLog.e(TAG, error)
    }

    /**
     * This reuses the post-now callbacks. A post moved to drafts is therefore removed from the
     * list, and an empty list shows the no-posts illustration.
     */
    override fun moveToDrafts(approvalPost: SocialPostModel) {
        interactor.moveToDrafts(
            approvalPost,
            this::postNowSuccess,
            this::postNowFailure
        )
    }

    override fun getApproversList() {
        interactor.getApproversList(
            this::onSuccess,
            this::onFailure
        )
    }

    override fun addApprovers(userId: String) {
        interactor.addApprovers(
            userId,
            this::onAddSuccess,
            this::onAddFailure
        )
    }

    private fun onAddSuccess() {
        MLog.e(TAG, "APPROVERS ADDED")
    }

    private fun onAddFailure(error: String) {
        MLog.e(TAG, error)
    }

    /**
     * The approver lists, keyed by string, are passed to the view unchanged.
     */
    fun onSuccess(users: HashMap<String, ArrayList<ApproverUserModel>>) {
        contract.proceed(users)
    }

    fun onFailure(error: String) {
        MLog.e(TAG, error)
        contract.onApproversFetchFailed()
    }

    private fun postNowSuccess(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val iterator = ArrayList<ApprovalsViewModel>()
            iterator.addAll(approvalPostsList)
            var count = 0
            for (model in iterator) {
                if (model.type == APPROVAL_POST_TYPE || model.type == APPROVAL_STORIES_TYPE) {
                    if ((model.data as SocialPostModel).postid.equals(postId)) {
                        approvalPostsList.removeAt(count)
                    }
                }
                count++
            }

            // When the last row has been removed, the view shows the no-approval-posts
            // illustration.
            if (approvalPostsList.isEmpty())
                contract.showIllustration(Illustrations(ctx!!).NO_APPROVAL_POSTS)
            updateDb()
            contract.updateRecyclerView(approvalPostsList)
            isLoading = false
        }
    }

    private fun postNowFailure(error: String) {
        isLoading = false
        MLog.e(TAG, error)
    }

    private fun approvepostNowSuccess(postId: String) {
        contract.reloadPost(postId)
    }

    /**
     * The failure string is passed to reloadPost, the same call approvepostNowSuccess makes with
     * its post id.
     */
    private fun approvepostNowFailure(postId: String) {
        isLoading = false
        contract.reloadPost(postId)
    }

    private fun removeShimmers() {
        // An explicit iterator is used because it allows removal during traversal. Every shimmer
        // row is removed, wherever it sits.
        val iter = approvalPostsList.iterator()
        while (iter.hasNext()) {
            if (iter.next().type == SHIMMER_TYPE) {
                iter.remove()
            }
        }
    }

    private fun updateDb() {
        // The caching runs in its own IO coroutine. It reads approvalPostsList while that list may
        // still be changing, and any exception, including a null ctx or a failed cast, is caught
        // and logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val temp = ArrayList<SocialPostModel>()
                for (model in approvalPostsList)
                    // Shimmer rows and rows with null data are skipped, so only real posts are
                    // cached.
                    if ((model.type == APPROVAL_POST_TYPE || model.type == APPROVAL_STORIES_TYPE) && model.data != null)
                        temp.add(model.data as SocialPostModel)
                // The anonymous TypeToken subclass keeps the ArrayList<SocialPostModel> generic
                // type, which erasure would otherwise hide from Gson.
                val type = object : TypeToken<ArrayList<SocialPostModel>>() {}.type
                // The record is keyed by the APPROVAL_POSTS post type, together with the string
                // form of the activity's current network filter.
                SNDbManipulation(ctx!!).insertSNData(
                    SNData(
                        SNPostType.APPROVAL_POSTS.toString(),
                        (ctx as MainActivity).approvalPostFilterModel.networks.toString(),
                        (Gson()).toJson(temp, type)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.e("Approvals Posts Db Error: ", e.toString())
            }
        }
    }

    override fun getApprovalPostDetail(postId: String) {
        interactor.getApprovalPostDetail(postId, this::approvalPostDetailSuccess, this::approvalPostDetailFailure)
    }

    private fun approvalPostDetailSuccess(approvalpost: SocialPostModel?) {
        // A null result means the post was not found, so the view shows its no-post state.
        if (approvalpost != null) {
            contract.setPostDetail(approvalpost)
        } else {
            contract.showNoPostView()
        }
    }

    private fun approvalPostDetailFailure(error: String) {
        MLog.e(TAG, error)
    }

    override fun getApprovalActivityDetail(postId: String, type: Int) {
        // type is passed to the interactor unchanged. The returned activity list goes straight to
        // the view, and failures are only logged.
        interactor.getApprovalActivityDetail(postId, type, this::postDetailSuccess, this::postDetailFailure)
    }

    private fun postDetailSuccess(activityList: ArrayList<ApprovalPostActivityModel>) {
        contract.updatePostActivity(activityList)
    }

    private fun postDetailFailure(error: String) {
        MLog.e(TAG, error)
    }

}
