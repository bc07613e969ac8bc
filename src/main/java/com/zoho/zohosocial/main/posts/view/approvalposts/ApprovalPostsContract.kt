/*
 * Declares the calls that drive an approval-posts screen: loading and shimmer states, list and
 * activity updates, illustrations, post detail and comment reloads, approver results and
 * confirmation prompts. Every member except getMyContext has a default that does nothing or
 * returns null. An implementer therefore overrides only what its screen shows. getMyContext is the
 * one method every implementer must supply.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel

interface ApprovalPostsContract {

    /**
     * Returns null unless overridden, so callers must handle a view that exposes no list.
     */
    fun getRecyclerView(): RecyclerView? {
        return null
    }

    fun getMyContext(): Context

    fun scrollToTop() {}

    fun hideComposeFab() {}

    fun showComposeFab() {}

    fun hideDeletePostLoading() {}

    fun showDeletePostLoading() {}

    fun hideLoading() {}

    fun setRefreshing(status: Boolean) {}

    fun showLoading() {}

    fun hideShimmers() {}

    fun showShimmers() {}

    fun updateRecyclerView(list: ArrayList<ApprovalsViewModel>) {}

    fun updatePostActivity(activityList: ArrayList<ApprovalPostActivityModel>) {}

    fun showNoPostView() {}

    fun hideIllustration() {}

    fun showIllustration(illus: IllustrationModel) {}

    fun setPostDetail(post: SocialPostModel) {}

    fun reloadPost(postId: String) {}

    fun proceed(usersList: HashMap<String, ArrayList<ApproverUserModel>>) {}

    fun onApproversFetchFailed() {}

    /**
    Default to Final Confirmation Dialog
     **/
    fun showConfirmationView(isFinal: Boolean = true) {}

    fun showFailedToast(comment: String) {}

    fun reloadPostComment(comment: String) {}
}
