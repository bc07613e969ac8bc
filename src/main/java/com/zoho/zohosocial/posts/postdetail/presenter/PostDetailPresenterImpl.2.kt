package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

class PostDetailPresenterImpl : PostDetailPresenter {

    lateinit var view: PostDetailContract
    private var post_id: String? = null
    private val interactor: PostDetailInteractorImpl
    lateinit var list: ArrayList<ViewModel>
    private var post: ViewModel? = null
    private val TAG = "PostDetailPresenterImpl"
    private lateinit var ctx: Context
    private var NETWORK: Int? = null

    constructor(v: PostDetailContract, ctx: Context, post_id: String?) {
        this.view = v
        this.post_id = post_id
        this.interactor = PostDetailInteractorImpl(v, this)
        this.ctx = ctx
    }

    private fun loadComments() {
        val network = NETWORK
        val id = this.post_id
        // If the network or post id is still null, nothing loads and no callback fires.
        if (network != null && id != null) {
            // LinkedIn comments are looked up by the post's update key
            interactor.handleComments(network,
                id,
                loadCommentsCallback1(this),
                loadCommentsCallback2(this),
                (if (NETWORK == NetworkObject.LINKEDIN_PAGE || NETWORK == NetworkObject.LINKEDIN_USER) post?.data?.linkedinPost?.updateKey else "") ?: "",
                loadCommentsCallback3(view))
        }
    }

    internal fun loadFirstComment(network : Int) {
        // This throws if the post id was passed as null.
        interactor.loadFirstComment(post_id!!, network, loadFirstCommentCallback1(this), loadFirstCommentCallback2(this))
    }

    internal fun handleLikesOnSuccess(likesCount: String) {
        // Only the first item carries the likes.
        if (!list.isEmpty()) {
            list[0].data?.let { item ->
                 item.linkedinPost?.apply {
                     // An empty count marks the post unliked and clears the shown count.
                     isLiked =  likesCount.isNotEmpty()
                        numLikes = if (likesCount.isEmpty()) "" else likesCount
                    }

            }
            // Comments load only after likes are shown, and on the UI thread, so each likes result
            // is followed by one comments load.
            RunOnUiThread(ctx).safely {
                view.notifyLikes(list)
                loadComments()
            }
        }

    }

    internal fun handleLikesOnFailure(error: String) {
        MLog.e(TAG, "handleLikesOnFailure Method: $error")
        // A likes failure still loads comments, so comments appear whichever way likes end.
        loadComments()
    }

}
