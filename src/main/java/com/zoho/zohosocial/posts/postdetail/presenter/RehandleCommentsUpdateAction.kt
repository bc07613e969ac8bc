/*
 * Action that finishes a comment reload on the presenter. It clears the loading flag, uses the
 * cursor to show or hide the view-more control in the first row, and then pushes the presenter's
 * list to the view.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class RehandleCommentsUpdateAction(private val presenter: PostDetailPresenterImpl) : Function0<Unit> {
    override fun invoke() {
        presenter.isCommentsLoading = false
        // A remaining cursor means more comments can still be fetched
        if (presenter.cursor?.isNotEmpty() == true)
            // RecyclerView passes the payload string to the adapter's bind for position 0, and a
            // null adapter means nothing is notified. A null or empty cursor takes the else branch
            // and sends hideViewMore.
            presenter.view.recyclerView.adapter?.notifyItemChanged(0, "showViewMore")
        else
            presenter.view.recyclerView.adapter?.notifyItemChanged(0, "hideViewMore")
        // This runs after the header notification and hands the presenter's current list to the
        // view.
        presenter.view.updateRecyclerView(presenter.list)
    }
}
