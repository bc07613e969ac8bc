/*
 * Runs once comments have loaded. It clears the presenter's loading flag and uses the cursor to
 * show or hide the view-more control on the first list row. It then pushes the presenter's list to
 * the view and stops the refresh indicator. For certain networks it finally starts loading the
 * first comment.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal class PostDetailPresenterImplHandleCommentsOnSuccessLambda(private val presenter: PostDetailPresenterImpl) :
    () -> Unit {
  override fun invoke() {
    presenter.isCommentsLoading = false
    // Any non-null cursor, even an empty string, takes this branch and sends the showViewMore
    // payload to row 0.
    if (presenter.cursor != null) {
      presenter.view.recyclerView.adapter?.notifyItemChanged(0, "showViewMore")
    } else if (presenter.cursor == null || presenter.cursor == "") {
      presenter.view.recyclerView.adapter?.notifyItemChanged(0, "hideViewMore")
    }
    presenter.view.updateRecyclerView(presenter.list)
    presenter.view.setRefreshStatus(false)
    // This is skipped only for Google My Business pages, and a null network still updates the
    // footer.
    if (presenter.NETWORK == null || presenter.NETWORK != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
      presenter.view.updateCommentFooterVisibility()
    }
    // First comments are loaded for Instagram posts other than stories, Facebook pages and LinkedIn
    if (presenter.NETWORK == NetworkObject.INSTAGRAM_USER && presenter.post?.type !=
        ViewModel.INSTAGRAM_STORY || presenter.NETWORK == NetworkObject.FACEBOOK_PAGE || presenter
            .NETWORK == NetworkObject.LINKEDIN_PAGE || presenter.NETWORK ==
        NetworkObject.LINKEDIN_USER
    ) {
      // Because && binds before ||, the story exclusion applies only to Instagram users.
      presenter.loadFirstComment(presenter.NETWORK!!)
    }
  }
}
