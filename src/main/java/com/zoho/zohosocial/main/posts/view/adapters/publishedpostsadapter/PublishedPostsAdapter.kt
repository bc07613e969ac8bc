/*
 * Feeds one RecyclerView with published-post cards for many networks, post-detail headers with
 * their comments and replies, a filter row and a loading footer, and picks each holder from the
 * row's ViewModel type. New lists pass through updateItems to a conflated actor, which diffs them
 * off the main thread with PostsDiffCallback and swaps them in on the main thread. Taps call
 * PostActionsPresenterImpl, whose success and failure callbacks rewrite a row and redraw it, often
 * with a string payload handled by the three-argument onBindViewHolder. ctx, postActionsPresenter,
 * bounceAnim and channelsMap are set in onCreateViewHolder, so binds and callbacks need a holder
 * created first.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Dialog
import android.content.Context
import android.view.animation.Animation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.databinding.BlueskyPostDetailItemBinding
import com.zoho.zohosocial.databinding.BlueskyPostItemBinding
import com.zoho.zohosocial.databinding.BlueskyReplyItemBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.FacebookCommentItemBinding
import com.zoho.zohosocial.databinding.FacebookPostDetailItemBinding
import com.zoho.zohosocial.databinding.FacebookPostItemBinding
import com.zoho.zohosocial.databinding.FacebookStoryDetailItemBinding
import com.zoho.zohosocial.databinding.FacebookStoryItemBinding
import com.zoho.zohosocial.databinding.GmbAnswerItemBinding
import com.zoho.zohosocial.databinding.GmbPostItemBinding
import com.zoho.zohosocial.databinding.GmbQuestionDetailItemBinding
import com.zoho.zohosocial.databinding.GmbQuestionItemBinding
import com.zoho.zohosocial.databinding.InstagramCommentItemBinding
import com.zoho.zohosocial.databinding.InstagramHashtagItemBinding
import com.zoho.zohosocial.databinding.InstagramPostDetailItemBinding
import com.zoho.zohosocial.databinding.InstagramPostItemBinding
import com.zoho.zohosocial.databinding.InstagramStoryDetailItemBinding
import com.zoho.zohosocial.databinding.InstagramStoryItemBinding
import com.zoho.zohosocial.databinding.LinkedinCommentItemBinding
import com.zoho.zohosocial.databinding.LinkedinPostDetailItemBinding
import com.zoho.zohosocial.databinding.LinkedinPostItemBinding
import com.zoho.zohosocial.databinding.MastodonPostCommentItemBinding
import com.zoho.zohosocial.databinding.MastodonPostDetailItemBinding
import com.zoho.zohosocial.databinding.MastodonPostItemBinding
import com.zoho.zohosocial.databinding.MonitorGmbPostItemBinding
import com.zoho.zohosocial.databinding.MonitorGmbReplyPostItemBinding
import com.zoho.zohosocial.databinding.PinterestPostDetailItemBinding
import com.zoho.zohosocial.databinding.PinterestPostItemBinding
import com.zoho.zohosocial.databinding.PublishedPostFirstCommentItemBinding
import com.zoho.zohosocial.databinding.PublishedPostsFilterboxViewBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.ThreadsPostDetailItemBinding
import com.zoho.zohosocial.databinding.ThreadsPostItemBinding
import com.zoho.zohosocial.databinding.TiktokCommentItemBinding
import com.zoho.zohosocial.databinding.TiktokPostDetailItemBinding
import com.zoho.zohosocial.databinding.TiktokPostItemBinding
import com.zoho.zohosocial.databinding.TwitterPostDetailItemBinding
import com.zoho.zohosocial.databinding.TwitterPostDetailReplyItemBinding
import com.zoho.zohosocial.databinding.TwitterPostItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHBluesky
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFacebook
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFacebookGroup
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFacebookStory
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFilter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmb
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmbMonitor
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmbQuestion
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmbReplyMonitor
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHInstagram
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHInstagramHashtag
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHInstagramStory
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHLinkedin
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHMastodon
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHPinterest
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHShimmer
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHThreads
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHTikTok
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHTwitter
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHBlueskyDetail
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHBlueskyReply
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookGroupPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookStoryDetail
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFirstComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHGmbAnswer
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHInstagramComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHInstagramPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHInstagramStoryDetail
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHLinkedinComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHLinkedinPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHMastodonComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHMastodonPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHMonitorGmbQuestionDetail
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHPinterestPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHThreadsPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTiktokComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTiktokPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTwitterPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTwitterReply
import android.view.View
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import java.util.ArrayList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.DialogPublishedPostDeleteBinding
import com.zoho.zohosocial.databinding.DialogRetweetBinding
import com.zoho.zohosocial.main.posts.view.OtherPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsFragment
import com.zoho.zohosocial.main.posts.view.likes.LikesFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsOptionsFragment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post as TwitterPost
import kotlinx.coroutines.withContext
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

/**
 * Adapter for published posts. List updates are sent to a conflated actor,
 * which applies only the most recent list.
 */
/**
 * Adapter for the published-posts list and the post-detail screen. It turns each ViewModel type
 * constant into its own view holder, so list rows, detail headers, comments, replies and
 * placeholders share one RecyclerView.
 */
// Adapter for published post and post detail items; payloads trigger a partial
// rebind of the matching view holder type.
// Binds each network's card and wires its actions (likes, boosts, reposts,
// options menus, comments and dialogs) to the matching presenter calls.
class PublishedPostsAdapter (

        /**
         * Row models, indexed by adapter position. Every branch reads its row through the holder's
         * position, so this list must match what the adapter reports.
         * updateMastodonPost and updateBlueskyPost search and write into this list, not filteredList.
         */
        var publishedPostsViewHolder: ArrayList<ViewModel> = ArrayList(),
        var presenter: Any? = null,
        var network: Int = 0,
        /**
         * Passed to most holders' setData.
         */
        var currentBrand: RBrand,
        var intentCode: Int,
        var callBack: PostActionCallBack? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Replaces the matching post in the list off the main thread and refreshes its row on the UI thread
    fun updatePost(post: ViewModel) {
        // The search and the list write run on an IO coroutine, and only notifyItemChanged is
        // posted back through RunOnUiThread. The first non-null network field of the incoming post
        // picks the branch, so a post carrying both a facebookPost and a twitterPost is matched by
        // its Facebook id alone. Each branch keeps the last matching index, because forEachIndexed
        // overwrites it: for rows [id 1, id 2, id 1] and an incoming id 1, index ends as 2. No
        // match leaves -1, and the coroutine returns without touching the list.
        CoroutineScope(Dispatchers.IO).launch {
            if (post.data?.facebookPost != null) {
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.facebookPost?.id == post.data?.facebookPost?.id) index = i
                }
                if (index < 0) return@launch
                // The whole element is replaced rather than mutated, so any click listener that
                // captured the old ViewModel at bind time keeps the old object until the notify
                // below rebinds the row.
                publishedPostsViewHolder[index] = post
                // There is no payload here, so the row goes through the two-argument
                // onBindViewHolder, and setData and every click listener are set again from the
                // new model. The Facebook, Twitter and LinkedIn branches redraw this way. The
                // remaining branches pass "like" and get only setPayloadData.
                RunOnUiThread(ctx).safely { notifyItemChanged(index) }
            }

            else if (post.data?.twitterPost != null) {
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.twitterPost?.id == post.data?.twitterPost?.id) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index) }
            }

            else if (post.data?.linkedinPost != null) {
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index) }
            }

            else if (post.data?.instagramPost != null) {
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.instagramPost?.id == post.data?.instagramPost?.id) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                // The "like" payload reaches VHInstagram.setPayloadData in the three-argument
                // onBindViewHolder, which leaves the listeners from the last full bind in place.
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.gmbPost != null) {
                // GMB rows are matched on the post's name field, not on an id.
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.gmbPost?.name == post.data?.gmbPost?.name) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                // VHGmb handles "like" with setPayloadData(ctx, row) only, without brand or
                // presenter.
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.gmbMonitorPost != null) {
                // Monitor GMB rows are also matched on name. Both VHGmbMonitor and
                // VHGmbReplyMonitor answer the "like" payload below.
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.gmbMonitorPost?.name == post.data?.gmbMonitorPost?.name) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.gmbQuestion != null) {
                // Question rows are matched on gmbQuestion id, and the "like" payload reaches
                // VHGmbQuestion.
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.gmbQuestion?.id == post.data?.gmbQuestion?.id) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.twReplies != null) {
                // Twitter reply rows on the detail screen are matched on twReplies id, and "like"
                // reaches VHTwitterReply.setPayloadData.
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.twReplies?.id == post.data?.twReplies?.id) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.mastodonPost != null) {
                // This branch serves callers that hold a whole Mastodon ViewModel. The Mastodon
                // action callbacks that carry only a Post go through updateMastodonPost instead.
                var index = -1
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.mastodonPost?.id == post.data?.mastodonPost?.id) index = i
                }
                if (index < 0) return@launch
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }
        }
    }

    /**
     * Showing loading progress dialog while performing the delete option action of posts
     */
    internal val deletePostLoadingDialog: Dialog by lazy {
        // Built on first use with whatever ctx holds at that moment and then kept, so it stays
        // tied to that first context even after onCreateViewHolder points ctx at another parent.
        // deleteGMBReplySuccess and deleteGMBReplyFailure both dismiss it, and reading it there
        // creates it if it was never created before.
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_deleting_post))
    }

    /**
     * Must be assigned before any like, repost, boost or delete tap, or the tap throws
     * UninitializedPropertyAccessException.
     * Replaced with a new instance on every onCreateViewHolder call, bound to that parent's
     * context.
     */
    private lateinit var postActionsPresenter: PostActionsPresenterImpl

    /**
     * One Animation loaded in onCreateViewHolder and shared by every like, boost and repost tap in
     * every row. It is replaced by a fresh instance each time a holder is created, with a
     * MyBounceInterpolator built from the two literals given there.
     */
    lateinit var bounceAnim: Animation

    /**
     * Channels of the current brand, keyed by NetworkObject constant and fetched through
     * SqlToModel.getChannelMap on every onCreateViewHolder. Binds read profile_id from the
     * TWITTER_USER, MASTODON and BLUESKY entries to decide whether the signed-in channel wrote a
     * post or reply. A missing entry makes the lookups fall back to an empty id.
     */
    lateinit var channelsMap: LinkedHashMap<Int, RChannel>

    /**
     * Must be set before the first bind. Branches cast it to MainActivity, AppCompatActivity or
     * PostDetailActivity depending on the card.
     * Used for UI-thread dispatch and for the MainActivity check. It must be set before any
     * success or failure callback arrives.
     */
    lateinit var ctx: Context

    /**
     * Holds the latest result computed in updateItemsInternal. It is written from the actor's
     * coroutine, and dispatchItems receives the value as a parameter instead of reading this
     * field.
     */
    lateinit var diffResult: DiffUtil.DiffResult

    /**
     * Conflated actor in GlobalScope, so it runs on the default dispatcher and is not tied to any
     * screen's lifetime. The for loop diffs one list at a time, and the conflated buffer keeps
     * only the newest waiting list: if L1, L2 and L3 arrive while L1 is being diffed, L2 is
     * dropped and L3 is diffed next.
     */
    private var eventActor: SendChannel<ArrayList<ViewModel>> = GlobalScope.actor<ArrayList<ViewModel>>(capacity = CONFLATED) {
        for (event in channel) {
            // The diff is computed here, off the main thread. The list swap itself is posted to
            // Main by dispatchItems.
            updateItemsInternal(event)
        }
    }

    /**
     * Each call overwrites the adapter-wide ctx, postActionsPresenter, bounceAnim and channelsMap
     * with values built from this parent. Every bound holder and every pending callback then sees
     * the newest ones, and the getChannelMap lookup repeats once per created holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        postActionsPresenter = PostActionsPresenterImpl(ctx)
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        channelsMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())
        // Maps the row type from getItemViewType to a holder and binding. FACEBOOK and
        // FACEBOOK_GROUP share FacebookPostItemBinding, and the two Facebook detail types share
        // FacebookPostDetailItemBinding, so only the holder class differs. Only the Mastodon
        // detail and comment, Threads detail and Bluesky detail and reply holders receive
        // callBack, and they get the value it holds at creation. A type not listed falls to
        // VHDummy, which no bind branch below handles, so the view is inflated but never filled.
        return when (viewType) {
            ViewModel.FILTER_TYPE -> VHFilter(PublishedPostsFilterboxViewBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK -> VHFacebook(FacebookPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TWITTER -> VHTwitter(TwitterPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.LINKEDIN -> VHLinkedin(LinkedinPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM -> VHInstagram(InstagramPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB -> VHGmb(GmbPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK_GROUP -> VHFacebookGroup(FacebookPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TIKTOK -> VHTikTok(TiktokPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.PINTEREST -> VHPinterest(PinterestPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.MASTODON -> VHMastodon(MastodonPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.THREADS -> VHThreads(ThreadsPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.BLUESKY -> VHBluesky(BlueskyPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_MONITOR -> VHGmbMonitor(MonitorGmbPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_MONITOR_WITH_REPLY -> VHGmbReplyMonitor(MonitorGmbReplyPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_MONITOR_QUESTION -> VHGmbQuestion(GmbQuestionItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK_DETAIL -> VHFacebookPost(FacebookPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TWITTER_DETAIL -> VHTwitterPost(TwitterPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.LINKEDIN_DETAIL -> VHLinkedinPost(LinkedinPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_DETAIL -> VHInstagramPost(InstagramPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK_GROUP_DETAIL -> VHFacebookGroupPost(FacebookPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            //gmb monitor question detail
            ViewModel.GMB_MONITOR_QUESTION_DETAIL -> VHMonitorGmbQuestionDetail(GmbQuestionDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TIKTOK_DETAIL -> VHTiktokPost(TiktokPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.PINTEREST_DETAIL -> VHPinterestPost(PinterestPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.MASTODON_DETAIL -> VHMastodonPost(MastodonPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false),callBack)
            ViewModel.THREADS_DETAIL -> VHThreadsPost(ThreadsPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false),callBack)
            ViewModel.BLUESKY_DETAIL -> VHBlueskyDetail(BlueskyPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false), callBack)
            ViewModel.FACEBOOK_COMMENT -> VHFacebookComment(FacebookCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TWITTER_REPLY -> VHTwitterReply(TwitterPostDetailReplyItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.LINKEDIN_COMMENT -> VHLinkedinComment(LinkedinCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_COMMENT -> VHInstagramComment(InstagramCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FIRST_COMMENT -> VHFirstComment(PublishedPostFirstCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_ANSWER -> VHGmbAnswer(GmbAnswerItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_HASHTAG -> VHInstagramHashtag(InstagramHashtagItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_STORY -> VHInstagramStory(InstagramStoryItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_STORY_DETAIL -> VHInstagramStoryDetail(InstagramStoryDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TIKTOK_COMMENT -> VHTiktokComment(TiktokCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.MASTODON_COMMENT -> VHMastodonComment(MastodonPostCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false), callBack)
            ViewModel.BLUESKY_REPLY -> VHBlueskyReply(BlueskyReplyItemBinding.inflate(LayoutInflater.from(ctx), parent, false), callBack)
            ViewModel.FACEBOOK_STORY -> VHFacebookStory(FacebookStoryItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK_STORY_DETAIL -> VHFacebookStoryDetail(FacebookStoryDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.SHIMMER -> VHShimmer(ShimmerViewBinding.inflate(LayoutInflater.from(ctx), parent, false))
            else -> VHDummy(DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
        }
    }

    override fun getItemCount(): Int {
        // Counts every row in one list: filter row, cards, detail header, comments, replies and
        // shimmer footer alike.
        return publishedPostsViewHolder.size
    }

    override fun getItemViewType(position: Int): Int {
        // The row's own type field chooses the holder. It must be one of the constants handled in
        // onCreateViewHolder, or the row gets a VHDummy.
        return publishedPostsViewHolder[position].type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list goes to the base class, which calls the two-argument
        // onBindViewHolder for a full bind. Otherwise only payloads[0] is examined, so when
        // RecyclerView merges several payload changes for one row before binding, the later
        // strings are ignored. Holder types missing from this chain, such as VHTikTok,
        // VHPinterest, VHThreads, VHFilter, VHLinkedinComment and the story holders, do nothing on
        // a payload change and keep what they showed.
        if(payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            if(holder is VHFacebook) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
                // This runs for every payload, not only "like", and requires ctx to be
                // MainActivity because of the cast. The likes-count tap stays disabled while the
                // filter's post type is REELS.
                holder.likeCountFrame.isEnabled = (ctx as MainActivity).publishedPostFilterModel.network_post_type != NetworkPostType.REELS

            } else if(holder is VHTwitter) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHLinkedin) {
                if (payloads[0] == "like") {
                    // LinkedIn list rows also pass the presenter into setPayloadData, so the
                    // holder gets the same presenter as in its full bind.
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition], presenter,currentBrand)

                }
            } else if(holder is VHInstagram) {
                if (payloads[0] == "like")
                    // Instagram list rows also get intentCode, the value given at construction or
                    // assigned since.
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],intentCode,currentBrand)
            } else if(holder is VHGmb) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition])
            } else if(holder is VHFacebookGroup) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition])
            } else if(holder is VHGmbMonitor) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHGmbReplyMonitor) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHGmbQuestion) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHMastodon) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHBluesky){
                // Bluesky list rows refresh for any payload string, "updateReply" included, while
                // most list holders act only on "like".
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],intentCode,currentBrand)
            } else if(holder is VHFacebookPost) {
                 // "showViewMore" reveals the load-more strip of a detail header and shows its
                 // spinner while PostDetailPresenterImpl.isCommentsLoading is true. Under any
                 // other presenter the spinner keeps its previous visibility. The click handlers
                 // in the full bind set that flag and post this payload to position 0, so the
                 // detail header must be the first row.
                 if (payloads[0] == "showViewMore") {
                     holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                     holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                     if(presenter is PostDetailPresenterImpl){
                         if((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                             holder.progress.visibility = View.VISIBLE
                         } else  {
                             holder.progress.visibility = View.INVISIBLE
                         }
                     }
                 } else {
                     // "hideViewMore" only hides the strip. Any other string, "like" included,
                     // refreshes the header through setPayloadData.
                     if (payloads[0] == "hideViewMore")
                         holder.viewMoreCommentsFrame.visibility = View.GONE
                     else
                         holder.setPayloadData(
                             ctx,
                             publishedPostsViewHolder[holder.absoluteAdapterPosition],
                             presenter,currentBrand
                         )
                 }
                 // This runs for every payload and requires ctx to be PostDetailActivity. Its
                 // networkPostType decides, and the likes-count tap is disabled for REELS.
                 holder.like_count_frame.isEnabled =
                     (ctx as PostDetailActivity).networkPostType != NetworkPostType.REELS
            } else if(holder is VHFacebookComment) {
                // Facebook comment rows refresh only on "like", but the REELS check below runs for
                // any payload and also needs a PostDetailActivity.
                if (payloads[0] == "like")
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition],
                        presenter
                    )
                holder.likeCountFrame.isEnabled =
                    (ctx as PostDetailActivity).networkPostType != NetworkPostType.REELS
            } else if(holder is VHTwitterPost) {
                // The Twitter detail header uses the same payload split as the Facebook one. Its
                // refresh branch passes only the row and brand, not the presenter.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition], currentBrand
                        )
                }
            } else if(holder is VHLinkedinPost) {
                // The LinkedIn detail header uses the same three-way split. Its refresh passes
                // presenter and brand.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        val pres = presenter as PostDetailPresenterImpl
                        if(pres.isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter, currentBrand
                        )
                }
            } else if(holder is VHTwitterReply) {
                if (payloads[0] == "like")
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition], currentBrand
                    )
            } else if(holder is VHInstagramPost) {
                // The Instagram detail header refresh also carries intentCode along with presenter
                // and brand.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,
                            intentCode, currentBrand
                        )
                }
            } else if(holder is VHTiktokPost) {
                // The TikTok detail header uses the same split. Its load-more click in the full
                // bind is what posts "showViewMore" to row 0.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,
                            intentCode,currentBrand
                        )
                }
            } else if(holder is VHMastodonPost) {
                // For the Mastodon detail header, the "like" payload sent by updateMastodonPost is
                // neither view-more string, so it falls to setPayloadData here.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,currentBrand
                        )
                }
            } else if(holder is VHThreadsPost) {
                // The Threads detail header follows the same split, with presenter and brand on
                // refresh.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,currentBrand
                        )
                }
            } else if(holder is VHBlueskyDetail) {
                // For the Bluesky detail header, the "like" payload from updateBlueskyPost lands
                // in the else branch and calls setPayloadData with row and brand.
                if(payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading){
                            holder.progress.visibility = View.VISIBLE
                        } else {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else{
                    if(payloads[0] == "hideViewMore"){
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    } else {
                        holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
                    }
                }
            } else if(holder is VHFacebookGroupPost) {
                // The Facebook group detail header has the same handling as the Facebook page
                // header, without the REELS check.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if (presenter is PostDetailPresenterImpl) {
                        if ((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter, currentBrand
                        )
                }
            } else if (holder is VHMonitorGmbQuestionDetail) {
                // The GMB question header uses the same flag and payloads but labels the strip
                // with the answers string instead of the comments one.
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_answers)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if (presenter is PostDetailPresenterImpl) {
                        if ((presenter as PostDetailPresenterImpl).isCommentsLoading) {
                            holder.progress.visibility = View.VISIBLE
                        } else {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand
                        )
                }
            } else if(holder is VHInstagramComment) {
                // These comment, first-comment and answer holders refresh on any payload string,
                // without checking its value.
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],presenter,currentBrand)
            } else if(holder is VHFirstComment) {
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],presenter,currentBrand)
            } else if(holder is VHGmbAnswer) {
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHTiktokComment) {
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],presenter, currentBrand )
            } else if(holder is VHMastodonComment) {
                // Mastodon comments tell two payloads apart. "like" reloads counts from the row's
                // model, and "updateReply" calls the holder's own updateReply without reading the
                // list. Any other string does nothing.
                if(payloads[0] == "like") {
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand
                    )
                } else if(payloads[0] == "updateReply") {
                    holder.updateReply()
                }
            } else if(holder is VHBlueskyReply) {
                // Bluesky replies follow the same two-payload rule as Mastodon comments, but their
                // refresh also passes the presenter.
                if(payloads[0] == "like") {
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition], presenter, currentBrand
                    )
                } else if(payloads[0] == "updateReply") {
                    holder.updateReply()
                }
            }
            else if (holder is VHShimmer) {
                // footerType 0 means the footer is still loading, so the spinner is on and retry
                // is off. 1 hides both. Any other value leaves both views as the holder last had
                // them.
                when (publishedPostsViewHolder[holder.absoluteAdapterPosition].footerType) {
                    0 -> {
                        holder.progress.visibility = View.VISIBLE
                        holder.retry.visibility = View.GONE
                    }
                    1 -> {
                        holder.progress.visibility = View.GONE
                        holder.retry.visibility = View.GONE
                    }
                }
                // Retry reloads through whichever presenter the adapter holds. The published-posts
                // presenter re-requests the networks chosen in MainActivity's filter, and the
                // monitor presenter reloads its column. Under any other presenter the tap does
                // nothing.
                holder.retry.setOnClickListener {
                    when (presenter) {
                        is PublishedPostsPresenterImpl -> (presenter as PublishedPostsPresenterImpl).handlePosts(
                            (ctx as MainActivity).publishedPostFilterModel.networks
                        )
                        is MonitorHandlerPresenterImpl -> (presenter as MonitorHandlerPresenterImpl).contract.reloadColumn()
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full bind: the row at the holder's absoluteAdapterPosition is passed to the holder's
        // setData, and then click listeners are attached. Listeners that capture postData keep
        // using that object until the row is bound again. Listeners that read
        // publishedPostsViewHolder inside the click get whatever sits at the holder's current
        // position at tap time.
        if(holder is VHFilter){
            // The filter opens only under the published-posts presenter, only while its view is
            // not refreshing, and only when ctx is MainActivity. In every other case the tap is
            // ignored.
            holder.publishedFilterFrame.setOnClickListener {
                if(presenter is PublishedPostsPresenterImpl){
                    if(!(presenter as PublishedPostsPresenterImpl).view.refreshing) {
                        if(ctx is MainActivity) (ctx as MainActivity).startPublishedPostsFilter()
                    }
                }
            }
            holder.filterLabel.typeface = FontsHelper.get(ctx,
                FontsConstants.SEMIBOLD)
        }
        else if(holder is VHFacebook){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand, intentCode)
            holder.likeFrame.setOnClickListener {
                // The like button is disabled on the tap itself, so a second tap cannot send a
                // second request while the first is in flight. Nothing in this branch enables it
                // again.
                holder.likeFrame.isEnabled = false
                holder.likeFrame.startAnimation(bounceAnim)
                // The liked state comes from the model captured at bind time. has_liked true sends
                // the unlike request, and false or null sends the like request. The icon flips
                // before the request returns. On failure, notifyDataSetChanged rebinds every row
                // from the list, which still holds the unchanged model.
                if(postData.data?.facebookPost?.likes?.has_liked == true){
                    holder.like.setImageResource(R.drawable.ic_fb_like_unselected)
                    postActionsPresenter.dislikeFacebookPost(postData,{
                        dislikeFacebookPostSuccess(it)
                    },{
                        RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                    })
                }
                else {
                    holder.like.setImageResource(R.drawable.ic_fb_like_selected)
                    postActionsPresenter.likeFacebookPost(postData, {
                        likeFacebookPostSuccess(it)
                    }, {
                        RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                    })
                }
            }
            // The likes list is tappable only inside MainActivity and only when the filter's post
            // type is not REELS. In any other activity it is disabled.
            holder.likeCountFrame.isEnabled = if(ctx is MainActivity) (ctx as MainActivity).publishedPostFilterModel.network_post_type != NetworkPostType.REELS else false
            holder.likeCountFrame.setOnClickListener {
                // Opens the likes sheet with NETWORK set to FACEBOOK_PAGE, TYPE 1 and the row
                // captured at bind time. The cast requires ctx to be an AppCompatActivity.
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                bundle.putInt("NETWORK",NetworkObject.FACEBOOK_PAGE)
                bundle.putInt("TYPE",1)
                bundle.putParcelable("VIEWMODEL",postData)
                likesFragment.arguments = bundle
                likesFragment.show((ctx as AppCompatActivity).supportFragmentManager, "LIKES")
            }
        }
        else if(holder is VHFacebookStory){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(
                ctx,
                postData, presenter, currentBrand,
                intentCode
            )
        }
        else if(holder is VHTwitter){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData, currentBrand, intentCode)

            val twitterPost = postData.data?.twitterPost
            // These ids decide whether the post is the signed-in channel's own retweet. Each falls
            // back to an empty string when the channel entry or the post author is missing.
            val userProfileId = channelsMap[NetworkObject.TWITTER_USER]?.profile_id ?: ""
            val postProfileId = twitterPost?.user?.id ?: ""

            // Every Twitter listener is attached only when the row has a twitterPost. The lambdas
            // capture twitterPost, so they act on the post as it was at bind time.
            if(twitterPost != null) {
                holder.moreFrame.setOnClickListener {
                    // On the published-posts screen, the options sheet gets the adapter's network
                    // value. Elsewhere, OtherPostsOptionsFragment gets TWITTER_USER. Both casts to
                    // MainActivity sit inside try, so on another activity the tap only prints a
                    // stack trace.
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val twitterPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            bundle.putInt("NETWORK", network)
                            twitterPostOptionsFragment.arguments = bundle
                            twitterPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "TWITTEROPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        try {
                            val twitterPostOptionsFragment = OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            bundle.putInt("NETWORK", NetworkObject.TWITTER_USER)
                            twitterPostOptionsFragment.arguments = bundle
                            twitterPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "TWITTEROPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                holder.reTweetFrame.setOnClickListener {
                    // A new dialog is built on every tap. Its first action reads undo only when
                    // the post is retweeted and the channel's profile id equals the post author's
                    // id. With channel id "42", a retweeted post by "42" shows undo, while a
                    // retweeted post by "7" still shows retweet.
                    val retweetDialog = Dialog(ctx)
                    val retweetDialogBinding = DialogRetweetBinding.inflate(retweetDialog.layoutInflater)
                    retweetDialog.setContentView(retweetDialogBinding.root)
                    retweetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    retweetDialogBinding.retweet.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    retweetDialogBinding.quote.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                    if (twitterPost.retweeted && userProfileId == postProfileId) retweetDialogBinding.retweet.text =
                        ctx.resources.getString(R.string.action_undo_retweet) else retweetDialogBinding.retweet.text =
                            ctx.resources.getString(R.string.action_retweet)

                    retweetDialogBinding.retweetFrame.setOnClickListener {
                        // The dialog closes right after the request starts, without waiting for
                        // it. The success lambda receives a status code: anything but 200 shows a
                        // toast, and 200 applies undoRetweetPostSuccess or retweetPostSuccess,
                        // using the retweeted flag captured at bind time. The failure lambda
                        // re-enables reTweetFrame.
                        postActionsPresenter.reTweet(twitterPost, userProfileId, postProfileId, ViewModel.TWITTER, {
                            MLog.e("RES",it.toString())
                            if(it != 200) {
                                Toast.makeText(ctx,"Post action failed!", Toast.LENGTH_SHORT).show()
                            } else if (twitterPost.retweeted && userProfileId == postProfileId) undoRetweetPostSuccess(postData)
                            else retweetPostSuccess(postData)
                        },{
                            holder.reTweetFrame.isEnabled = true
                        })
                        retweetDialog.dismiss()

                    }

                    retweetDialogBinding.quoteFrame.setOnClickListener {
                        // Quote leaves the list for the quote compose screen with the row captured
                        // at bind time, then closes the dialog.
                        val intentScreenActions = IntentScreenActions(ctx)
                        intentScreenActions.gotoTwitterQuoteComposePage(postData)
                        retweetDialog.dismiss()
                    }

                    retweetDialog.show()
                }

                // favorited true sends the unlike request, and false or null sends the like
                // request. The guard works as on the Facebook card: disable, animate, flip the
                // icon, then redraw the whole list on failure.
                holder.likeFrame.setOnClickListener {
                    holder.likeFrame.isEnabled = false
                    holder.likeFrame.startAnimation(bounceAnim)
                    if(postData.data?.twitterPost?.favorited == true){
                        holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                        postActionsPresenter.dislikeTwitterPost(postData,{
                            dislikeTwitterPostSuccess(it)
                        },{
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }else{
                        holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                        postActionsPresenter.likeTwitterPost(postData,{
                            likeTwitterPostSuccess(it)
                        },{
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }
            }
        }
        else if(holder is VHLinkedin){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData, presenter, currentBrand, intentCode)
            // LinkedIn listeners are attached only when the row has a linkedinPost. The options
            // sheet uses the bind-time row, and the likes sheet re-reads it at tap time.
            if(postData.data?.linkedinPost != null){
                holder.moreFrame.setOnClickListener {
                    if(presenter is PublishedPostsPresenterImpl) {
                        try {
                            val linkedinPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            bundle.putInt("NETWORK", network)
                            linkedinPostOptionsFragment.arguments = bundle
                            linkedinPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "LINKEDINOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else{
                        try {
                            val optionsFragment = OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            bundle.putInt("NETWORK", NetworkObject.LINKEDIN_PAGE)
                            optionsFragment.arguments = bundle
                            optionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "TWITTEROPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The likes sheet passes the adapter's network value with TYPE 1. Unlike the
                // options sheet, its MainActivity cast is outside any try.
                holder.likeCountLayout.setOnClickListener {
                    val likesFragment = LikesFragment()
                    val bundle = Bundle()
                    bundle.putInt("NETWORK",network)
                    bundle.putInt("TYPE",1)
                    bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                    likesFragment.arguments = bundle
                    likesFragment.show((ctx as MainActivity).supportFragmentManager, "LIKES")
                }
            }
        }
        else if(holder is VHInstagram){
            MLog.e("INTENT CODE",intentCode.toString())
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],
                intentCode,
                currentBrand
            )
            // The post is read once at bind. collabFrame captures it, while the options sheet
            // reads the row again through the holder position when tapped.
            val instagramPost = publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.instagramPost
            if(instagramPost != null){

                holder.moreFrame.setOnClickListener {
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val instagramPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.absoluteAdapterPosition]
                            )
                            bundle.putInt("NETWORK", network)
                            instagramPostOptionsFragment.arguments = bundle
                            instagramPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "INSTAGRAMOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else {
                        try {
                            val facebookPostOptionsFragment = OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.absoluteAdapterPosition]
                            )
                            bundle.putInt("NETWORK", NetworkObject.INSTAGRAM_USER)
                            facebookPostOptionsFragment.arguments = bundle
                            facebookPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "INSTAGRAMOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                holder.collabFrame.setOnClickListener {
                    val collaboratorsFragment = CollaboratorsFragment()
                    // Collaborators are split by exact inviteStatus text. For three collaborators
                    // marked "Accepted", "Pending" and any third value, the sheet gets one
                    // accepted entry and one awaiting entry, and the third appears in neither
                    // list.
                    val acceptedList = ArrayList(instagramPost.collaborators.filter { it.inviteStatus == "Accepted" })
                    val pendingList  = ArrayList(instagramPost.collaborators.filter { it.inviteStatus == "Pending" })
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("ACCEPTED", acceptedList)
                    bundle.putParcelableArrayList("AWAITING", pendingList)
                    collaboratorsFragment.arguments = bundle
                    collaboratorsFragment.show((ctx as AppCompatActivity).supportFragmentManager, "COLLABORATORSVIEW")
                }
            }
        }
        else if(holder is VHInstagramStory){
            MLog.e("INTENT CODE", intentCode.toString())
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],
                intentCode
            )
            // Story rows get no brand in setData and offer only the options sheet, and only when
            // the row has an instagramPost.
            if (publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.instagramPost != null) {

                holder.moreFrame.setOnClickListener {
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val instagramPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.absoluteAdapterPosition]
                            )
                            bundle.putInt("NETWORK", network)
                            instagramPostOptionsFragment.arguments = bundle
                            instagramPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "INSTAGRAMOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        try {
                            val facebookPostOptionsFragment =  OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", publishedPostsViewHolder[holder.absoluteAdapterPosition])
                            bundle.putInt("NETWORK", NetworkObject.INSTAGRAM_USER)
                            facebookPostOptionsFragment.arguments = bundle
                            facebookPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "INSTAGRAMOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        else if(holder is VHGmb){
            // GMB list rows are filled from the context and the row alone. The options sheet is
            // offered only when the row has a gmbPost.
            holder.setData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition])
            if(publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.gmbPost != null){
                holder.moreFrame.setOnClickListener{
                    if(presenter is PublishedPostsPresenterImpl){
                        try{
                            val gmbOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                            // Under the published-posts presenter the sheet gets the adapter's
                            // network value. Otherwise it always gets GOOGLE_MY_BUSINESS_PAGE.
                            bundle.putInt("NETWORK",network)
                            gmbOptionsFragment.arguments = bundle
                            gmbOptionsFragment.show((ctx as MainActivity).supportFragmentManager,"GMBOPTIONS")
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    else {
                        try {
                            val facebookPostOptionsFragment =  OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", publishedPostsViewHolder[holder.absoluteAdapterPosition])
                            bundle.putInt("NETWORK", NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
                            facebookPostOptionsFragment.arguments = bundle
                            facebookPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "GMBOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        else if(holder is VHFacebookGroup){
            holder.setData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition], presenter, currentBrand, intentCode)
            // Both presenter cases pass FACEBOOK_GROUP as the network and differ only in the sheet
            // class. This listener is attached without checking that the row has a post.
            holder.moreFrame.setOnClickListener {
                if(presenter is PublishedPostsPresenterImpl) {
                    try {
                        val facebookGroupPostOptionsFragment = PublishedPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "VIEWMODEL",
                            publishedPostsViewHolder[holder.absoluteAdapterPosition]
                        )
                        bundle.putInt("NETWORK", NetworkObject.FACEBOOK_GROUP)
                        facebookGroupPostOptionsFragment.arguments = bundle
                        facebookGroupPostOptionsFragment.show(
                            (ctx as MainActivity).supportFragmentManager,
                            "FACEBOOKOPTIONS"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else{
                    try {
                        val facebookGroupPostOptionsFragment = OtherPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "VIEWMODEL",
                            publishedPostsViewHolder[holder.absoluteAdapterPosition]
                        )
                        bundle.putInt("NETWORK", NetworkObject.FACEBOOK_GROUP)
                        facebookGroupPostOptionsFragment.arguments = bundle
                        facebookGroupPostOptionsFragment.show(
                            (ctx as MainActivity).supportFragmentManager,
                            "FACEBOOKOPTIONS"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            // Long press copies the post message, or an empty string when there is none. It
            // returns true so the long press is consumed.
            holder.status.setOnLongClickListener {
                ClipBoardManager.copy(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.facebookPost?.message ?: "",ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
        }
        else if(holder is VHTikTok){
            MLog.e("INTENT CODE",intentCode.toString())
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],
                intentCode
            )
            // TikTok rows wire only the options sheet, and only when the row has a tikTokPost. The
            // other network's sheet gets TIKTOK.
            if(publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.tikTokPost != null){
                holder.moreFrame.setOnClickListener {
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val tikTokPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.absoluteAdapterPosition]
                            )
                            bundle.putInt("NETWORK", network)
                            tikTokPostOptionsFragment.arguments = bundle
                            tikTokPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "TIKTOKOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val tikTokPostOptionsFragment = OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.absoluteAdapterPosition]
                            )
                            bundle.putInt("NETWORK", NetworkObject.TIKTOK)
                            tikTokPostOptionsFragment.arguments = bundle
                            tikTokPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "TIKTOKOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        else if(holder is VHPinterest){
            MLog.e("INTENT CODE",intentCode.toString())
            // Pinterest rows locate their model through adapterPosition rather than
            // absoluteAdapterPosition, both at bind and inside the click.
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.adapterPosition],
                intentCode,
                currentBrand
            )

            if(publishedPostsViewHolder[holder.adapterPosition].data?.pinterestPost != null){
                holder.moreFrame.setOnClickListener {
                    // The whole tap, both casts included, is inside one try with an empty catch,
                    // so any failure ends the tap with no output.
                    try {
                        if (presenter is PublishedPostsPresenterImpl) {
                            val pinterestPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.adapterPosition]
                            )
                            bundle.putInt("NETWORK", network)
                            pinterestPostOptionsFragment.arguments = bundle
                            pinterestPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "PINTERESTOPTIONS"
                            )
                        } else {
                            val pinterestPostOptionsFragment = OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "VIEWMODEL",
                                publishedPostsViewHolder[holder.adapterPosition]
                            )
                            bundle.putInt("NETWORK", NetworkObject.PINTEREST_USER)
                            pinterestPostOptionsFragment.arguments = bundle
                            pinterestPostOptionsFragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "PINTERESTOPTIONS"
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        else if(holder is VHMastodon){
            MLog.e("INTENT CODE",intentCode.toString())
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],
                currentBrand,
                intentCode
            )
            val mastodonPost = publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.mastodonPost
            // moreFrame, likeFrame and reTweetFrame are wired only when the row has a
            // mastodonPost. Each request is sent with ViewModel.MASTODON as its row type.
            if(mastodonPost != null){

                holder.moreFrame.setOnClickListener {
                    // The sheet class depends on the presenter, but the network is always
                    // MASTODON. The cast needs only an AppCompatActivity.
                    val optionsFragment: BottomSheetDialogFragment = if (presenter is PublishedPostsPresenterImpl) PublishedPostsOptionsFragment() else OtherPostsOptionsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                    bundle.putInt("NETWORK", NetworkObject.MASTODON)
                    optionsFragment.arguments = bundle
                    optionsFragment.show((ctx as AppCompatActivity).supportFragmentManager, "MASTODONOPTIONS")
                }

                holder.likeFrame.setOnClickListener {
                    holder.likeFrame.startAnimation(bounceAnim)
                    // favourited true sends the unlike request, and false or null sends the like
                    // request. Both outcomes of a like or unlike redraw the whole list, so the row
                    // is drawn again from whatever its model holds at that time.
                    if(postData.data?.mastodonPost?.favourited == true){
                        holder.like.setImageResource(R.drawable.ic_favourite_unselected)
                        postActionsPresenter.disLikeMastodonPost(mastodonPost,ViewModel.MASTODON,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                    else {
                        holder.like.setImageResource(R.drawable.ic_favourite_selected)
                        postActionsPresenter.likeMastodonPost(
                            mastodonPost,
                            ViewModel.MASTODON,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                }

                holder.reTweetFrame.setOnClickListener {
                    holder.reTweet.startAnimation(bounceAnim)
                    // Boost follows the reblogged flag in the same way. Success goes to
                    // boostPostSuccess or undoBoostPostSuccess through method references matching
                    // their (Post, Int) signature, and failure redraws the list.
                    if(postData.data?.mastodonPost?.reblogged == true){
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoBoostMastodonPost(mastodonPost,ViewModel.MASTODON,this::undoBoostPostSuccess,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.boostMastodonPost(
                            mastodonPost,
                            ViewModel.MASTODON,
                            this::boostPostSuccess,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                }
            }
        }
        else if(holder is VHThreads) {
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(
                ctx, postData, currentBrand,
                intentCode
            )
            // Threads rows offer only the options sheet. Both presenter cases pass THREADS and
            // need ctx to be MainActivity inside the try.
            if (postData.data?.threadsPost != null) {
                holder.moreFrame.setOnClickListener {
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val fragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            bundle.putInt("NETWORK", NetworkObject.THREADS)
                            fragment.arguments = bundle
                            fragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "THREADSOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val fragment = OtherPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            bundle.putInt("NETWORK", NetworkObject.THREADS)
                            fragment.arguments = bundle
                            fragment.show(
                                (ctx as MainActivity).supportFragmentManager,
                                "THREADSOPTIONS"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        else if(holder is VHMastodonPost){
            MLog.e("INTENT CODE",intentCode.toString())
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(
                ctx,
                postData,
                presenter, currentBrand)
            val mastodonPost = postData.data?.mastodonPost
            // Detail header requests carry MASTODON_DETAIL. Unlike the list card, only an explicit
            // favourited false leads to a like here, and true or null sends the unlike.
            if(mastodonPost != null){

                holder.likeFrame.setOnClickListener {
                    val post = mastodonPost
                    holder.likeFrame.startAnimation(bounceAnim)
                    if(post.favourited == false){
                        holder.like.setImageResource(R.drawable.ic_favourite_selected)
                        postActionsPresenter.likeMastodonPost(
                            post,
                            ViewModel.MASTODON_DETAIL,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.like.setImageResource(R.drawable.ic_favourite_unselected)
                        postActionsPresenter.disLikeMastodonPost(post,ViewModel.MASTODON_DETAIL,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                holder.reTweetFrame.setOnClickListener {
                    val post = mastodonPost
                    holder.reTweet.startAnimation(bounceAnim)
                    // Likewise, only reblogged false boosts, and true or null undoes the boost.
                    if(post.reblogged == false){
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.boostMastodonPost(
                            post,ViewModel.MASTODON_DETAIL,
                            this::boostPostSuccess,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoBoostMastodonPost(post,ViewModel.MASTODON_DETAIL,this::undoBoostPostSuccess,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }
            }
        }
        else if(holder is VHTiktokPost){
            MLog.e("INTENT CODE",intentCode.toString())
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],
                presenter, intentCode,
                currentBrand
            )

            // Load more comments: a request starts only when none is running, the flag is then set
            // true either way, and row 0 gets "showViewMore" so the header's spinner appears.
            // Repeated taps while loading only post the payload again.
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }
        }
        else if(holder is VHPinterestPost){
            MLog.e("INTENT CODE",intentCode.toString())
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.adapterPosition],
                presenter,
                intentCode,
                currentBrand
            )
        }
        else if(holder is VHThreadsPost){
            MLog.e("INTENT CODE",intentCode.toString())
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],
                presenter,
                currentBrand)
        }
        else if(holder is VHBluesky){
            MLog.e("INTENT CODE",intentCode.toString())
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData, currentBrand, intentCode)

            // Listeners attach only when the row has a blueskyPost and capture it, so each tap
            // reads isLiked and reposted from the object bound here. Only false likes or reposts,
            // and true or null undoes. Like results just redraw the list. Repost results go
            // through repostPostSuccess and unRepostPostSuccess, which edit the post and call
            // updateBlueskyPost.
            val blueskyPost = postData.data?.blueskyPost
            if(blueskyPost != null){

                holder.moreFrame.setOnClickListener {
                    val optionsFragment: BottomSheetDialogFragment = if (presenter is PublishedPostsPresenterImpl) PublishedPostsOptionsFragment() else OtherPostsOptionsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                    bundle.putInt("NETWORK", NetworkObject.BLUESKY)
                    optionsFragment.arguments = bundle
                    // The network is always BLUESKY, and the cast needs only an AppCompatActivity.
                    optionsFragment.show((ctx as AppCompatActivity).supportFragmentManager, "BLUESKYOPTIONS")
                }

                holder.frameLike.setOnClickListener {
                    holder.frameLike.startAnimation(bounceAnim)
                    if(blueskyPost.isLiked == false){
                        holder.ivLike.setImageResource(R.drawable.ic_like_heart_selected)
                        postActionsPresenter.likeBlueskyPost(blueskyPost, ViewModel.BLUESKY,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.ivLike.setImageResource(R.drawable.ic_like_heart_unselected)
                        postActionsPresenter.disLikeBlueskyPost(blueskyPost,ViewModel.BLUESKY,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                holder.repostFrame.setOnClickListener {
                    holder.ivRepost.startAnimation(bounceAnim)
                    if(blueskyPost.reposted == false){
                        holder.ivRepost.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.repostBlueskyPost(blueskyPost, ViewModel.BLUESKY,
                            this::repostPostSuccess,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.ivRepost.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoRepostBlueskyPost(blueskyPost,ViewModel.BLUESKY,this::unRepostPostSuccess,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }
            }
        }
        else if(holder is VHBlueskyDetail){
            MLog.e("INTENT CODE",intentCode.toString())
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            // The detail header sends ViewModel.BLUESKY rather than BLUESKY_DETAIL.
            // updateBlueskyPost singles out only BLUESKY_REPLY, so either type makes it match on
            // blueskyPost.
            holder.setData(ctx,postData, currentBrand)

            val blueskyPost = postData.data?.blueskyPost
            if(blueskyPost != null){
                holder.frameLike.setOnClickListener {
                    val post = blueskyPost
                    holder.frameLike.startAnimation(bounceAnim)
                    if(post.isLiked == false){
                        holder.ivLike.setImageResource(R.drawable.ic_like_heart_selected)
                        postActionsPresenter.likeBlueskyPost(
                            post,
                            ViewModel.BLUESKY,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.ivLike.setImageResource(R.drawable.ic_like_heart_unselected)
                        postActionsPresenter.disLikeBlueskyPost(post,ViewModel.BLUESKY,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                holder.repostFrame.setOnClickListener {
                    val post = blueskyPost
                    holder.ivRepost.startAnimation(bounceAnim)
                    if(post.reposted == false){
                        holder.ivRepost.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.repostBlueskyPost(
                            post, ViewModel.BLUESKY,
                            this::repostPostSuccess,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.ivRepost.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoRepostBlueskyPost(post,ViewModel.BLUESKY,this::unRepostPostSuccess,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }
            }
        }
        else if (holder is VHGmbMonitor) {
            // Monitor GMB rows without a reply get only setData, with no listeners from the
            // adapter.
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand
            )
        }
        else if (holder is VHGmbReplyMonitor) {
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand
            )
            // Each tap builds a fresh confirm dialog, and No only closes it.
            holder.delete.setOnClickListener {
                val dialog = Dialog(ctx)
                val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                dialog.setContentView(deleteDialogBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                deleteDialogBinding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                deleteDialogBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                deleteDialogBinding.no.typeface =
                    FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                deleteDialogBinding.yes.typeface =
                    FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                deleteDialogBinding.no.setOnClickListener {
                    dialog.dismiss()
                }
                // Yes shows MainActivity's progress bar, records the row position at that moment
                // and starts deleteGMBReply, closing the dialog without waiting. Both outcomes
                // hide the progress bar. Only success redraws the recorded row.
                deleteDialogBinding.yes.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        (ctx as MainActivity).showProgressBar()
                    }
                    val position = holder.absoluteAdapterPosition
                    postActionsPresenter.deleteGMBReply(
                        publishedPostsViewHolder[position],
                        {
                            RunOnUiThread(ctx).safely {
                                (ctx as MainActivity).dismissProgressBar()
                                notifyItemChanged(position) // the row becomes the review without its reply
                            }
                        },
                        {
                            RunOnUiThread(ctx).safely {
                                (ctx as MainActivity).dismissProgressBar()
                            }
                        }
                    )
                    dialog.dismiss()
                }

                dialog.show()
            }
        }
        else if (holder is VHGmbQuestion) {
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,currentBrand,intentCode)
            // Question rows always wire the options sheet. The published-posts case passes the
            // adapter's network, and the other case passes GOOGLE_MY_BUSINESS_PAGE.
            holder.moreFrame.setOnClickListener {
                if(presenter is PublishedPostsPresenterImpl){
                    try{
                        val gmbOptionsFragment = PublishedPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                        bundle.putInt("NETWORK",network)
                        gmbOptionsFragment.arguments = bundle
                        gmbOptionsFragment.show((ctx as MainActivity).supportFragmentManager,"GMBOPTIONS")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                else {
                    try {
                        val facebookPostOptionsFragment =  OtherPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("VIEWMODEL", publishedPostsViewHolder[holder.absoluteAdapterPosition])
                        bundle.putInt("NETWORK", NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
                        facebookPostOptionsFragment.arguments = bundle
                        facebookPostOptionsFragment.show(
                            (ctx as MainActivity).supportFragmentManager,
                            "GMBOPTIONS"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
        }

        else if(holder is VHFacebookPost){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
            // This is the same load-more guard as the TikTok header: request only when idle, set
            // the flag, and post "showViewMore" to row 0.
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }

            // Detail holders need ctx to be PostDetailActivity. REELS posts get a disabled
            // likes-count tap.
            holder.like_count_frame.isEnabled = if((ctx as PostDetailActivity).networkPostType == NetworkPostType.REELS) false else true
        }
        else if(holder is VHFacebookStoryDetail){
            val postData = publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
        }
        else if(holder is VHTwitterPost){
            val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,model,presenter, currentBrand, intentCode)

            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }

            // Unlike the list card, the detail dialog reads the row and the channel profile id at
            // tap time. A 200 response changes nothing locally, and any other status only shows a
            // toast. The dialog is shown only when the row has a twitterPost.
            holder.reTweetFrame.setOnClickListener {
                val retweetDialog = Dialog(ctx)
                val retweetDialogBinding = DialogRetweetBinding.inflate(retweetDialog.layoutInflater)
                retweetDialog.setContentView(retweetDialogBinding.root)
                retweetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                retweetDialogBinding.retweet.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                retweetDialogBinding.quote.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
                val post = model.data?.twitterPost

                val channelDetails = channelsMap[NetworkObject.TWITTER_USER]
                val userProfileId = channelDetails?.profile_id ?: ""
                val postProfileId = post?.user?.id ?: ""

                if(post != null) {
                    if (post.retweeted && userProfileId == postProfileId) retweetDialogBinding.retweet.text =
                        ctx.resources.getString(R.string.action_undo_retweet) else retweetDialogBinding.retweet.text =
                            ctx.resources.getString(R.string.action_retweet)

                    retweetDialogBinding.retweetFrame.setOnClickListener {
                        postActionsPresenter.reTweet(post, userProfileId, postProfileId, ViewModel.TWITTER, {
                            MLog.e("RES",it.toString())
                            if(it != 200) {
                                Toast.makeText(ctx,"Post action failed!", Toast.LENGTH_SHORT).show()
                            }
                        },{
                            holder.reTweetFrame.isEnabled = true
                        })
                        retweetDialog.dismiss()

                    }

                    retweetDialogBinding.quoteFrame.setOnClickListener {
                        val intentScreenActions = IntentScreenActions(ctx)
                        intentScreenActions.gotoTwitterQuoteComposePage(
                            publishedPostsViewHolder[holder.absoluteAdapterPosition]
                        )
                        retweetDialog.dismiss()
                    }

                    retweetDialog.show()
                }
            }
        }
        else if(holder is VHLinkedinPost){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }
        }
        else if(holder is VHInstagramPost){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, intentCode, currentBrand)
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }

            // Collaborators for the detail header are read at tap time and split by the same exact
            // status strings as on the list card.
            holder.collabFrame.setOnClickListener {
                val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
                val post = model.data?.instagramPost
                if(post != null){
                    val collaboratorsFragment = CollaboratorsFragment()
                    val acceptedList = ArrayList(post.collaborators.filter { it.inviteStatus == "Accepted" })
                    val pendingList  = ArrayList(post.collaborators.filter { it.inviteStatus == "Pending" })
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("ACCEPTED", acceptedList)
                    bundle.putParcelableArrayList("AWAITING", pendingList)
                    collaboratorsFragment.arguments = bundle
                    collaboratorsFragment.show((ctx as AppCompatActivity).supportFragmentManager, "COLLABORATORSVIEW")
                }
            }
        }
        else if(holder is VHInstagramStoryDetail){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData)
        }
        else if(holder is VHFacebookGroupPost){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }
        }
        else if(holder is VHMonitorGmbQuestionDetail){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,currentBrand)
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }
        }
        else if(holder is VHFacebookComment){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter)
            holder.likeCountFrame.isEnabled = if((ctx as PostDetailActivity).networkPostType == NetworkPostType.REELS) false else true
        }
        else if(holder is VHTwitterReply){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData, currentBrand)
            // Reply listeners attach only when the row has twReplies. Retweet sends the request
            // straight away with TWITTER_REPLY and no dialog, and its outcome only shows a toast
            // or re-enables the frame.
            val reply = postData.data?.twReplies
            val profileId = channelsMap[NetworkObject.TWITTER_USER]?.profile_id ?: ""
            val commentProfileId = reply?.user?.id ?: ""
            if(reply != null) {
                holder.reTweetFrame.setOnClickListener{
                        postActionsPresenter.reTweet(reply, profileId, commentProfileId, ViewModel.TWITTER_REPLY, {
                            MLog.e("RES",it.toString())
                            if(it != 200) {
                                Toast.makeText(ctx,"Post action failed!", Toast.LENGTH_SHORT).show()
                            }
                        },{
                            holder.reTweetFrame.isEnabled = true
                        })
                }
                holder.likeFrame.setOnClickListener {
                    holder.likeFrame.startAnimation(bounceAnim)
                    // Both branches send the same likeComment call for the reply, and only the
                    // icon drawn before it differs. The call is made only under
                    // PostDetailPresenterImpl.
                    if(publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.twitterPost?.favorited == true){
                        holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                        if(presenter is PostDetailPresenterImpl) (presenter as PostDetailPresenterImpl).likeComment(reply)
                    }
                    else {
                        holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                        if(presenter is PostDetailPresenterImpl) (presenter as PostDetailPresenterImpl).likeComment(reply)
                    }
                }
                // Tapping the retweet count opens the likes sheet with TYPE 2 only under the
                // published-posts presenter. With any other presenter the tap does nothing.
                holder.reTweetText.setOnClickListener{
                    if(presenter is PublishedPostsPresenterImpl) {
                        val likesFragment = LikesFragment()
                        val bundle = Bundle()
                        bundle.putInt("NETWORK",NetworkObject.TWITTER_USER)
                        bundle.putInt("TYPE",2)
                        bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                        likesFragment.arguments = bundle
                        likesFragment.show((ctx as MainActivity).supportFragmentManager, "LIKES")
                    }
                }
                // Options always use OtherPostsOptionsFragment with TWITTER_USER, shown on
                // PostDetailActivity's fragment manager.
                holder.moreFrame.setOnClickListener{
                    val post = publishedPostsViewHolder[holder.absoluteAdapterPosition]
                    val postOptionsFragment = OtherPostsOptionsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("VIEWMODEL",post)
                    bundle.putInt("NETWORK", NetworkObject.TWITTER_USER)
                    postOptionsFragment.arguments = bundle
                    postOptionsFragment.show((ctx as PostDetailActivity).supportFragmentManager, "TWITTEROPTIONS")
                }
            }
        }
        else if(holder is VHLinkedinComment){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter)
        }
        else if(holder is VHInstagramComment){
            val postData = publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
        }
        else if(holder is VHFirstComment){
            val postData = publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
        }
        else if(holder is VHGmbAnswer){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData, currentBrand, presenter)
        }
        else if(holder is VHInstagramHashtag){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,intentCode)
        }
        else if(holder is VHTiktokComment){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand)
        }
        else if(holder is VHMastodonComment){
            val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,model,currentBrand,presenter)

            // Requests carry MASTODON_COMMENT, so updateMastodonPost looks in mastodonComments.
            // Like and boost follow the detail header's rule: only an explicit false likes or
            // boosts. The delete frame is shown only when the MASTODON channel's profile id equals
            // the reply's accountId.
            val reply = publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.mastodonComments
            val profileId = channelsMap[NetworkObject.MASTODON]?.profile_id ?: ""
            val commentProfileId = reply?.accountId ?: ""

            if(reply != null) {
                holder.likeFrame.setOnClickListener {
                    val post = reply
                    holder.likeFrame.startAnimation(bounceAnim)
                    if(post.favourited == false){
                        holder.like.setImageResource(R.drawable.ic_favourite_selected)
                        postActionsPresenter.likeMastodonPost(
                            post,
                            ViewModel.MASTODON_COMMENT,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.like.setImageResource(R.drawable.ic_favourite_unselected)
                        postActionsPresenter.disLikeMastodonPost(post,ViewModel.MASTODON_COMMENT,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }


                holder.reTweetFrame.setOnClickListener {
                    val post = reply
                    holder.reTweet.startAnimation(bounceAnim)
                    if(post.reblogged == false){
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.boostMastodonPost(
                            post,ViewModel.MASTODON_COMMENT,
                            this::boostPostSuccess,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoBoostMastodonPost(post,ViewModel.MASTODON_COMMENT,this::undoBoostPostSuccess,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                if (profileId ==  commentProfileId){
                    holder.frmDelete.visibility = VISIBLE
                } else {
                    holder.frmDelete.visibility = GONE
                }
            }
        }
        else if(holder is VHBlueskyReply){
            MLog.e("INTENT CODE",intentCode.toString())
            val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,model,currentBrand,presenter)

            // Requests carry BLUESKY_REPLY, so updateBlueskyPost searches blueskyReplies. Only an
            // explicit false likes or reposts. The delete frame is shown only when the BLUESKY
            // channel's profile id equals the reply's profileId.
            val reply = publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.blueskyReplies
            val profileId = channelsMap[NetworkObject.BLUESKY]?.profile_id ?: ""
            val commentProfileId = reply?.profileId ?: ""

            if(reply != null) {
                holder.likeFrame.setOnClickListener {
                    val post = reply
                    holder.likeFrame.startAnimation(bounceAnim)
                    if(post.isLiked == false){
                        holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                        postActionsPresenter.likeBlueskyPost(
                            post, ViewModel.BLUESKY_REPLY,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                        postActionsPresenter.disLikeBlueskyPost(post,ViewModel.BLUESKY_REPLY,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }


                holder.reTweetFrame.setOnClickListener {
                    val post = reply
                    holder.reTweet.startAnimation(bounceAnim)
                    if(post.reposted == false){
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.repostBlueskyPost(
                            post,ViewModel.BLUESKY_REPLY,
                            this::repostPostSuccess,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoRepostBlueskyPost(post,ViewModel.BLUESKY_REPLY,this::unRepostPostSuccess,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                if (profileId ==  commentProfileId){
                    holder.frmDelete.visibility = VISIBLE
                } else {
                    holder.frmDelete.visibility = GONE
                }
            }
        }
        else if(holder is VHShimmer){
            // These are the same footer states as in the payload path: 0 means loading, and 1
            // hides both views.
            when(publishedPostsViewHolder[holder.absoluteAdapterPosition].footerType){
                0 -> {
                    holder.progress.visibility = VISIBLE
                    holder.retry.visibility = GONE
                }
                1 -> {
                    holder.progress.visibility = GONE
                    holder.retry.visibility = GONE
                }
            }
            holder.retry.setOnClickListener {
                if(presenter is PublishedPostsPresenterImpl){
                    (presenter as PublishedPostsPresenterImpl).handlePosts((ctx as MainActivity).publishedPostFilterModel.networks)
                }
                else if(presenter is MonitorHandlerPresenterImpl){
                    (presenter as MonitorHandlerPresenterImpl).contract.reloadColumn()
                }
            }
        }
    }

    /**
     * Shows a dialog for retweet or quote
     */
    private fun showTwitterRetweetDialog(
        post: TwitterPost,
        profileId: String,
        userProfileId: String,
        holder: RecyclerView.ViewHolder,
        twViewModel: ViewModel,
        view: View
    ) {
        // Builds the retweet-or-quote dialog for a list card. The first action reads undo only for
        // the channel's own retweet. Retweet hands off to onTwitterRetweetConfirmed, and quote
        // opens the compose screen with twViewModel.
        val twDialog = Dialog(ctx)
        val dialogBinding: DialogRetweetBinding = DialogRetweetBinding.inflate(twDialog.layoutInflater)
        twDialog.setContentView(dialogBinding.root)
        twDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialogBinding.retweet.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        dialogBinding.quote.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        if (post.retweeted && profileId == userProfileId) {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_undo_retweet)
        } else {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_retweet)
        }
        dialogBinding.retweetFrame.setOnClickListener { onTwitterRetweetConfirmed(post, profileId, userProfileId, holder, twViewModel, twDialog, it) }
        dialogBinding.quoteFrame.setOnClickListener {
            IntentScreenActions(ctx).gotoTwitterQuoteComposePage(twViewModel)
            twDialog.dismiss()
        }
        twDialog.show()
    }

    /**
     * Callback for retweet confirmation
     */
    private fun onTwitterRetweetConfirmed(
        post: TwitterPost,
        profileId: String,
        userProfileId: String,
        holder: RecyclerView.ViewHolder,
        twViewModel: ViewModel,
        twDialog: Dialog,
        view: View
    ) {
        (holder as VHTwitter).run {
            // The holder is cast to VHTwitter, so this fits list cards only. Success and failure
            // both pass the returned ViewModel to updatePost, which puts it back into the list by
            // Twitter id and redraws that row.
            reTweetFrame.startAnimation(bounceAnim)
            if (post.retweeted && profileId == userProfileId) {
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoRetweetPost(twViewModel, { updatePost(it) }, { updatePost(it) })
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.retweetPost(twViewModel, { updatePost(it) }, { updatePost(it) })
            }
        }
        twDialog.dismiss()
    }

    /**
     * Shows the collaborators sheet for a given post, splitting by the same exact status strings
     * as the inline handlers.
     */
    private fun showCollaboratorsView(post: com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post, view: View) {
        val dialog = CollaboratorsFragment()
        val acceptedList = ArrayList(post.collaborators.filter { it.inviteStatus == "Accepted" })
        val waitingList = ArrayList(post.collaborators.filter { it.inviteStatus == "Pending" })
        val args = Bundle()
        args.putParcelableArrayList("ACCEPTED", acceptedList)
        args.putParcelableArrayList("AWAITING", waitingList)
        dialog.arguments = args
        ctx.let { dialog.show((it as AppCompatActivity).supportFragmentManager, "COLLABORATORSVIEW") }
    }

    private fun onTwitterPostRetweetConfirmed(
        holder: RecyclerView.ViewHolder,
        post: TwitterPost,
        profileId: String,
        userProfileId: String,
        twPostDialog: Dialog,
        view: View
    ) {
        (holder as VHTwitterPost).run {
            // The holder is cast to VHTwitterPost, and the request uses the row at the holder's
            // current position rather than a captured model. Both outcomes return through
            // updatePost.
            reTweetFrame.startAnimation(bounceAnim)
            if (post.retweeted && profileId == userProfileId) {
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoRetweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.retweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            }
        }
        twPostDialog.dismiss()
    }

    private fun showTwitterReplyRetweetDialog(
        post: TwitterPost,
        profileId: String,
        userProfileId: String,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        // The reply dialog keeps the default window background and fonts, unlike the card dialogs,
        // which set a transparent background and semibold fonts.
        val twReplyDialog = Dialog(ctx)
        val dialogBinding: DialogRetweetBinding = DialogRetweetBinding.inflate(twReplyDialog.layoutInflater)
        twReplyDialog.setContentView(dialogBinding.root)
        if (post.retweeted && profileId == userProfileId) {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_undo_retweet)
        } else {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_retweet)
        }
        dialogBinding.retweetFrame.setOnClickListener { onTwitterReplyRetweetConfirmed(holder, post, profileId, userProfileId, twReplyDialog, it) }
        dialogBinding.quoteFrame.setOnClickListener {
            IntentScreenActions(ctx).gotoTwitterQuoteComposePage(publishedPostsViewHolder[(holder as VHTwitterReply).absoluteAdapterPosition])
            twReplyDialog.dismiss()
        }
        twReplyDialog.show()
    }

    private fun onTwitterReplyRetweetConfirmed(
        holder: RecyclerView.ViewHolder,
        post: TwitterPost,
        profileId: String,
        userProfileId: String,
        twReplyDialog: Dialog,
        view: View
    ) {
        (holder as VHTwitterReply).run {
            // The holder is cast to VHTwitterReply. Both outcomes pass the returned ViewModel to
            // updatePost, whose twReplies branch redraws the row with the "like" payload.
            reTweetFrame.startAnimation(bounceAnim)
            if (post.retweeted && profileId == userProfileId) {
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoRetweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.retweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            }
        }
        twReplyDialog.dismiss()
    }

    /**
     * Updates the items and also checks the items updated in the background
     */
    fun updateItems(newList: ArrayList<ViewModel>, callBack: PostActionCallBack? = null) {
        // The incoming list is copied, so the caller can keep changing its own list without
        // affecting the diff waiting in the actor. On a conflated channel, trySend fails only once
        // the channel is closed, and its result is read but not acted on.
        val newListTemp = ArrayList<ViewModel>()
        newListTemp.addAll(newList)
        eventActor.trySend(newListTemp).isSuccess
        // callBack is replaced on every call, and becomes null when the argument is omitted.
        // Holders receive it only when created, so rows already on screen keep the callback they
        // were built with.
        this.callBack = callBack
    }

    /**
     * Updates the items and also checks the items updated in the background
     */
    private fun updateItemsInternal(newList: ArrayList<ViewModel>) {
        // The diff compares the list currently held by the adapter with newList, inside the
        // actor's coroutine.
        diffResult = DiffUtil.calculateDiff(
            PostsDiffCallback(
                publishedPostsViewHolder,
                newList
            )
        )
        dispatchItems(newList, diffResult)
    }

    /**
     * Sets the posts list into the recycler view, also notifies the viewModel items.
     */
    private fun dispatchItems(newList: ArrayList<ViewModel>, diffResult: DiffUtil.DiffResult) {
        // The swap and dispatchUpdatesTo run together in one main-thread block, so the rows the
        // RecyclerView reads always match the updates it is told about. The list is replaced first
        // because dispatch triggers binds that read the new rows. clear and addAll keep the same
        // ArrayList object, so anything holding publishedPostsViewHolder sees the new contents.
        GlobalScope.launch(Dispatchers.Main) {
            publishedPostsViewHolder.clear()
            publishedPostsViewHolder.addAll(newList)
            diffResult.dispatchUpdatesTo(this@PublishedPostsAdapter)
        }
    }

    internal fun likeFacebookPostSuccess(fbPost: ViewModel) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                // The coroutine moves from IO to Main before applyFacebookLikeSuccess, so that
                // call runs on the UI thread.
                withContext(Dispatchers.Main) { applyFacebookLikeSuccess(this@PublishedPostsAdapter, fbPost) }
            }
    }

    internal fun likeFacebookPostFailure(fbPost: ViewModel) {
        // Puts the given ViewModel back into its row by Facebook id through updatePost, which
        // redraws that row with no payload.
        updatePost(fbPost)
    }

    internal fun dislikeFacebookPostFailure(fbPost: ViewModel) {
        // An unlike failure restores the row the same way a like failure does.
        updatePost(fbPost)
    }

    internal fun likeTwitterPostSuccess(twitterPost: ViewModel) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                // The Twitter like success also switches to Main before applying.
                withContext(Dispatchers.Main) { applyTwitterLikeSuccess(this@PublishedPostsAdapter, twitterPost) }
            }
    }

    internal fun likeTwitterPostFailure(twitterPost: ViewModel) {
        // Restores the row by Twitter id through updatePost, which redraws it without a payload.
        updatePost(twitterPost)
    }

    internal fun likeMastodonPostSuccess(post: Post, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike the Facebook and Twitter success paths, applyMastodonLikeSuccess is called on
            // the IO dispatcher with no switch to Main.
            applyMastodonLikeSuccess(this@PublishedPostsAdapter,post,viewType)
        }
    }

    internal fun likeMastodonPostFailure(post: Post, viewType: Int) {
        // Writes the given post back into its row through updateMastodonPost and refreshes it with
        // the "like" payload.
        updateMastodonPost(post,viewType)
    }

    internal fun disLikeMastodonPostSuccess(post: Post, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            disLikeMastodonPostSuccessTask(post,viewType)
        }
    }

    internal fun boostPostSuccess(post: Post, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            // This is the boostMastodonPost success target used by the list card, detail header
            // and comment rows, and it hands the work to an IO coroutine.
            boostPostSuccessTask(post,viewType)
        }
    }

    internal fun boostPostFailure(post: Post, viewType: Int) {
        // A boost failure writes the given post back in the same way as a like failure.
        updateMastodonPost(post,viewType)
    }

    internal fun undoBoostPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // This is the undoBoostMastodonPost success target, and it also runs its task on an IO
            // coroutine.
            undoBoostPostSuccessCoroutine(post,viewType)
        }
    }

    internal fun dislikeTwitterPostSuccess(twitterPost: ViewModel) {
        // This is the Twitter unlike success, and it runs its task on an IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            dislikeTwitterPostSuccessTask(twitterPost)
        }
    }

    internal fun dislikeTwitterPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }

    internal fun retweetPostSuccess(twitterPost: ViewModel) {
        // The list card's retweet dialog calls this on a 200 response when the post was not the
        // channel's own retweet.
        CoroutineScope(Dispatchers.IO).launch {
            retweetPostSuccessCoroutine(twitterPost)
        }
    }

    internal fun retweetPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }

    internal fun undoRetweetPostSuccess(twitterPost: ViewModel) {
        // Called on a 200 response when the card showed undo, that is, the channel's own retweet.
        CoroutineScope(Dispatchers.IO).launch {
            undoRetweetPostSuccessCoroutine(twitterPost)
        }
    }

    internal fun undoRetweetPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }

    internal fun deleteGMBReplySuccess(vm: ViewModel) {
        MLog.e("VM",vm.toString())
        // Dismisses the shared loading dialog on the UI thread, creating it first if it was never
        // used. When ctx is MainActivity, the ViewModel is then passed to updatePostInMonitor.
        // Success and failure perform the same two steps.
        RunOnUiThread(this.ctx).safely {
            deletePostLoadingDialog.dismiss()
        }
        if (ctx is MainActivity)
            (ctx as MainActivity).updatePostInMonitor(vm)
    }

    internal fun deleteGMBReplyFailure(vm: ViewModel) {
        RunOnUiThread(this.ctx).safely {
            deletePostLoadingDialog.dismiss()
        }
        if (ctx is MainActivity)
            (ctx as MainActivity).updatePostInMonitor(vm)
    }

    internal fun updateMastodonPost(post: Post,viewType: Int) {
        // Last row holding this post; row 0 if none matches
        var position : Int = 0
        // Scans every row and keeps the last index whose id equals post.id, picking the field by
        // viewType: MASTODON_COMMENT looks at mastodonComments, and any other type looks at
        // mastodonPost. With viewType MASTODON_DETAIL and rows [filter, post 9, comment 9], only
        // row 1 matches, so position is 1.
        for ((i, good) in this.publishedPostsViewHolder.withIndex()) {
            if (viewType == ViewModel.MASTODON_COMMENT){
              if (good?.data?.mastodonComments?.id == post.id){
                  position = i
              }
            }else{
                if (good?.data?.mastodonPost?.id == post.id){
                    position = i
                }
            }
        }

        if (viewType== ViewModel.MASTODON_COMMENT){
            // Writes into the row's existing data object instead of replacing the row, so the row
            // keeps its type. If data is null, nothing is written, but the row is still refreshed.
            this.publishedPostsViewHolder[position].data?.mastodonComments = post
        }else{
            this.publishedPostsViewHolder[position].data?.mastodonPost = post
        }
        RunOnUiThread(ctx).safely {
            // The "like" payload gives a partial rebind through setPayloadData in the Mastodon
            // holders.
            notifyItemChanged(position,"like")
        }
    }

    internal fun likeBlueskyPostSuccess(post: BlueskyPost, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            likeBlueskyPostSuccessTask(post,viewType)
        }
    }

    internal fun likeBlueskyPostFailure(post: BlueskyPost, viewType: Int) {
        updateBlueskyPost(post,viewType)
    }

    internal fun disLikeBlueskyPostSuccess(post: BlueskyPost, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            disLikeBlueskyPostSuccessTask(post,viewType)

        }
    }

    internal fun repostPostSuccess(post: BlueskyPost, viewType: Int)  {
        // Marks the post as reposted and sets its POST_TYPE to REPOSTED_DUPLICATE before storing
        // it. The count text is parsed and raised by one: "5" becomes "6", and text that is not a
        // whole number, such as "1.2K", is treated as 0 and becomes "1".
        post.reposted= true
        post.POST_TYPE = BlueSkyPostType.REPOSTED_DUPLICATE
        var count = post.repostCount.toIntOrNull()
        if (count == null)
            count=0
        post.repostCount=(count+1).toString()
        // Here updateBlueskyPost itself runs on the UI thread, so its list scan and write happen
        // there too.
        RunOnUiThread(ctx).safely {
            updateBlueskyPost(post, viewType)

        }

    }

    internal fun unRepostPostSuccess(post: BlueskyPost, viewType: Int) {
        // Clears reposted and lowers the count by one: "5" becomes "4", and unparsable text is
        // treated as 1 and becomes "0". POST_TYPE is left unchanged.
        post.reposted=false
        var count = post.repostCount.toIntOrNull()
        if (count ==null)
            count=1
        post.repostCount=(count-1).toString()
        RunOnUiThread(ctx).safely {
            updateBlueskyPost(post, viewType)
        }
    }

    internal fun repostPostFailure(post: BlueskyPost, viewType: Int) {
        // Writes the given post back unchanged by the adapter and refreshes its row with "like".
        updateBlueskyPost(post,viewType)
    }

    internal fun updateBlueskyPost(post: BlueskyPost,viewType: Int) {
        // Last row holding this post; row 0 if none matches
        var position : Int = 0
        // This is the same search as updateMastodonPost, keyed on post_id: BLUESKY_REPLY checks
        // blueskyReplies, and every other type checks blueskyPost. The last match wins.
        for ((i, good) in this.publishedPostsViewHolder.withIndex()) {
            if (viewType == ViewModel.BLUESKY_REPLY){
                if (good?.data?.blueskyReplies?.post_id == post.post_id){
                    position = i
                }
            }else {
                if (good?.data?.blueskyPost?.post_id == post.post_id) {
                    position = i
                }
            }
        }

        if (viewType== ViewModel.BLUESKY_REPLY){
            // As in updateMastodonPost, the field is set on the row's data object, and the row
            // keeps its type.
            this.publishedPostsViewHolder[position].data?.blueskyReplies = post
        }else {
            this.publishedPostsViewHolder[position].data?.blueskyPost = post
        }
        RunOnUiThread(ctx).safely {
            notifyItemChanged(position,"like")
        }
    }

    /**
     * DiffUtil compares the old list against the new list to work out row changes.
     */
    // Compares old and new published post lists for the adapter's diffing: two entries
    // are the same item when their types match and the identifying field of that post
    // type matches. Contents are compared on the fields shown for each post type.
    class PostsDiffCallback(
        private var oldList: ArrayList<ViewModel>,
        private var newList: ArrayList<ViewModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                val oldPost = oldList[oldItemPosition]
                val newPost = newList[newItemPosition]

                when {
                    // A type change always means a different item, so DiffUtil removes the old row
                    // and inserts a new one.
                    oldPost.type != newPost.type -> false
                    oldPost.type == ViewModel.FACEBOOK || oldPost.type == ViewModel.FACEBOOK_GROUP || oldPost.type == ViewModel.FACEBOOK_DETAIL || oldPost.type == ViewModel.FACEBOOK_GROUP_DETAIL -> oldPost.data?.facebookPost?.id == newPost.data?.facebookPost?.id
                    oldPost.type == ViewModel.TWITTER || oldPost.type == ViewModel.TWITTER_DETAIL -> oldPost.data?.twitterPost?.id == newPost.data?.twitterPost?.id
                    oldPost.type == ViewModel.LINKEDIN || oldPost.type == ViewModel.LINKEDIN_DETAIL -> oldPost.data?.linkedinPost?.post_id == newPost.data?.linkedinPost?.post_id
                    oldPost.type == ViewModel.INSTAGRAM || oldPost.type == ViewModel.INSTAGRAM_DETAIL -> oldPost.data?.instagramPost?.id == newPost.data?.instagramPost?.id
                    oldPost.type == ViewModel.TIKTOK || oldPost.type == ViewModel.TIKTOK_DETAIL -> oldPost.data?.tikTokPost?.id == newPost.data?.tikTokPost?.id
                    oldPost.type == ViewModel.PINTEREST || oldPost.type == ViewModel.PINTEREST_DETAIL -> oldPost.data?.pinterestPost?.id == newPost.data?.pinterestPost?.id
                    oldPost.type == ViewModel.MASTODON || oldPost.type == ViewModel.MASTODON_DETAIL -> oldPost.data?.mastodonPost?.id == newPost.data?.mastodonPost?.id
                    oldPost.type == ViewModel.THREADS || oldPost.type == ViewModel.THREADS_DETAIL -> oldPost.data?.threadsPost?.id == newPost.data?.threadsPost?.id
                    // All three GMB list types are matched on gmbPost id, the monitor ones
                    // included.
                    oldPost.type == ViewModel.GMB || oldPost.type == ViewModel.GMB_MONITOR || oldPost.type == ViewModel.GMB_MONITOR_WITH_REPLY -> oldPost.data?.gmbPost?.id == newPost.data?.gmbPost?.id
                    oldPost.type == ViewModel.BLUESKY || oldPost.type == ViewModel.BLUESKY_DETAIL -> oldPost.data?.blueskyPost?.post_id == newPost.data?.blueskyPost?.post_id
                    oldPost.type == ViewModel.GMB_MONITOR_QUESTION || oldPost.type == ViewModel.GMB_MONITOR_QUESTION_DETAIL -> oldPost.data?.gmbQuestion?.id == newPost.data?.gmbQuestion?.id
                    oldPost.type == ViewModel.FIRST_COMMENT -> oldPost.data?.failedFirstComment?.postID == newPost.data?.failedFirstComment?.postID
                    oldPost.type == ViewModel.FACEBOOK_COMMENT -> oldPost.data?.fbComments?.comment_id == newPost.data?.fbComments?.comment_id
                    oldPost.type == ViewModel.TWITTER_REPLY -> oldPost.data?.twReplies?.id == newPost.data?.twReplies?.id
                    oldPost.type == ViewModel.LINKEDIN_COMMENT -> oldPost.data?.lnComments?.id == newPost.data?.lnComments?.id
                    oldPost.type == ViewModel.INSTAGRAM_COMMENT -> oldPost.data?.inComments?.id == newPost.data?.inComments?.id
                    oldPost.type == ViewModel.GMB_ANSWER -> oldPost.data?.gmbAnswers?.id == newPost.data?.gmbAnswers?.id
                    // Hashtag entries match on id and caption together
                    oldPost.type == ViewModel.INSTAGRAM_HASHTAG -> oldPost.data?.instagramPost?.id + oldPost.data?.instagramPost?.caption_text == newPost.data?.instagramPost?.id + newPost.data?.instagramPost?.caption_text
                    oldPost.type == ViewModel.TIKTOK_COMMENT -> oldPost.data?.tikTokComment?.comment_id == newPost.data?.tikTokComment?.comment_id
                    oldPost.type == ViewModel.BLUESKY_REPLY -> oldPost.data?.blueskyReplies?.post_id == newPost.data?.blueskyReplies?.post_id
                    oldPost.type == ViewModel.INSTAGRAM_STORY || oldPost.type == ViewModel.INSTAGRAM_STORY_DETAIL -> oldPost.data?.instagramPost?.id == newPost.data?.instagramPost?.id
                    oldPost.type == ViewModel.FACEBOOK_STORY || oldPost.type == ViewModel.FACEBOOK_STORY_DETAIL -> oldPost.data?.facebookPost?.id == newPost.data?.facebookPost?.id
                    // A shimmer footer never matches, so each diff removes the old footer and
                    // inserts a new one instead of moving it. Types with no rule, such as
                    // FILTER_TYPE, fall to the last branch and match any row of the same type.
                    oldPost.type == ViewModel.SHIMMER -> false
                    else -> true
                }
            } catch (e: Exception) {
                // Any exception while reading the two rows counts as a different item.
                false
            }
        }


        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Field checks exist only for Mastodon posts and comments, Threads and Bluesky, and a
            // shimmer always counts as changed. Every other same-type pair is treated as
            // unchanged, so changes to their counts reach the screen only through updatePost or
            // another notifyItemChanged. A type mismatch always counts as changed.
            if (oldList[oldItemPosition].type == newList[newItemPosition].type) {
                when(oldList[oldItemPosition].type){
                    // A Mastodon post row counts as changed when its id, favourited, reblogged,
                    // favourites count, replies count or content differs.
                    ViewModel.MASTODON, ViewModel.MASTODON_DETAIL ->{
                        if (oldList[oldItemPosition].data?.mastodonPost?.id != newList[newItemPosition].data?.mastodonPost?.id){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.favourited != newList[newItemPosition].data?.mastodonPost?.favourited){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.reblogged != newList[newItemPosition].data?.mastodonPost?.reblogged){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.favouritesCount != newList[newItemPosition].data?.mastodonPost?.favouritesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.repliesCount != newList[newItemPosition].data?.mastodonPost?.repliesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.content != newList[newItemPosition].data?.mastodonPost?.content){
                            return false
                        }
                    }
                    // Comment rows use the same six checks on mastodonComments.
                    ViewModel.MASTODON_COMMENT ->{
                        if (oldList[oldItemPosition].data?.mastodonComments?.id != newList[newItemPosition].data?.mastodonComments?.id){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.favourited != newList[newItemPosition].data?.mastodonComments?.favourited){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.reblogged != newList[newItemPosition].data?.mastodonComments?.reblogged){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.favouritesCount != newList[newItemPosition].data?.mastodonComments?.favouritesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.repliesCount != newList[newItemPosition].data?.mastodonComments?.repliesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.content != newList[newItemPosition].data?.mastodonComments?.content){
                            return false
                        }

                    }
                    // A Threads row counts as changed when its id, text, permalink, media url,
                    // thumbnail url, username, media or timestamp differs.
                    ViewModel.THREADS,ViewModel.THREADS_DETAIL ->{
                        if (oldList[oldItemPosition].data?.threadsPost?.id != newList[newItemPosition].data?.threadsPost?.id){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.post_content != newList[newItemPosition].data?.threadsPost?.post_content){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.permalink != newList[newItemPosition].data?.threadsPost?.permalink){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.media_url != newList[newItemPosition].data?.threadsPost?.media_url){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.thumbnail_url != newList[newItemPosition].data?.threadsPost?.thumbnail_url){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.username != newList[newItemPosition].data?.threadsPost?.username){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.media != newList[newItemPosition].data?.threadsPost?.media){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.timestamp != newList[newItemPosition].data?.threadsPost?.timestamp){
                            return false
                        }
                    }
                   // Bluesky rows compare id, text, uri, media, embeddedUri, username and
                   // timestamp only, so a new like or repost state alone leaves the row unchanged
                   // for the diff. updateBlueskyPost redraws those rows directly.
                   ViewModel.BLUESKY,ViewModel.BLUESKY_DETAIL ->{
                       if (oldList[oldItemPosition].data?.blueskyPost?.post_id != newList[newItemPosition].data?.blueskyPost?.post_id){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.post_content != newList[newItemPosition].data?.blueskyPost?.post_content){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.uri != newList[newItemPosition].data?.blueskyPost?.uri){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.media != newList[newItemPosition].data?.blueskyPost?.media){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.embeddedUri != newList[newItemPosition].data?.blueskyPost?.embeddedUri){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.username != newList[newItemPosition].data?.blueskyPost?.username){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.media != newList[newItemPosition].data?.blueskyPost?.media){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.timestamp != newList[newItemPosition].data?.blueskyPost?.timestamp){
                           return false
                       }

                    }
                    ViewModel.SHIMMER -> {
                        return false
                    }
                }
                return true
            }
            return false
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // The base implementation returns null, so rows the diff marks as changed get a full
            // bind through the two-argument onBindViewHolder rather than a payload.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

    }

    var publishedPostsList = ArrayList<ViewModel>()

    var updatePublishedPostsList = ArrayList<ViewModel>()
}
