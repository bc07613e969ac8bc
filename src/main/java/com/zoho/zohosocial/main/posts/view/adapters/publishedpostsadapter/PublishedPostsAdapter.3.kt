package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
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
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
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
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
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

/**
 * Adapter for the published-posts list and the post-detail screen. It turns each ViewModel type
 * constant into its own view holder, so list rows, detail headers, comments, replies and
 * placeholders share one RecyclerView.
 */
class PublishedPostsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the Mastodon, Threads and Bluesky holders receive this, and it may still be null. Its
     * value is read when the holder is created, so a later change reaches only holders created
     * after it.
     */
    private var callBack: PostActionCallBack? = null
    /**
     * Replaced with a new instance on every onCreateViewHolder call, bound to that parent's
     * context.
     */
    private var postActionsPresenter: PostActionsPresenterImpl? = null

    /**
     * The steps before the when run again for every new holder. So ctx, the presenter, the bounce
     * animation and the channel map always reflect the parent and brand of the most recent
     * creation, not the adapter's construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taken from the parent rather than the constructor, so inflation uses the hosting
        // screen's context and theme.
        ctx = parent.context
        postActionsPresenter = PostActionsPresenterImpl(ctx)
        // A fresh Animation is loaded each time, so holders created earlier keep the instance they
        // were given while the field moves on.
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        // Set after loading, so this interpolator replaces any interpolator declared in the
        // R.anim.bounce resource.
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        // Reads the channel map from local storage for the brand the session currently holds.
        // After a brand switch, the map is updated only when the next holder is created, and each
        // creation pays for this lookup.
        setChannelsMap(SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId()))
        // Each view type constant has exactly one branch. A value with no branch falls through to
        // VHDummy instead of throwing, so an unmapped type shows an empty row.
        return when (viewType) {
            // attachToParent is false because RecyclerView attaches the item view itself. The
            // parent is still passed so the root's layout params are resolved against it.
            ViewModel.FILTER_TYPE -> VHFilter(PublishedPostsFilterboxViewBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK -> VHFacebook(FacebookPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TWITTER -> VHTwitter(TwitterPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.LINKEDIN -> VHLinkedin(LinkedinPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM -> VHInstagram(InstagramPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB -> VHGmb(GmbPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // Group posts reuse the Facebook post layout; only the holder class differs.
            ViewModel.FACEBOOK_GROUP -> VHFacebookGroup(FacebookPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TIKTOK -> VHTikTok(TiktokPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.PINTEREST -> VHPinterest(PinterestPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.MASTODON -> VHMastodon(MastodonPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.THREADS -> VHThreads(ThreadsPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.BLUESKY -> VHBluesky(BlueskyPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_MONITOR -> VHGmbMonitor(MonitorGmbPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_MONITOR_WITH_REPLY -> VHGmbReplyMonitor(MonitorGmbReplyPostItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_MONITOR_QUESTION -> VHGmbQuestion(GmbQuestionItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // Detail types start here. They render a single post's header, and the comment and
            // reply types below render its thread in the same list.
            ViewModel.FACEBOOK_DETAIL -> VHFacebookPost(FacebookPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TWITTER_DETAIL -> VHTwitterPost(TwitterPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.LINKEDIN_DETAIL -> VHLinkedinPost(LinkedinPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_DETAIL -> VHInstagramPost(InstagramPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // Group post detail likewise reuses the Facebook detail layout with a separate holder.
            ViewModel.FACEBOOK_GROUP_DETAIL -> VHFacebookGroupPost(FacebookPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            //gmb monitor question detail
            ViewModel.GMB_MONITOR_QUESTION_DETAIL -> VHMonitorGmbQuestionDetail(GmbQuestionDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TIKTOK_DETAIL -> VHTiktokPost(TiktokPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.PINTEREST_DETAIL -> VHPinterestPost(PinterestPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // Mastodon, Threads and Bluesky detail holders get the action callback at creation, so
            // it must be set before these rows are first created to be non-null in them.
            ViewModel.MASTODON_DETAIL -> VHMastodonPost(MastodonPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false),callBack)
            ViewModel.THREADS_DETAIL -> VHThreadsPost(ThreadsPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false),callBack)
            ViewModel.BLUESKY_DETAIL -> VHBlueskyDetail(BlueskyPostDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false), callBack)
            ViewModel.FACEBOOK_COMMENT -> VHFacebookComment(FacebookCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TWITTER_REPLY -> VHTwitterReply(TwitterPostDetailReplyItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.LINKEDIN_COMMENT -> VHLinkedinComment(LinkedinCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_COMMENT -> VHInstagramComment(InstagramCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // The first comment has its own layout, separate from each network's comment types.
            ViewModel.FIRST_COMMENT -> VHFirstComment(PublishedPostFirstCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.GMB_ANSWER -> VHGmbAnswer(GmbAnswerItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_HASHTAG -> VHInstagramHashtag(InstagramHashtagItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_STORY -> VHInstagramStory(InstagramStoryItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.INSTAGRAM_STORY_DETAIL -> VHInstagramStoryDetail(InstagramStoryDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.TIKTOK_COMMENT -> VHTiktokComment(TiktokCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // Like the Mastodon detail holder, Mastodon comments and Bluesky replies take the
            // callback at creation time.
            ViewModel.MASTODON_COMMENT -> VHMastodonComment(MastodonPostCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false), callBack)
            ViewModel.BLUESKY_REPLY -> VHBlueskyReply(BlueskyReplyItemBinding.inflate(LayoutInflater.from(ctx), parent, false), callBack)
            ViewModel.FACEBOOK_STORY -> VHFacebookStory(FacebookStoryItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            ViewModel.FACEBOOK_STORY_DETAIL -> VHFacebookStoryDetail(FacebookStoryDetailItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
            // SHIMMER rows are placeholders with their own layout.
            ViewModel.SHIMMER -> VHShimmer(ShimmerViewBinding.inflate(LayoutInflater.from(ctx), parent, false))
            else -> VHDummy(DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
        }
    }
}
