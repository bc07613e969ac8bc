/*
 * Drives the detail screen of one post: it asks PostDetailInteractorImpl for the post, its likes
 * and its comments or replies, and turns each result into ViewModel rows in list, which the
 * PostDetailContract view renders. A typical flow is loadPost or loadPostFromNotification, then
 * initLists for the header, then handleLikesComments, which runs loadLikes and loadComments and
 * rebuilds the rows after the header. NETWORK, post and post_id select the payload casts, row
 * types and ids, so they must be set first. Like, delete and post actions change the models in
 * post or in the rows, rebuild row 0 and ask the adapter to rebind it.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyReplyData
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswer
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LinkedinComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodondetail.MastodonComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitterdetail.TwitterReply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Comments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbQuestion
import java.util.ArrayList
import android.widget.Toast
import com.zoho.zohosocial.compose.data.NetworkObject.FACEBOOK_PAGE
import com.zoho.zohosocial.compose.data.NetworkObject.INSTAGRAM_USER
import com.zoho.zohosocial.compose.data.NetworkObject.LINKEDIN_PAGE
import com.zoho.zohosocial.compose.data.NetworkObject.LINKEDIN_USER
import android.app.Activity

/**
 * Presenter for the post detail screen. The list is passed to the view as is. Row 0 holds the post
 * detail and comments are appended after it.
 * NETWORK decides which model the comment payload is cast to and which view type each row gets.
 */
class PostDetailPresenterImpl(var view: PostDetailContract): PostDetailPresenter {
    val TAG = "PostDetailPresenterImpl"
    /**
     * Built in init with this presenter as its owner. Network work is handed to it together with
     * the success and failure callbacks defined below.
     */
    val interactor: PostDetailInteractorImpl
    /**
     * The same list object is handed to the view on every refresh. Index 0 is the header built
     * from post; higher indexes hold comment, reply, answer or first-comment rows.
     */
    var list: ArrayList<ViewModel>
    /**
     * Paging cursor for load-more, set only through updateCursor as the string form of whatever
     * was passed; null means no cursor.
     */
    var cursor:String? = null
    /**
     * The post being shown. initLists and every header rebuild read the network-specific model
     * from post.data, and loadPostSuccess sets it to the first loaded row.
     */
    var post: ViewModel? = null
    /**
     * Id sent to the interactor for the post, its likes and its comments. Several request methods
     * skip the call while it is null; loadFirstComment uses !! and throws instead.
     */
    var post_id:String? = null
    /**
     * Network constant from NetworkObject. It chooses the header and row types, the type each
     * payload is cast to, and whether the LinkedIn update key is sent. Methods that use NETWORK!!
     * throw while it is null.
     */
    var NETWORK: Int? = null
    /**
     * Read only by loadPostFromNotification, which looks the post up by this id instead of
     * post_id.
     */
    var notification_id:String? = null
    /**
     * Taken from view.myContext once in init; it backs every RunOnUiThread block, the database
     * lookup of the first comment's user name and the retry toast.
     */
    var ctx: Context

    /**
     * Starts as true and is set back to true just before comments are reloaded after a temporary
     * Facebook comment.
     */
    var isCommentsLoading:Boolean = true
    /**
     * The first comment currently being retried. retryFirstComment stores it so the retry success
     * handler can delete its stored record once the comment has gone out.
     */
    private var failedFirstComment: FailedFirstComment = FailedFirstComment()

    init {
        // The interactor receives this presenter so results can come back here; ctx is read from
        // the view, so the view must already expose myContext when the presenter is built.
        interactor = PostDetailInteractorImpl(this)
        list = arrayListOf()
        ctx = view.myContext
    }

    /**
     * Stores the cursor as a string for the next rehandleCommentsOnLoadMore: a value of 25 becomes
     * "25", and null clears it while the log line prints "null".
     */
    fun updateCursor(cursor: Any? = null) {
        MLog.e("CURSOR", cursor.toString())
        this.cursor = cursor?.toString()
    }

    /**
     * Appends the header row for the current post, choosing the detail row type from NETWORK, then
     * hands the list to the view. It appends rather than replaces, so a second call adds a second
     * header row.
     */
    fun initLists() {
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                // Facebook pages tell stories apart: a post whose row type is FACEBOOK_STORY gets
                // FACEBOOK_STORY_DETAIL, any other post gets FACEBOOK_DETAIL. With no post a
                // FACEBOOK_DETAIL row is still added, holding a null facebookPost.
                if (post != null) {
                    if (post!!.type == ViewModel.FACEBOOK_STORY)
                        list.add(ViewModel(ViewModel.FACEBOOK_STORY_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))
                    else
                        list.add(ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))

                } else
                    list.add(ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))
            }
            // Facebook groups get their own header type while reading the same facebookPost field.
            NetworkObject.FACEBOOK_GROUP -> {
                list.add(ViewModel(ViewModel.FACEBOOK_GROUP_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))
            }
            NetworkObject.TWITTER_USER -> {
                list.add(ViewModel(ViewModel.TWITTER_DETAIL, PostModel(NETWORK!!, twitterPost = post?.data?.twitterPost)))
            }

            // Instagram stories get their own detail type, decided by the row type of post; a null
            // post falls through to INSTAGRAM_DETAIL.
            NetworkObject.INSTAGRAM_USER -> {
                if (post?.type == ViewModel.INSTAGRAM_STORY) {
                    list.add(ViewModel(ViewModel.INSTAGRAM_STORY_DETAIL, PostModel(NETWORK!!, instagramPost = post?.data?.instagramPost)))
                }else {
                    list.add(ViewModel(ViewModel.INSTAGRAM_DETAIL, PostModel(NETWORK!!, instagramPost = post?.data?.instagramPost)))
                }
            }
            // Personal and page LinkedIn accounts share one header type; the NETWORK value stored
            // in PostModel keeps them apart.
            NetworkObject.LINKEDIN_USER, NetworkObject.LINKEDIN_PAGE -> {
                list.add(ViewModel(ViewModel.LINKEDIN_DETAIL, PostModel(NETWORK!!, linkedinPost = post?.data?.linkedinPost)))
            }
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                // For GOOGLE_MY_BUSINESS_PAGE the header is the question from gmbQuestion, and its
                // answers become the rows loaded later.
                list.add(ViewModel(ViewModel.GMB_MONITOR_QUESTION_DETAIL, PostModel(NETWORK!!, gmbQuestion = post?.data?.gmbQuestion)))
            }

            NetworkObject.TIKTOK -> {
                list.add(ViewModel(ViewModel.TIKTOK_DETAIL, PostModel(NETWORK!!, tikTokPost = post?.data?.tikTokPost)))
            }
            NetworkObject.PINTEREST_USER -> {
                list.add(ViewModel(ViewModel.PINTEREST_DETAIL, PostModel(NETWORK!!, pinterestPost = post?.data?.pinterestPost)))
            }
            NetworkObject.MASTODON -> {
                list.add(ViewModel(ViewModel.MASTODON_DETAIL, PostModel(NETWORK!!, mastodonPost = post?.data?.mastodonPost)))
            }
            NetworkObject.THREADS -> {
                list.add(ViewModel(ViewModel.THREADS_DETAIL, PostModel(NETWORK!!, threadsPost = post?.data?.threadsPost)))
            }
            NetworkObject.BLUESKY -> {
                list.add(ViewModel(ViewModel.BLUESKY_DETAIL, PostModel(NETWORK!!, blueskyPost = post?.data?.blueskyPost)))
            }
        }
        // Runs for every NETWORK, including null or a value with no branch above, where no row was
        // added.
        view.updateRecyclerView(list)
    }

    /**
     * Asks the interactor for the current like count when NETWORK and post_id are set. Only
     * LinkedIn networks send the post's update key, or an empty string when post has none; others
     * send an empty string. Success runs loadLikes and an error is only logged.
     */
    override fun handleLikes() {
        NETWORK?.let {
            if(post_id != null) {
                // LinkedIn posts need their update key to look up the likes count
                interactor.checkForLikesCount(it, post_id!!, { loadLikes() }, { error -> MLog.e(TAG, error) }, if (NETWORK==NetworkObject.LINKEDIN_PAGE || NETWORK==NetworkObject.LINKEDIN_USER) post?.data?.linkedinPost?.updateKey?:"" else "")
            }
        }
    }

    /**
     * Entry point for loading likes and then comments; loadLikes decides whether a like lookup
     * comes first.
     */
    override fun handleLikesComments() {
        loadLikes()
    }

    /**
     * Starts the first comment page when NETWORK and post_id are set, otherwise does nothing.
     * Results come back through callback objects built around this presenter, and the last one is
     * built around the view instead.
     */
    private fun loadComments() {
        // Copied into locals so the null check below holds for the whole call; the mutable
        // properties themselves cannot be smart-cast.
        val network = NETWORK
        val id = this.post_id
        if (network != null && id != null) {
            // LinkedIn comments are looked up by the post's update key
            interactor.handleComments(network,
                id,
                PostDetailPresenterImplLoadCommentsSuccess(this),
                PostDetailPresenterImplLoadCommentsFailure(this),
                (if (NETWORK == NetworkObject.LINKEDIN_PAGE || NETWORK == NetworkObject.LINKEDIN_USER) post?.data?.linkedinPost?.updateKey else "") ?: "",
                PostDetailPresenterImplLoadCommentsFooterVisibility(view))
        }
    }

    /**
     * Fetches the stored first comment for post_id on the given network; post_id must be set,
     * since !! throws on null. Results arrive through callback objects built around this
     * presenter.
     */
    internal fun loadFirstComment(network : Int) {
        interactor.loadFirstComment(post_id!!, network, PostDetailPresenterImplLoadFirstCommentSuccess(this), PostDetailPresenterImplLoadFirstCommentFailure(this))
    }

    /**
     * Writes a LinkedIn like count into the header row's post model, then on the UI thread tells
     * the view and loads comments. With an empty list nothing happens, not even the comment load.
     */
    internal fun handleLikesOnSuccess(likesCount: String) {
        if (!list.isEmpty()) {
            list[0].data?.let { item ->
                 item.linkedinPost?.apply {
                     // A non-empty count marks the post as liked and is stored as numLikes; an
                     // empty string sets isLiked to false and numLikes to an empty string. Headers
                     // without a linkedinPost are skipped by the ?. call.
                     isLiked =  likesCount.isNotEmpty()
                        numLikes = if (likesCount.isEmpty()) "" else likesCount
                    }

            }
            RunOnUiThread(ctx).safely {
                view.notifyLikes(list)
                loadComments()
            }
        }

    }

    /**
     * A failed like lookup is logged and comments are loaded anyway, so the screen still fills in.
     */
    internal fun handleLikesOnFailure(error: String) {
        MLog.e(TAG, "handleLikesOnFailure Method: $error")
        loadComments()
    }

    // Keeps the post itself at index 0 and inserts the fetched comments or replies after it.
    fun handleCommentsOnSuccess(comment: Any?) {
        // The list is rebuilt on the main thread, and the view is refreshed by the completion
        // handler below.
        CoroutineScope(Dispatchers.Main).launch {
            // Keeps only the header, so a reload drops every earlier comment and first-comment
            // row. With an empty list nothing is kept, and the add(1, …) calls below need at least
            // one row, so initLists must have run first.
            list.getOrNull(0)?.let {
                list.clear()
                list.add(0, it)
            }
            // The payload is cast to the network's comment type, so a payload of another type
            // throws ClassCastException inside the coroutine. NETWORK values without a branch add
            // no rows.
            when (NETWORK) {
                NetworkObject.FACEBOOK_PAGE, NetworkObject.FACEBOOK_GROUP -> {
                    // Iterates over a copy made by clone rather than the payload's own list while
                    // the rows are built.
                    for (data in (comment as FacebookComment).comments.clone() as MutableList<FBComments>) {

                        // Each item goes in at index 1, right after the header, which reverses the
                        // payload order: comments [A, B, C] become rows [header, C, B, A].
                        list.add(
                            1,
                            ViewModel(
                                ViewModel.FACEBOOK_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    fbComments = data
                                )
                            )
                        )
                    }
                }
                NetworkObject.TWITTER_USER -> {
                    for (data in (comment as TwitterReply).replies.clone() as MutableList<Post>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.TWITTER_REPLY,
                                PostModel(
                                    NETWORK!!,
                                    twReplies = data
                                )
                            )
                        )

                    }
                }
                // LINKEDIN_PAGE and LINKEDIN_USER build identical LINKEDIN_COMMENT rows; the
                // NETWORK value stored in PostModel is the only difference.
                NetworkObject.LINKEDIN_PAGE -> {
                    for (data in (comment as LinkedinComment).comments.clone() as MutableList<LNComments>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.LINKEDIN_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    lnComments = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.LINKEDIN_USER -> {
                    for (data in (comment as LinkedinComment).comments.clone() as MutableList<LNComments>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.LINKEDIN_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    lnComments = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.INSTAGRAM_USER -> {
                    for (data in (comment as InstagramComment).instagramComments.clone() as MutableList<INComments>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.INSTAGRAM_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    inComments = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE->{
                    for (data in (comment as GmbAnswer).answers.clone() as MutableList<GmbAnswers>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.GMB_ANSWER,
                                PostModel(
                                    NETWORK!!,
                                    gmbAnswers = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.TIKTOK->{
                    for (data in (comment as TiktokComment).comments.clone() as MutableList<TiktokCommentObj>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.TIKTOK_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    tikTokComment = data
                                )
                            )
                        )

                    }
                }
                // Mastodon and Bluesky replies are logged before and after insertion; the second
                // log reports the list size including the header.
                NetworkObject.MASTODON->{
                    MLog.v("Mastodon Reply", "Mastodon Reply ==> " + comment)
                    for (data in (comment as MastodonComment).comments.clone() as MutableList<com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.MASTODON_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    mastodonComments = data
                                )
                            )
                        )
                    }
                    MLog.v("Mastodon Reply", "Mastodon Reply ==> Size is "+list.size)

                }
                NetworkObject.BLUESKY->{
                    MLog.v("BLUESKY Reply", "BLUESKY Reply ==> " + comment)
                    for (data in (comment as BlueskyReplyData).replies.clone() as MutableList<BlueskyPost>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.BLUESKY_REPLY,
                                PostModel(
                                    NETWORK!!,
                                   blueskyReplies = data)
                            )
                        )

                    }
                    MLog.v("BLUESKY Reply", "BLUESKY Reply ==> Size is "+list.size)
                }
            }
        }.invokeOnCompletion {
            // The refresh goes through RunOnUiThread so it always runs on the UI thread.
            RunOnUiThread(ctx).safely {
                // The completion handler runs once the coroutine has finished, whether it
                // completed or threw, so this callback runs even after a failed cast above.
                PostDetailPresenterImplHandleCommentsOnSuccessLambda(this@PostDetailPresenterImpl)()

            }
        }
    }

    /**
     * Logs the error and turns the view's refresh status off; the list is left as it was.
     */
    internal fun handleCommentsOnFailure(error: String?) {
        MLog.e(TAG, "handleCommentsOnFailure Method: $error")
        view.setRefreshStatus(false)
    }

    /**
     * For LinkedIn posts whose model has isUGCResponse set, the like count is fetched first
     * through handleLikes; every other case goes straight to loadComments.
     */
    private fun loadLikes() {
        if ((NETWORK == NetworkObject.LINKEDIN_PAGE || NETWORK == NetworkObject.LINKEDIN_USER) && post?.data?.linkedinPost?.isUGCResponse == true) {
            handleLikes()
        } else {
            loadComments()
        }
    }

    /**
     * Requests the next page with cursor, which may be null; LinkedIn networks also send the
     * update key. Nothing happens until NETWORK and post_id are set.
     */
    override fun rehandleCommentsOnLoadMore() {
        if (NETWORK != null && post_id != null) {
            interactor.rehandleCommentsOnLoadMore(NETWORK!!, post_id!!, cursor, { rehandleCommentsOnSuccess(it) }, { rehandleCommentsOnFailure(it) }, if (NETWORK == NetworkObject.LINKEDIN_PAGE || NETWORK == NetworkObject.LINKEDIN_USER) post?.data?.linkedinPost?.updateKey?:"" else "")
        }
    }

    /**
     * Adds a further page without clearing the list, then refreshes the view and stops the refresh
     * status. Items again go in at index 1, so a new page lands between the header and the rows
     * already shown: [header, C, B, A] plus [D, E] becomes [header, E, D, C, B, A].
     */
    internal fun rehandleCommentsOnSuccess(comment: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Each network's comments are iterated from a copy and inserted right after the post item
            when (NETWORK) {
                // Only the networks listed here get rows; for MASTODON, BLUESKY and others the
                // list is unchanged but the view is still refreshed.
                NetworkObject.FACEBOOK_PAGE -> {
                    // The loop variable shares the parameter's name; the range is evaluated from
                    // the parameter before the loop variable hides it.
                    for(comment in (comment as FacebookComment).comments.clone() as MutableList<FBComments>) {
                        list.add(1, ViewModel(ViewModel.FACEBOOK_COMMENT, PostModel(NETWORK!!, fbComments = comment)))
                    }
                }
                NetworkObject.TWITTER_USER -> {
                    for(reply in (comment as TwitterReply).replies.clone() as MutableList<Post>) {
                        list.add(1, ViewModel(ViewModel.TWITTER_REPLY, PostModel(NETWORK!!, twReplies = reply)))
                    }
                }
                NetworkObject.LINKEDIN_PAGE, NetworkObject.LINKEDIN_USER -> {
                    for(comment in (comment as LinkedinComment).comments.clone() as MutableList<LNComments>) {
                        list.add(1, ViewModel(ViewModel.LINKEDIN_COMMENT, PostModel(NETWORK!!, lnComments = comment)))
                    }
                }
                NetworkObject.INSTAGRAM_USER -> {
                    for(comment in (comment as InstagramComment).instagramComments.clone() as MutableList<INComments>) {
                        list.add(1, ViewModel(ViewModel.INSTAGRAM_COMMENT, PostModel(NETWORK!!, inComments = comment)))
                    }
                }
                NetworkObject.FACEBOOK_GROUP -> {
                    for(comment in (comment as FacebookComment).comments.clone() as MutableList<FBComments>) {
                        list.add(1, ViewModel(ViewModel.FACEBOOK_COMMENT, PostModel(NETWORK!!, fbComments = comment)))
                    }
                }
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                    for(answer in (comment as GmbAnswer).answers.clone() as MutableList<GmbAnswers>) {
                        list.add(1, ViewModel(ViewModel.GMB_ANSWER,PostModel(NETWORK!!, gmbAnswers = answer)))
                    }
                }
                NetworkObject.TIKTOK -> {
                    for (comment in (comment as TiktokComment).comments.clone() as MutableList<TiktokCommentObj>) {
                        list.add(1, ViewModel(ViewModel.TIKTOK_COMMENT, PostModel(NETWORK!!, tikTokComment = comment)))
                    }
                }
            }
            // Runs inside the coroutine after the rows are added, so the view receives the whole
            // page at once.
            RunOnUiThread(ctx).safely {
                view.updateRecyclerView(list)
                view.setRefreshStatus(false)
            }
        }
    }

    /**
     * Failures are only logged; the list and the refresh status stay as they were.
     */
    internal fun rehandleCommentsOnFailure(error: String?) {
        MLog.e(TAG, "rehandleCommentsOnFailure Method: $error")
    }

    /**
     * Shows a stored first comment as the row right after the header, replacing any earlier
     * FIRST_COMMENT row.
     */
    internal fun handleFirstCommentSuccess(comment : FailedFirstComment){
        // Drop any first comment row already shown before adding the new one
        list.removeAll { it.type == ViewModel.FIRST_COMMENT }
        // Only a comment with an error text or a body is shown. Because || stops early,
        // errorResponse must be non-null here, and text must be non-null when errorResponse is
        // empty; the !! throws otherwise. Earlier FIRST_COMMENT rows are removed even when nothing
        // new is added.
        if(comment.errorResponse?.length!! > 0 || comment.text?.length!! > 0){
            // The name shown is the profile name of this NETWORK's channel under the current
            // brand, read from the local database, or an empty string when no channel matches.
            comment.userName = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)[NETWORK]?.profile_name ?: ""
            // Index 1 puts the row directly under the header; deleteIGFirstCommentSuccess removes
            // index 1 and relies on this position.
            list.add(1, com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel(com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel.FIRST_COMMENT,
                com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel(NETWORK!!,failedFirstComment = comment)))
            RunOnUiThread(ctx).safely {
                view.updateRecyclerView(list)
            }
        }
    }

    internal fun handleFirstCommentFailure(error: String){
        MLog.e(TAG, "handleIGFirstCommentFailure Method: $error")
    }

    /**
     * Fetches the post by post_id; success hands the rows to loadPostSuccess, and failure passes
     * the error and its type to loadPostFailure.
     */
    override fun loadPost() {
        if(NETWORK != null && post_id != null) {
            interactor.loadPost(NETWORK!!, post_id!!, { loadPostSuccess(it) }, { error, type -> loadPostFailure(error, type) })
        }
    }

    /**
     * Same as loadPost, but looks the post up by notification_id.
     */
    override fun loadPostFromNotification() {
        if(NETWORK != null && notification_id != null) {
            interactor.loadPostFromNotification(NETWORK!!, notification_id!!, { loadPostSuccess(it) }, { error, type -> loadPostFailure(error, type) })
        }
    }

    /**
     * The parameter named list hides the presenter's list, so the rows received here never enter
     * the screen list; only the first one becomes post. A null or empty result leaves post
     * unchanged and initViews is not called.
     */
    internal fun loadPostSuccess(list: ArrayList<com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel>){
        if (!list.isNullOrEmpty()) {
                post = list[0]
                view.initViews()
            }
    }

    /**
     * Picks the illustration from the error type: NO_INTERNET shows the no-internet one, while
     * GENERAL_ERROR and every other type show the general one.
     */
    internal fun loadPostFailure(error: String, type: Int){
        if (type == NetworkConstants.NO_INTERNET) {
            view.showIllustration(Illustrations(view.myContext).NO_INTERNET)
        }else if(type == NetworkConstants.GENERAL_ERROR) {
            view.showIllustration(Illustrations(view.myContext).GENERAL_ERROR)
        }else {
            view.showIllustration(Illustrations(view.myContext).GENERAL_ERROR)
        }
        MLog.e(TAG, "loadFacebookPostFailure: $error")
    }

    /**
     * Sends a like for post_id; the outcome is routed to likePostSuccess or likePostFailure.
     */
    override fun likePost() {
        if(NETWORK != null && post_id != null) {
            interactor.likePost(NETWORK!!, post_id!!, { likePostSuccess() }, { likePostFailure() })
        }
    }

    /**
     * Updates the local model instead of refetching, then rebuilds row 0 so the adapter binds the
     * header again. Only FACEBOOK_PAGE and TWITTER_USER are handled; other networks change
     * nothing.
     */
    internal fun likePostSuccess(){
        if (NETWORK == NetworkObject.FACEBOOK_PAGE) {
            post?.data?.facebookPost?.let {
                // Only a post known to be unliked is changed, so a repeated success does not count
                // twice, and a null has_liked also skips the update. A total_count of 4 becomes 5;
                // a null count becomes 1.
                if (it.likes?.has_liked == false) {
                    post?.data?.facebookPost?.likes?.has_liked = true
                    post?.data?.facebookPost?.likes?.total_count =
                        (post?.data?.facebookPost?.likes?.total_count ?: 0) + 1
                    RunOnUiThread(ctx).safely {
                        if (post != null)
                            // A new ViewModel wraps the current facebookPost, and
                            // notifyItemChanged(0) makes the adapter bind the header again with
                            // the new counts.
                            list[0] = ViewModel(
                                ViewModel.FACEBOOK_DETAIL,
                                PostModel(NetworkObject.FACEBOOK_PAGE, facebookPost = post?.data?.facebookPost)
                            )
                        view.updatePost(post!!)
                        view.recyclerView.adapter?.notifyItemChanged(0)
                    }
                }
            }

        } else if (NETWORK == NetworkObject.TWITTER_USER) {
            post?.data?.twitterPost?.let {
                if (!it.favorited) {
                    post?.data?.twitterPost?.favorited = true
                    // favorite_count is kept as a string: "12" is parsed, raised by one and stored
                    // as "13". A null value throws at the !!, and a non-numeric one throws when
                    // parsed.
                    post?.data?.twitterPost?.favorite_count =
                        ((post?.data?.twitterPost?.favorite_count?.toInt())!! + 1).toString()
                    RunOnUiThread(ctx).safely {
                        if (post != null)
                            list[0] =
                                ViewModel(ViewModel.TWITTER_DETAIL, PostModel(
                                    NetworkObject.TWITTER_USER,
                                    twitterPost = post?.data?.twitterPost
                                ))
                        view.updatePost(post!!)
                        (view.recyclerView.adapter)?.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds row 0 from post as currently stored and notifies it with the "comment" payload, so
     * the header is bound again without any count change.
     */
    internal fun likePostFailure(){
        RunOnUiThread(ctx).safely {
            if (NETWORK == NetworkObject.FACEBOOK_PAGE) {
                if (post != null)
                    list[0] =
                        ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(
                            NetworkObject.FACEBOOK_PAGE,
                            facebookPost = post?.data?.facebookPost
                        ))
                view.recyclerView.adapter?.notifyItemChanged(0, "comment")
            } else if (NETWORK == NetworkObject.TWITTER_USER) {
                if (post != null)
                    list[0] =
                        ViewModel(ViewModel.TWITTER_DETAIL, PostModel(
                            NetworkObject.TWITTER_USER,
                            twitterPost = post?.data?.twitterPost
                        ))
                view.recyclerView.adapter?.notifyItemChanged(0, "comment")
            }
        }
    }

    /**
     * Sends an unlike for post_id; the outcome goes to dislikePostSuccess or dislikePostFailure.
     */
    override fun dislikePost() {
        if(NETWORK != null && post_id != null) {
            interactor.dislikePost(NETWORK!!, post_id!!, { dislikePostSuccess() }, { dislikePostFailure() })
        }
    }

    /** dislike post on failure **/
    internal fun dislikePostFailure(){
        // For any NETWORK other than TWITTER_USER, row 0 is rebuilt as a FACEBOOK_DETAIL row from
        // the Facebook model; with a null post the row is kept and only the notify runs.
        RunOnUiThread(ctx).safely {
            post?.let {
                list.set(
                    0, if (NETWORK == NetworkObject.TWITTER_USER) ViewModel(
                        ViewModel.TWITTER_DETAIL, PostModel(
                            NetworkObject.TWITTER_USER,
                            twitterPost = it.data?.twitterPost
                        )
                    ) else ViewModel(
                        ViewModel.FACEBOOK_DETAIL, PostModel(
                            NetworkObject.FACEBOOK_PAGE,
                            it.data?.facebookPost
                        )
                    )
                )
            }
            view.recyclerView.adapter?.notifyItemChanged(0,"comment")
        }
    }

    /**
     * Undoes a like locally, the mirror of likePostSuccess, only for FACEBOOK_PAGE and
     * TWITTER_USER.
     */
    internal fun dislikePostSuccess(){
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                // Changes only a post known to be liked: a total_count of 5 becomes 4, and a null
                // count becomes 0.
                if (post?.data?.facebookPost?.likes?.has_liked == true) {
                    post?.data?.facebookPost?.likes?.has_liked = false
                    post?.data?.facebookPost?.likes?.total_count =
                        post?.data?.facebookPost?.likes?.total_count?.minus(1)
                            ?: 0

                    RunOnUiThread(ctx).safely {
                        post?.let {
                            list.set(
                                0, ViewModel(
                                    ViewModel.FACEBOOK_DETAIL, PostModel(
                                        NetworkObject.FACEBOOK_PAGE,
                                        it.data?.facebookPost
                                    )
                                )
                            )
                        }
                        view.updatePost(post!!)
                        view.recyclerView.adapter?.notifyItemChanged(0)
                    }
                }
            }
            NetworkObject.TWITTER_USER -> {
                if (post?.data?.twitterPost?.favorited == true) {
                    post?.data?.twitterPost?.favorited = false
                    // "13" becomes "12"; a null favorite_count throws at the !!, and a non-numeric
                    // one throws when parsed.
                    post?.data?.twitterPost?.favorite_count =
                        (post?.data?.twitterPost?.favorite_count?.toInt()!! - 1).toString()

                    RunOnUiThread(ctx).safely {
                        post?.let {
                            list.set(
                                0, ViewModel(
                                    ViewModel.TWITTER_DETAIL, PostModel(
                                        NetworkObject.TWITTER_USER,
                                        twitterPost = it.data?.twitterPost
                                    )
                                )
                            )
                        }
                        view.updatePost(post!!)
                        view.recyclerView.adapter?.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /** like comment start **/
    override fun likeComment(comment: Any) {
        // NETWORK must be set, since !! throws otherwise. Function references let the interactor
        // call back into the success and failure handlers with the comment.
        interactor.likeComment(NETWORK!!,comment,::likeCommentSuccess,::likeCommentFailure)
    }

    /**
     * On failure the view is asked to redraw the comment as it stands, with no counts touched.
     */
    internal fun likeCommentFailure(comment: Any){
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }

    /**
     * Changes the comment object in place and redraws it. Facebook and Twitter comments are
     * switched to liked only when they were unliked, so a like_count of "3" becomes "4". Other
     * networks only redraw. The cast throws if the object is not the network's comment type.
     */
    internal fun likeCommentSuccess(comment: Any){
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                val tempComment = comment as FBComments
                // A null user_likes fails the == false check and leaves the counts alone; a
                // non-numeric count throws when parsed.
                if (tempComment.user_likes == false) {
                    tempComment.user_likes = true
                    tempComment.like_count =
                        (tempComment.like_count.toInt() + 1).toString()
                }
            }
            NetworkObject.TWITTER_USER->{
                val tempComment = comment as Post
                if (tempComment.favorited == false) {
                    tempComment.favorited = true
                    tempComment.favorite_count =
                        (tempComment.favorite_count.toInt() + 1).toString()
                }
            }
        }
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }
    /** like comment end **/

    /** dislike comment start **/
    override fun dislikeComment(comment: Any) {
        // Same shape as likeComment, with NETWORK!! throwing while NETWORK is unset.
        interactor.dislikeComment(NETWORK!!,comment,::dislikeCommentSuccess,::dislikeCommentFailure)
    }

    internal fun dislikeCommentFailure(comment: Any){
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }

    /**
     * Mirror of likeCommentSuccess: counts drop by one only when the comment was liked, so "4"
     * becomes "3"; the view redraws the comment in every case.
     */
    internal fun dislikeCommentSuccess(comment: Any){
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                val tempComment = comment as FBComments
                if (tempComment.user_likes == true) {
                    tempComment.user_likes = false
                    tempComment.like_count =
                        (tempComment.like_count.toInt() - 1).toString()
                }
            }
            NetworkObject.TWITTER_USER->{
                val tempComment = comment as Post
                if (tempComment.favorited == true) {
                    tempComment.favorited = false
                    tempComment.favorite_count =
                        (tempComment.favorite_count.toInt() - 1).toString()
                }
            }
        }
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }
    /** dislike comment end **/

    /** delete comment start **/
    override fun deleteComment(comment: Any?) {
        // When NETWORK or the comment is unset, nothing happens and no loading state is shown.
        if(NETWORK != null && comment != null){
            // The loading indicator is shown before the request; deleteCommentSuccess and
            // deleteCommentFailure both hide it.
            view.showDeleteCommentLoading()
            interactor.deleteComment(NETWORK!!,comment,PostDetailPresenterImplDeleteCommentSuccess(this),PostDetailPresenterImplDeleteCommentFailure(this))
        }
    }

    /**
     * Removes a stored first comment. Only NETWORK is checked here, not the comment's own ids.
     */
    override fun deleteFirstComment(comment: FailedFirstComment) {
        if(NETWORK != null){
            view.showDeleteCommentLoading()
            interactor.deleteFirstComment(comment,PostDetailPresenterImplDeleteFirstCommentSuccess(this),PostDetailPresenterImplDeleteFirstCommentFailure(this))
        }
    }

    /**
     * Finds the deleted comment's row, lowers the header's count and removes the row. The comment
     * is cast on each loop step, so it must be of NETWORK's comment type.
     */
    fun deleteCommentSuccess(comment: Any) {
        view.hideDeleteCommentLoading()
        var i = 0
        var index: Int? = null
        // Scans every row without stopping, so with duplicate ids the last match wins. NETWORK
        // values without a branch here leave index null, and no row is removed.
        for (row in list) {
            when (NETWORK) {

                NetworkObject.FACEBOOK_PAGE -> {
                    if (row.data?.fbComments?.comment_id == (comment as FBComments).comment_id) index = i
                }
                NetworkObject.LINKEDIN_PAGE->{
                    if (row.data?.lnComments?.id == (comment as LNComments).id) index = i
                }
                NetworkObject.LINKEDIN_USER->{
                    if (row.data?.lnComments?.id == (comment as LNComments).id) index = i
                }

                NetworkObject.INSTAGRAM_USER -> {
                    if (row.data?.inComments?.id == (comment as INComments).id) index = i
                }
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE ->{
                    if (row.data?.gmbAnswers?.id == (comment as GmbAnswers).id) index = i
                }
                NetworkObject.TIKTOK ->{
                    if (row.data?.tikTokComment?.comment_id == (comment as TiktokCommentObj).comment_id) index = i
                }
                NetworkObject.MASTODON ->{
                    if (row.data?.mastodonComments?.id == (comment as com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post).id) index = i
                }
                NetworkObject.BLUESKY ->{
                    if (row.data?.blueskyReplies?.post_id == (comment as BlueskyPost).post_id) index = i
                }
            }
            i++
        }

        // Updating Comments Count --->
        if (list.isNotEmpty()) {
            // Counts are lowered on the model held by post, chosen by the header row's type, and
            // only while above zero: a total_count of 3 becomes 2, while 0 stays 0.
            // FACEBOOK_STORY_DETAIL, FACEBOOK_GROUP_DETAIL and other header types keep their
            // counts.
            val headerRow = list[0]
            if (headerRow.type ==ViewModel.FACEBOOK_DETAIL) {
                if (post?.data?.facebookPost?.comments != null) {
                    if (post?.data?.facebookPost?.comments?.total_count!! > 0) {
                        var totalCount: Comments? = null
                        if (post?.data?.facebookPost?.comments != null)
                            totalCount = post?.data?.facebookPost?.comments
                        if (totalCount != null)
                            totalCount.total_count =
                                (post?.data?.facebookPost?.comments?.total_count ?: 0) - 1
                    }
                }
            }
            else if (headerRow.type == ViewModel.INSTAGRAM_DETAIL) {
                if (post?.data?.instagramPost?.comments_count != null) {
                    if (post?.data?.instagramPost?.comments_count!! > 0) {
                        var instagramPost: com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post? = null
                        if (post?.data?.instagramPost?.comments_count != null)
                            instagramPost = post?.data?.instagramPost
                        if (instagramPost != null) {
                            instagramPost.comments_count =
                                post?.data?.instagramPost?.comments_count!! - 1
                        }

                    }
                }
            }
            else if (headerRow.type ==ViewModel.GMB_MONITOR_QUESTION_DETAIL) {
                if (post?.data?.gmbQuestion?.answersCount != null) {
                    if (post?.data?.gmbQuestion?.answersCount!! > 0) {
                        var gmbQuestion: GmbQuestion? = null
                        if (post?.data?.gmbQuestion?.answersCount != null)
                            gmbQuestion = post?.data?.gmbQuestion
                        if (gmbQuestion != null) {
                            gmbQuestion.answersCount =
                                post?.data?.gmbQuestion?.answersCount!! - 1
                        }

                    }
                }
            }  else if (headerRow.type ==ViewModel.TIKTOK_DETAIL) {
                if (post?.data?.tikTokPost?.comment_count != null) {
                    if (post?.data?.tikTokPost?.comment_count!! > 0) {
                        var tikTokPost: com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.Post? = null
                        if (post?.data?.tikTokPost?.comment_count != null)
                            tikTokPost = post?.data?.tikTokPost
                        if (tikTokPost != null) {
                            tikTokPost.comment_count =
                                post?.data?.tikTokPost?.comment_count!! - 1
                        }

                    }
                }
            } else if (headerRow.type ==ViewModel.MASTODON_DETAIL) {
                if (post?.data?.mastodonPost?.repliesCount != null) {
                    // repliesCount is a string: "5" becomes "4", and a non-numeric value throws
                    // when parsed. Bluesky's replyCount below follows the same steps.
                    if (post?.data?.mastodonPost?.repliesCount?.toInt()!! > 0) {
                        var mastodonPost: com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post? = null
                        if (post?.data?.mastodonPost?.repliesCount != null)
                            mastodonPost = post?.data?.mastodonPost
                        if (mastodonPost != null) {
                            mastodonPost.repliesCount =
                                ((post?.data?.mastodonPost?.repliesCount?.toInt() ?: 1) - 1).toString()
                        }
                    }
                }
            }
            else if (headerRow.type ==ViewModel.BLUESKY_DETAIL) {
                if (post?.data?.blueskyPost?.replyCount != null) {
                    if (post?.data?.blueskyPost?.replyCount?.toInt()!! > 0) {
                        var blueskyPost: BlueskyPost? = null
                        if (post?.data?.blueskyPost?.replyCount != null)
                            blueskyPost = post?.data?.blueskyPost
                        if (blueskyPost != null) {
                            blueskyPost.replyCount =
                                ((post?.data?.blueskyPost?.replyCount?.toInt() ?: 1) - 1).toString()
                        }
                    }
                }
            }
            list.set(0, headerRow)
        }

        // For GOOGLE_MY_BUSINESS_PAGE the view's comment footer is shown again after an answer is
        // deleted; postCommentSuccess hides it after an answer is posted.
        if(NETWORK == NetworkObject.GOOGLE_MY_BUSINESS_PAGE){
            view.updateCommentFooterVisibility(true)
        }

        // The row is removed after the count update and before the refresh; row 0 is then notified
        // with the "Other" payload so the header is bound again with the new count.
        if (index != null) list.removeAt(index!!)
        RunOnUiThread(ctx).safely {
            view.updateRecyclerView(list)
            view.recyclerView.adapter?.notifyItemChanged(0, "Other")
        }
    }

    /**
     * Removes the row at index 1, where handleFirstCommentSuccess places the first comment,
     * without checking its type; the list must hold at least two rows or removeAt throws.
     */
    fun deleteIGFirstCommentSuccess(comment: Any){
        view.hideDeleteCommentLoading()
        list.removeAt(1)
        RunOnUiThread(ctx).safely {
            view.updateRecyclerView(list)
            view.recyclerView.adapter?.notifyItemChanged(0, "Other")
        }
    }

    /**
     * Hides the loading indicator and hands the unchanged list to the view again; the error is
     * only logged.
     */
    fun deleteCommentFailure(error: String) {
        view.hideDeleteCommentLoading()
        view.updateRecyclerView(list)
        MLog.e(TAG, error)
    }

    /**
     * Posts a comment with optional attachments given as file paths. LinkedIn networks also pass
     * the post's update key, or an empty string; others pass an empty string. The presenter itself
     * goes to the interactor along with the callbacks.
     */
    override fun postComment(message: String, filePaths: ArrayList<String>) {
        when(NETWORK){
            // Inside the LinkedIn branches NETWORK is already known, so only post_id is checked;
            // the else branch also covers a null NETWORK and checks both.
            NetworkObject.LINKEDIN_PAGE->{
                if (post_id != null) interactor.postComment(
                     NETWORK!!, message, filePaths, this,
                    ::postCommentSuccess,
                    ::postCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            NetworkObject.LINKEDIN_USER->{
                if (post_id != null) interactor.postComment(
                     NETWORK!!, message, filePaths, this,
                    ::postCommentSuccess,
                    ::postCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            else->{
                if (NETWORK != null && post_id != null) interactor.postComment(
                     NETWORK!!, message, filePaths, this,
                    ::postCommentSuccess,
                    ::postCommentFailure,
                    ""
                )
            }
        }
    }

    override fun retryFirstComment(comment: FailedFirstComment) {
        // Saved before the request so onRetryFirstCommentSuccess can delete this record
        // afterwards.
        this.failedFirstComment = comment
        // The retry posts the saved text as a plain comment with no attachments. The else branch
        // also catches a null NETWORK, where !! throws, and post_id is not checked.
        when(NETWORK){
            NetworkObject.LINKEDIN_PAGE->{
                interactor.postComment(
                     NETWORK!!, comment.text, ArrayList(), this,
                    ::onRetryFirstCommentSuccess,
                    ::onRetryFirstCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            NetworkObject.LINKEDIN_USER->{
                interactor.postComment(
                    NETWORK!!, comment.text, ArrayList(), this,
                    ::onRetryFirstCommentSuccess,
                    ::onRetryFirstCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            else->{
                interactor.postComment(
                    NETWORK!!, comment.text, ArrayList(), this,
                    ::onRetryFirstCommentSuccess,
                    ::onRetryFirstCommentFailure,
                    ""
                )
            }
        }
    }

    // Appends the newly posted comments or answers to the list and refreshes the detail header
    fun postCommentSuccess(addedComments: Any?) {
        // New comments are appended at the end of the list, unlike loaded pages, which go in right
        // after the header, and the view scrolls to the last row. Networks with no branch here,
        // such as TWITTER_USER, leave the list and the view as they were.
        when(NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                val fbComments = addedComments as FacebookComment

                // Only the first returned comment decides the path, and first() throws on an empty
                // list.
                val isTemp = fbComments.comments.first().isTemp

                if (isTemp) {
                    //Temporary comment: drop it from the list and reload the comments
                    view.onCommentSuccess()
                    // Every temporary row is removed, not just one, and the reload that follows
                    // replaces the comment rows with fetched data.
                    list.removeAll { it.data?.fbComments?.isTemp == true }
                    RunOnUiThread(view.myContext).safely {
                        view.updateRecyclerView(list)
                        isCommentsLoading = true
                        loadComments()
                    }
                } else {
                    //To increment the comments count
                    var fbPostComments: Comments? = null

                    if (post?.data?.facebookPost?.comments != null) {
                        fbPostComments = post?.data?.facebookPost?.comments
                    }

                    if(fbPostComments != null) {
                        // total_count grows by one when the post has a comments object, for
                        // example 3 to 4; without one the count is left alone.
                        fbPostComments.total_count = fbPostComments.total_count + 1
                    }

                    for (i in fbComments.comments.clone() as MutableList<FBComments>) {
                        list.add(ViewModel(ViewModel.FACEBOOK_COMMENT, PostModel(NetworkObject.FACEBOOK_PAGE, fbComments = i)))
                    }
                    RunOnUiThread(ctx).safely {
                        view.updateRecyclerView(list)
                        view.smoothScrollTo(list.size - 1)
                        view.onCommentSuccess()
                        if (post != null) {
                            // Row 0 is rebuilt after updateRecyclerView, and notifyItemChanged(0,
                            // "Other") then makes the adapter bind the new header with the updated
                            // count.
                            list[0] = ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(NetworkObject.FACEBOOK_PAGE, post?.data?.facebookPost))
                        }
                        view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                    }
                }
            }
            NetworkObject.LINKEDIN_PAGE -> {
                val linkedinComment: LinkedinComment = addedComments as LinkedinComment
                // LinkedIn rows are appended and the header is rebuilt from the same linkedinPost,
                // with no count change in this path.
                for (i in linkedinComment.comments.clone() as MutableList<LNComments>) {
                    list.add(ViewModel(ViewModel.LINKEDIN_COMMENT, PostModel(NetworkObject.LINKEDIN_PAGE, lnComments = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.LINKEDIN_DETAIL, PostModel(NetworkObject.LINKEDIN_PAGE, linkedinPost = post?.data?.linkedinPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
            NetworkObject.LINKEDIN_USER -> {
                val linkedinComment: LinkedinComment = addedComments as LinkedinComment
                for (i in linkedinComment.comments.clone() as MutableList<LNComments>) {
                    list.add(ViewModel(ViewModel.LINKEDIN_COMMENT, PostModel(NetworkObject.LINKEDIN_USER, lnComments = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.LINKEDIN_DETAIL, PostModel(NetworkObject.LINKEDIN_USER, linkedinPost = post?.data?.linkedinPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
            NetworkObject.INSTAGRAM_USER -> {
                val instagramComment: InstagramComment = addedComments as InstagramComment
                var commentsCount: Int? = null
                if (post?.data?.instagramPost?.comments_count != null) {
                    commentsCount = post?.data?.instagramPost?.comments_count
                }

                if(post?.data?.instagramPost != null) {
                    // commentsCount!! throws when the Instagram post exists but comments_count is
                    // null; otherwise a count of 7 becomes 8.
                    post?.data?.instagramPost?.comments_count = commentsCount!! + 1 //To increment the comments count
                }
                for (i in instagramComment.instagramComments.clone() as MutableList<INComments>) {
                    list.add(ViewModel(ViewModel.INSTAGRAM_COMMENT, PostModel(NetworkObject.INSTAGRAM_USER, inComments = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.INSTAGRAM_DETAIL, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = post?.data?.instagramPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                val gmbComment: GmbAnswer = addedComments as GmbAnswer

                var ansCount: Int? = null
                if (post?.data?.gmbQuestion != null) {
                    ansCount = post?.data?.gmbQuestion?.answersCount
                }

                if(post?.data?.gmbQuestion != null) {
                    // ansCount!! throws when the question exists but answersCount is null;
                    // otherwise 2 becomes 3.
                    post?.data?.gmbQuestion?.answersCount = ansCount!! + 1 //To increment the answers count
                }

                for (i in gmbComment.answers.clone() as MutableList<GmbAnswers>) {
                    list.add(ViewModel(ViewModel.GMB_ANSWER, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, gmbAnswers = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.GMB_MONITOR_QUESTION_DETAIL, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, gmbQuestion = post?.data?.gmbQuestion)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }

            NetworkObject.TIKTOK -> {
                // TikTok and Mastodon rows are appended and the header is rebuilt, with no count
                // change.
                val comment: TiktokComment = addedComments as TiktokComment
                for (i in comment.comments.clone() as MutableList<TiktokCommentObj>) {
                    list.add(ViewModel(ViewModel.TIKTOK_COMMENT, PostModel(NetworkObject.TIKTOK, tikTokComment = i)))
                }
                RunOnUiThread(ctx).safely {
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if (post != null)
                        list.set(0, ViewModel(ViewModel.TIKTOK_DETAIL, PostModel(NetworkObject.TIKTOK, tikTokPost = post?.data?.tikTokPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }

            NetworkObject.MASTODON -> {
                val comment: MastodonComment = addedComments as MastodonComment

                for (i in comment.comments.clone() as MutableList<com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post>) {
                    list.add(ViewModel(ViewModel.MASTODON_COMMENT, PostModel(NetworkObject.MASTODON, mastodonComments = i)))
                }
                RunOnUiThread(ctx).safely {
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if (post != null)
                        list.set(0, ViewModel(ViewModel.MASTODON_DETAIL, PostModel(NetworkObject.MASTODON, mastodonPost = post?.data?.mastodonPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }

            NetworkObject.BLUESKY -> {
                val comment: BlueskyReplyData = addedComments as BlueskyReplyData

                for (i in comment.replies.clone() as MutableList<BlueskyPost>) {
                    list.add(ViewModel(ViewModel.BLUESKY_REPLY, PostModel(NetworkObject.BLUESKY, blueskyReplies = i)))
                }

                val blueskyPost = post?.data?.blueskyPost

                var commentCount : Int = 0

                // A missing or non-numeric replyCount counts as 0, so "4" becomes "5" and a
                // non-numeric value becomes "1".
                commentCount = if(blueskyPost?.replyCount != null && blueskyPost.replyCount!!.toIntOrNull() != null)
                    blueskyPost.replyCount!!.toInt()
                else 0

                commentCount+=1

                //To increment the comments count
                blueskyPost?.replyCount = commentCount.toString()

                RunOnUiThread(ctx).safely {
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if (post != null)
                        // The header uses the local blueskyPost read above, the same reference
                        // that received the new count.
                        list.set(0, ViewModel(ViewModel.BLUESKY_DETAIL, PostModel(NetworkObject.BLUESKY, blueskyPost = blueskyPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
        }

        // Unlike the header refresh, this call is made directly rather than inside a RunOnUiThread
        // block.
        if(NETWORK == NetworkObject.GOOGLE_MY_BUSINESS_PAGE){
            view.updateCommentFooterVisibility(false)
        }
    }

    /**
     * Only tells the view; the list is not touched.
     */
    internal fun postCommentFailure() {
        view.onCommentFailure()
    }

    // Appends the retried first comment to the list, refreshes the post header
    // with the new comment count and removes the stored failed comment.
    internal fun onRetryFirstCommentSuccess(addedComments: Any?) {
        // Handles FACEBOOK_PAGE, INSTAGRAM_USER, LINKEDIN_USER and LINKEDIN_PAGE; for other
        // networks nothing happens and the saved first comment is not deleted.
        if (NETWORK != null && NETWORK == FACEBOOK_PAGE) {
            val fbComments = addedComments as FacebookComment
            // The !! throws when the post has no comments object or count; otherwise 3 becomes 4.
            post?.data?.facebookPost?.comments?.total_count = post?.data?.facebookPost?.comments?.total_count?.plus(1)!!
            val fbPostModelList = fbComments.comments.clone() as MutableList<FBComments>
            for (fbCommentModel in fbPostModelList) {
                list.add(
                    ViewModel(
                        ViewModel.FACEBOOK_COMMENT, PostModel(
                            network = FACEBOOK_PAGE,
                            fbComments = fbCommentModel
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {

                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.FACEBOOK_DETAIL, PostModel(
                                network = FACEBOOK_PAGE,
                                facebookPost = post?.data?.facebookPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            // Once the comment is live, the saved record is deleted when it has both ids;
            // deleteFirstComment shows the loading indicator again for that request.
            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        } else if (NETWORK != null && NETWORK == INSTAGRAM_USER) {
            val inComment = addedComments as InstagramComment
            // comments_count!! throws when the Instagram count is null; otherwise 7 becomes 8.
            post?.data?.instagramPost?.comments_count =
                post?.data?.instagramPost?.comments_count?.plus(1)!!
            val inPostModelList = inComment.instagramComments.clone() as MutableList<INComments>
            for (inCommentModel in inPostModelList) {
                list.add(
                    ViewModel(
                        ViewModel.INSTAGRAM_COMMENT, PostModel(
                            network = INSTAGRAM_USER,
                            inComments = inCommentModel
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {

                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.INSTAGRAM_DETAIL, PostModel(
                                network = INSTAGRAM_USER,
                                instagramPost = post?.data?.instagramPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        } else if (NETWORK != null && NETWORK == LINKEDIN_USER) {
            val liPostComment = addedComments as LinkedinComment
            // comments_total is a string: "9" becomes "10" and a non-numeric value becomes "1",
            // while a null value throws at the !!.
            post?.data?.linkedinPost?.comments_total =
                ((post?.data?.linkedinPost?.comments_total!!.toIntOrNull() ?: 0) + 1).toString()
            val lnCommentList = liPostComment.comments.clone() as MutableList<LNComments>
            for (lnComment in lnCommentList) {
                list.add(
                    ViewModel(
                        ViewModel.LINKEDIN_COMMENT, PostModel(
                            network = LINKEDIN_USER,
                            lnComments = lnComment
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {


                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.LINKEDIN_DETAIL, PostModel(
                                network = LINKEDIN_USER,
                                linkedinPost = post?.data?.linkedinPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        } else if (NETWORK != null && NETWORK == LINKEDIN_PAGE) {
            view.onCommentFailure()
            val liPageComment = addedComments as LinkedinComment
            post?.data?.linkedinPost?.comments_total =
                ((post?.data?.linkedinPost?.comments_total!!.toIntOrNull() ?: 0) + 1).toString()
            val lnPageCommentList = liPageComment.comments.clone() as MutableList<LNComments>
            for (lnPageComment in lnPageCommentList) {
                list.add(
                    ViewModel(
                        ViewModel.LINKEDIN_COMMENT, PostModel(
                            network = LINKEDIN_PAGE,
                            lnComments = lnPageComment
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {

                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.LINKEDIN_DETAIL, PostModel(
                                network = LINKEDIN_PAGE,
                                linkedinPost = post?.data?.linkedinPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        }
    }

    /**
     * Rebinds the header, refreshes the rows by payload and shows a short toast;
     * failedFirstComment keeps the last comment tried.
     */
    internal fun onRetryFirstCommentFailure() {
        RunOnUiThread(ctx).safely {
            view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            view.updateRecyclerViewPayload(list)
            Toast.makeText(ctx, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces the Facebook comment in the row with the same comment_id and refreshes by payload.
     * The scan does not stop at the first hit, so the last matching row is updated; -1 means no
     * row matched and nothing happens.
     */
    fun updateComment(comment: FBComments) {
        var updateIndex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.FACEBOOK_COMMENT){
                if (vm.data?.fbComments?.comment_id== comment.comment_id){
                    updateIndex = index



                }
            }
            index +=1
        }
        if (updateIndex != -1){
            list[updateIndex].data?.fbComments=comment
            view.updateRecyclerViewPayload(list)
        }
    }

    /**
     * Same lookup as the Facebook overload, matching INSTAGRAM_COMMENT rows by id.
     */
    fun updateComment(comment: INComments) {
        var updateIndex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.INSTAGRAM_COMMENT){
                if (vm.data?.inComments?.id== comment.id){
                    updateIndex = index



                }
            }
            index +=1
        }
        if (updateIndex != -1){
            list[updateIndex].data?.inComments=comment
            view.updateRecyclerViewPayload(list)
        }
    }

    /**
     * TikTok version, matching TIKTOK_COMMENT rows by comment_id.
     */
    fun updateComment(comment: TiktokCommentObj) {
        var updateIndex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.TIKTOK_COMMENT){
                if (vm.data?.tikTokComment?.comment_id== comment.comment_id){
                    updateIndex = index



                }
            }
            index +=1
        }
        if (updateIndex != -1){
            list[updateIndex].data?.tikTokComment=comment
            view.updateRecyclerViewPayload(list)
        }
    }

    /**
     * Unlike the comment overloads, only the text is copied into the existing answer object; the
     * other fields of answer are not applied.
     */
    fun updateAnswer(answer: GmbAnswers) {
        var updateIndex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.GMB_ANSWER){
                if (vm.data?.gmbAnswers?.id== answer.id){
                    updateIndex = index



                }
            }
            index +=1
        }
        if (updateIndex != -1){
            list[updateIndex].data?.gmbAnswers?.text=answer.text
            view.updateRecyclerViewPayload(list)
        }
    }

    /**
     * Shows the same loading indicator as comment deletion, then passes the caller's callbacks
     * straight to the interactor; the presenter neither hides the indicator nor changes the list
     * itself.
     */
    fun deletePost(postId: String,network: String,onSuccess:(String)->Unit,onFailure:(String,String)->Unit) {
        view.showDeleteCommentLoading()
        interactor.deletePost(postId,network,onSuccess,onFailure)
    }
}
