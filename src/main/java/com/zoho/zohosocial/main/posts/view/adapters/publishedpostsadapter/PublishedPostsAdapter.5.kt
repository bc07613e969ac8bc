package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DialogPublishedPostDeleteBinding
import com.zoho.zohosocial.databinding.DialogRetweetBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.OtherPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsFragment
import com.zoho.zohosocial.main.posts.view.likes.LikesFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsOptionsFragment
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
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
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

// Binds each network's card and wires its actions (likes, boosts, reposts,
// options menus, comments and dialogs) to the matching presenter calls.
class PublishedPostsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before the first bind. Branches cast it to MainActivity, AppCompatActivity or
     * PostDetailActivity depending on the card.
     */
    lateinit var ctx: Context
    /**
     * Row models, indexed by adapter position. Every branch reads its row through the holder's
     * position, so this list must match what the adapter reports.
     */
    private val publishedPostsViewHolder = ArrayList<com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel>()
    /**
     * Sent as NETWORK to PublishedPostsOptionsFragment by the Twitter, LinkedIn, Instagram,
     * TikTok, Pinterest and GMB cards.
     */
    private var network: Int = 0
    /**
     * Must be assigned before any like, repost, boost or delete tap, or the tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var postActionsPresenter: PostActionsPresenterImpl
    /**
     * Held as Any? because the adapter serves several screens. Branches test its runtime type:
     * PublishedPostsPresenterImpl on the published list, PostDetailPresenterImpl on the detail
     * screen, and MonitorHandlerPresenterImpl for a monitor column. That type decides which
     * options sheet opens and which load-more or retry path runs.
     */
    private var presenter: Any? = null

    /**
     * Passed to most holders' setData. Null is passed on as is.
     */
    private var currentBrand: RBrand? = null

    /**
     * Passed through to the view holders' setData and logged on several cards. It is never read in
     * this adapter.
     */
    private var intentCode: Int = 0

    /**
     * Dispatches on the holder's class. Listeners are attached again on every bind because holders
     * are recycled between rows of different posts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VHFilter){
            holder.publishedFilterFrame.setOnClickListener {
                if(presenter is PublishedPostsPresenterImpl){
                    // The filter screen opens only when the published list is not refreshing, and
                    // only from MainActivity.
                    if(!(presenter as PublishedPostsPresenterImpl).view.getRefreshing()) {
                        if(ctx is MainActivity) (ctx as MainActivity).startPublishedPostsFilter()
                    }
                }
            }
            holder.filterLabel.typeface = FontsHelper.get(ctx,
                FontsConstants.SEMIBOLD)
        }
        else if(holder is VHFacebook){
            // Captured at bind time. The click handlers below act on this model until the row is
            // bound again.
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData,presenter, currentBrand, intentCode)
            holder.likeFrame.setOnClickListener {
                // Disabled on tap so a second tap cannot start a second request while the first is
                // pending. Nothing in this listener turns it back on.
                holder.likeFrame.isEnabled = false
                holder.likeFrame.startAnimation(bounceAnim)
                // The icon is flipped before the request returns. Both the success and the failure
                // callbacks redraw the whole list, so the row ends up showing whatever state the
                // model holds once the call finishes.
                if(postData.data?.facebookPost?.likes?.has_liked == true){
                    holder.like.setImageResource(R.drawable.ic_fb_like_unselected)
                    postActionsPresenter.dislikeFacebookPost(postData,{
                        // Callbacks are routed through RunOnUiThread because RecyclerView
                        // notifications must be made on the main thread.
                        RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                    },{
                        RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                    })
                }
                else {
                    holder.like.setImageResource(R.drawable.ic_fb_like_selected)
                    postActionsPresenter.likeFacebookPost(postData, {
                        RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                    }, {
                        RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                    })
                }
            }
            // Like counts open a list only from MainActivity, and only while the published
            // filter's network_post_type is not 3. On any other context the frame is disabled.
            holder.likeCountFrame.isEnabled = if(ctx is MainActivity) (ctx as MainActivity).publishedPostFilterModel.network_post_type != 3 else false
            holder.likeCountFrame.setOnClickListener {
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                // The Facebook like list always uses FACEBOOK_PAGE with TYPE 1, whatever the
                // adapter's network field holds.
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
            // Resolved once per bind. The retweet dialog below uses these values as they were when
            // the row was bound.
            val userProfileId = channelsMap[NetworkObject.TWITTER_USER]?.profile_id ?: ""
            val postProfileId = twitterPost?.user?.id ?: ""

            if(twitterPost != null) {
                holder.moreFrame.setOnClickListener {
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val twitterPostOptionsFragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            // The published-posts sheet gets the adapter's current network. The
                            // other-posts sheet below gets a fixed TWITTER_USER.
                            bundle.putInt("NETWORK", network)
                            twitterPostOptionsFragment.arguments = bundle
                            // The MainActivity cast sits inside the try. On any other context the
                            // ClassCastException is printed and the sheet simply does not open.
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
                    // A new dialog and binding are built on every tap. Nothing is reused between
                    // taps.
                    val retweetDialog = Dialog(ctx)
                    val retweetDialogBinding = DialogRetweetBinding.inflate(retweetDialog.layoutInflater)
                    retweetDialog.setContentView(retweetDialogBinding.root)
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    retweetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    retweetDialogBinding.retweet.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    retweetDialogBinding.quote.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                    // "Undo retweet" is offered only when the post is marked retweeted and its
                    // author id equals the connected Twitter channel's profile id. Every other
                    // case gets "Retweet".
                    if (twitterPost.retweeted && userProfileId == postProfileId) retweetDialogBinding.retweet.text =
                        ctx.resources.getString(R.string.action_undo_retweet) else retweetDialogBinding.retweet.text =
                            ctx.resources.getString(R.string.action_retweet)

                    retweetDialogBinding.retweetFrame.setOnClickListener {
                        postActionsPresenter.reTweet(twitterPost, userProfileId, postProfileId, ViewModel.TWITTER, {
                            MLog.e("RES",it.toString())
                            // Any result code other than 200 is treated as a failure and shown as
                            // a toast. The request is not retried.
                            if(it != 200) {
                                Toast.makeText(ctx,"Post action failed!", Toast.LENGTH_SHORT).show()
                            }
                        },{
                            holder.reTweetFrame.isEnabled = true
                        })
                        // The dialog closes as soon as the request is sent; it does not wait for
                        // the result.
                        retweetDialog.dismiss()

                    }

                    retweetDialogBinding.quoteFrame.setOnClickListener {
                        val intentScreenActions = IntentScreenActions(ctx)
                        // Quote hands the whole row model to the compose screen, not just the
                        // tweet.
                        intentScreenActions.gotoTwitterQuoteComposePage(postData)
                        retweetDialog.dismiss()
                    }

                    retweetDialog.show()
                }

                holder.likeFrame.setOnClickListener {
                    holder.likeFrame.isEnabled = false
                    holder.likeFrame.startAnimation(bounceAnim)
                    if(postData.data?.twitterPost?.favorited == true){
                        holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                        postActionsPresenter.dislikeTwitterPost(postData,{
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }else{
                        holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                        postActionsPresenter.likeTwitterPost(postData,{
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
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
                holder.likeCountLayout.setOnClickListener {
                    val likesFragment = LikesFragment()
                    val bundle = Bundle()
                    bundle.putInt("NETWORK",network)
                    bundle.putInt("TYPE",1)
                    // Read again at tap time rather than using the postData captured at bind time.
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
            // Captured at bind time, so the collaborators sheet shows the list as it was when the
            // row was last bound.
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
                    // Collaborators are split on exact, case-sensitive status strings. A status
                    // other than "Accepted" or "Pending" appears in neither list.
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
            holder.setData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition])
            if(publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.gmbPost != null){
                holder.moreFrame.setOnClickListener{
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
        }
        else if(holder is VHFacebookGroup){
            holder.setData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition], presenter, currentBrand, intentCode)
            holder.moreFrame.setOnClickListener {
                if(presenter is PublishedPostsPresenterImpl) {
                    try {
                        val facebookGroupPostOptionsFragment = PublishedPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "VIEWMODEL",
                            publishedPostsViewHolder[holder.absoluteAdapterPosition]
                        )
                        // Facebook group cards pass the fixed FACEBOOK_GROUP value in both
                        // branches, never the adapter's network field.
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
            holder.status.setOnLongClickListener {
                // A long press copies the Facebook message text. A missing message copies an empty
                // string.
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
            holder.setData(
                ctx,
                publishedPostsViewHolder[holder.adapterPosition],
                intentCode,
                currentBrand
            )

            if(publishedPostsViewHolder[holder.adapterPosition].data?.pinterestPost != null){
                holder.moreFrame.setOnClickListener {
                    // A single try covers both branches, and failures, including a failed
                    // MainActivity cast, are dropped without any log.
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
            if(mastodonPost != null){

                holder.moreFrame.setOnClickListener {
                    // Both options sheets extend BottomSheetDialogFragment, so one show call
                    // serves either. This path casts to AppCompatActivity and has no try, unlike
                    // the cards above.
                    val optionsFragment: BottomSheetDialogFragment = if (presenter is PublishedPostsPresenterImpl) PublishedPostsOptionsFragment() else OtherPostsOptionsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                    bundle.putInt("NETWORK", NetworkObject.MASTODON)
                    optionsFragment.arguments = bundle
                    optionsFragment.show((ctx as AppCompatActivity).supportFragmentManager, "MASTODONOPTIONS")
                }

                holder.likeFrame.setOnClickListener {
                    // Unlike the Facebook and Twitter like buttons, this frame stays enabled while
                    // the request runs, so each tap sends its own request.
                    holder.likeFrame.startAnimation(bounceAnim)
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
                    if(postData.data?.mastodonPost?.reblogged == true){
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoBoostMastodonPost(mastodonPost,ViewModel.MASTODON,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.boostMastodonPost(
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
            }
        }
        else if(holder is VHThreads) {
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(
                ctx, postData, currentBrand,
                intentCode
            )
            if (postData.data?.threadsPost != null) {
                holder.moreFrame.setOnClickListener {
                    if (presenter is PublishedPostsPresenterImpl) {
                        try {
                            val fragment = PublishedPostsOptionsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("VIEWMODEL", postData)
                            // Threads cards always pass the THREADS constant, whichever sheet
                            // opens.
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
            if(mastodonPost != null){

                holder.likeFrame.setOnClickListener {
                    val post = mastodonPost
                    holder.likeFrame.startAnimation(bounceAnim)
                    // favourited is compared with false, so a null value takes the undo branch
                    // here. The list card checks for true instead, so there a null value likes the
                    // post.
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
                    if(post.reblogged == false){
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                        postActionsPresenter.boostMastodonPost(
                            post,ViewModel.MASTODON_DETAIL,
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoBoostMastodonPost(post,ViewModel.MASTODON_DETAIL,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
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

            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    // isCommentsLoading stops a second load-more request while one is in flight.
                    // The flag is set to true after the check either way, so repeated taps only
                    // refresh the row.
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    // Refreshes only item 0, with the "showViewMore" payload, rather than
                    // rebinding the whole list.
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

            val blueskyPost = postData.data?.blueskyPost
            if(blueskyPost != null){

                holder.moreFrame.setOnClickListener {
                    // The sheet is chosen by presenter type. NETWORK is always BLUESKY here, not
                    // the adapter's network field.
                    val optionsFragment: BottomSheetDialogFragment = if (presenter is PublishedPostsPresenterImpl) PublishedPostsOptionsFragment() else OtherPostsOptionsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                    bundle.putInt("NETWORK", NetworkObject.BLUESKY)
                    optionsFragment.arguments = bundle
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
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.ivRepost.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoRepostBlueskyPost(blueskyPost,ViewModel.BLUESKY,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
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
            holder.setData(ctx,postData, currentBrand)

            val blueskyPost = postData.data?.blueskyPost
            if(blueskyPost != null){
                holder.frameLike.setOnClickListener {
                    val post = blueskyPost
                    holder.frameLike.startAnimation(bounceAnim)
                    // Only an explicit false likes the post; a null isLiked falls through to the
                    // dislike request.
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
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.ivRepost.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoRepostBlueskyPost(post,ViewModel.BLUESKY,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }
            }
        }
        else if (holder is VHGmbMonitor) {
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
                deleteDialogBinding.yes.setOnClickListener {
                    // The progress bar is shown before the delete request. Both the success and
                    // the failure callbacks dismiss it, and the confirm dialog closes right away.
                    RunOnUiThread(ctx).safely {
                        (ctx as MainActivity).showProgressBar()
                    }
                    // The reply is looked up by the holder's position at confirm time, not
                    // captured at bind time.
                    postActionsPresenter.deleteGMBReply(
                        publishedPostsViewHolder[holder.absoluteAdapterPosition],
                        {
                            RunOnUiThread(ctx).safely {
                                (ctx as MainActivity).dismissProgressBar()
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
            holder.viewMoreCommentsFrame.setOnClickListener {
                if(presenter is PostDetailPresenterImpl){
                    if(!(presenter as PostDetailPresenterImpl).isCommentsLoading) (presenter as PostDetailPresenterImpl).rehandleCommentsOnLoadMore()
                    (presenter as PostDetailPresenterImpl).isCommentsLoading = true
                    notifyItemChanged(0,"showViewMore")
                }
            }

            // A hard cast: this card must be bound inside PostDetailActivity. A networkPostType of
            // 3 disables the like-count frame.
            holder.like_count_frame.isEnabled = if((ctx as PostDetailActivity).networkPostType == 3) false else true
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

            holder.reTweetFrame.setOnClickListener {
                val retweetDialog = Dialog(ctx)
                val retweetDialogBinding = DialogRetweetBinding.inflate(retweetDialog.layoutInflater)
                retweetDialog.setContentView(retweetDialogBinding.root)
                retweetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                retweetDialogBinding.retweet.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                retweetDialogBinding.quote.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                // Post and channel are read again at tap time, so the dialog reflects the row's
                // current model.
                val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
                val post = model.data?.twitterPost

                val channelDetails = channelsMap[NetworkObject.TWITTER_USER]
                val userProfileId = channelDetails?.profile_id ?: ""
                val postProfileId = post?.user?.id ?: ""

                // With no Twitter post on the model, the dialog is built but never shown.
                if(post != null) {
                    if (post.retweeted && userProfileId == postProfileId) retweetDialogBinding.retweet.text =
                        ctx.resources.getString(R.string.action_undo_retweet) else retweetDialogBinding.retweet.text =
                            ctx.resources.getString(R.string.action_retweet)

                    // The second callback re-enables the frame. The first only logs the result
                    // code and reports failures.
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

                    // Quote reads the row model again at tap time before opening compose.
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

            // The post is read at tap time. A row without an Instagram post ignores the tap.
            holder.collabFrame.setOnClickListener {
                val model = publishedPostsViewHolder[holder.absoluteAdapterPosition]
                val post = model.data?.instagramPost
                if(post != null){
                    val collaboratorsFragment = CollaboratorsFragment()
                    // Same split as on the list card: only exact "Accepted" and "Pending" statuses
                    // are passed to the sheet.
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
            // Like VHFacebookPost, this assumes PostDetailActivity and turns off the like count
            // when networkPostType is 3.
            holder.likeCountFrame.isEnabled = if((ctx as PostDetailActivity).networkPostType == 3) false else true
        }
        else if(holder is VHTwitterReply){
            val postData =
                publishedPostsViewHolder[holder.absoluteAdapterPosition]
            holder.setData(ctx,postData, currentBrand)
            val reply = postData.data?.twReplies
            // Both ids fall back to an empty string when the channel or the reply's user is
            // missing.
            val profileId = channelsMap[NetworkObject.TWITTER_USER]?.profile_id ?: ""
            val commentProfileId = reply?.user?.id ?: ""
            if(reply != null) {
                holder.reTweetFrame.setOnClickListener{
                        // Retweets a reply using the TWITTER_REPLY type. The result handling
                        // matches the post card.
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
                    if(publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.twitterPost?.favorited == true){
                        holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                        if(presenter is PostDetailPresenterImpl) (presenter as PostDetailPresenterImpl).likeComment(reply)
                    }
                    else {
                        holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                        if(presenter is PostDetailPresenterImpl) (presenter as PostDetailPresenterImpl).likeComment(reply)
                    }
                }
                holder.reTweetText.setOnClickListener{
                    // The reposts list opens only under the published-posts presenter. On the
                    // detail screen this tap does nothing.
                    if(presenter is PublishedPostsPresenterImpl) {
                        val likesFragment = LikesFragment()
                        val bundle = Bundle()
                        bundle.putInt("NETWORK",NetworkObject.TWITTER_USER)
                        // The reply reposts list uses TYPE 2, where the post like lists use TYPE
                        // 1.
                        bundle.putInt("TYPE",2)
                        bundle.putParcelable("VIEWMODEL",publishedPostsViewHolder[holder.absoluteAdapterPosition])
                        likesFragment.arguments = bundle
                        likesFragment.show((ctx as MainActivity).supportFragmentManager, "LIKES")
                    }
                }
                holder.moreFrame.setOnClickListener{
                    val post = publishedPostsViewHolder[holder.absoluteAdapterPosition]
                    val postOptionsFragment = OtherPostsOptionsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("VIEWMODEL",post)
                    bundle.putInt("NETWORK", NetworkObject.TWITTER_USER)
                    postOptionsFragment.arguments = bundle
                    // The sheet is shown through PostDetailActivity, so this reply row must be
                    // bound inside that activity.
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

            // Looked up again from the list rather than taken from model; both refer to the same
            // row.
            val reply = publishedPostsViewHolder[holder.absoluteAdapterPosition].data?.mastodonComments
            val profileId = channelsMap[NetworkObject.MASTODON]?.profile_id ?: ""
            val commentProfileId = reply?.accountId ?: ""

            if(reply != null) {
                holder.likeFrame.setOnClickListener {
                    val post = reply
                    holder.likeFrame.startAnimation(bounceAnim)
                    // As on the detail card, a null favourited is not equal to false and therefore
                    // sends the undo request.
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
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoBoostMastodonPost(post,ViewModel.MASTODON_COMMENT,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                // The delete frame shows only when the comment's account id matches the profile id
                // of the connected Mastodon channel.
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

            // The reply is taken from blueskyReplies; the like and repost handlers below act on it
            // directly.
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
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            },
                            { _, _ ->
                                RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                            })
                    }
                    else {
                        holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                        postActionsPresenter.undoRepostBlueskyPost(post,ViewModel.BLUESKY_REPLY,{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        },{ _, _ ->
                            RunOnUiThread(ctx).safely { notifyDataSetChanged() }
                        })
                    }
                }

                // The delete frame shows only when the reply's profileId matches the profile id of
                // the connected Bluesky channel.
                if (profileId ==  commentProfileId){
                    holder.frmDelete.visibility = VISIBLE
                } else {
                    holder.frmDelete.visibility = GONE
                }
            }
        }
        else if(holder is VHShimmer){
            // Only footer types 0 and 1 are handled. Any other value leaves progress and retry as
            // the recycled holder last had them.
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
            // The listener is attached on every bind regardless of the footer type.
            holder.retry.setOnClickListener {
                // Retry depends on the screen. The published list refetches with the networks in
                // the activity's current filter, a monitor column reloads itself, and any other
                // presenter does nothing.
                if(presenter is PublishedPostsPresenterImpl){
                    (presenter as PublishedPostsPresenterImpl).handlePosts((ctx as MainActivity).publishedPostFilterModel.networks)
                }
                else if(presenter is MonitorHandlerPresenterImpl){
                    (presenter as MonitorHandlerPresenterImpl).contract.reloadColumn()
                }
            }
        }
    }

}
