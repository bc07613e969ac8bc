/*
 * Shows a bottom sheet of actions for a social post that was not made through this app: share,
 * copy link, copy text, open in a browser or app, and block or report the author for Twitter. The
 * sheet reads the network id and a parcelled view model from its arguments and inflates every
 * network's layout. It then returns only the root of the layout for that network. Setup then runs
 * only that network's branch: each branch sets fonts, hides the actions whose data is empty, and
 * binds click listeners that close the sheet when their action succeeds. Block and report results
 * come back through four callbacks, which show a toast, and on success they send a monitor
 * broadcast.
 */
package com.zoho.zohosocial.main.posts.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.databinding.FragmentFacebookMoreMenuOtherBinding
import com.zoho.zohosocial.databinding.FragmentGmbMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentInstagramMoreMenuOtherBinding
import com.zoho.zohosocial.databinding.FragmentLinkedinMoreMenuOtherBinding
import com.zoho.zohosocial.databinding.FragmentTwitterMoreMenuOtherBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.dialogs.BlockUserDialog
import com.zoho.zohosocial.monitor.dialogs.ReportUserDialog
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

/**
 * The sheet holds no state beyond its arguments, the chosen network, the view model read from the
 * arguments, and the five bindings. All of these are set in onCreateView before onViewCreated
 * reads them.
 */
class OtherPostsOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Taken from the inflater in onCreateView. Every listener and result callback uses it, so
     * nothing may touch it before onCreateView has run.
     */
    lateinit var ctx: Context
    /**
     * Holds either a ViewModel or a TwitterReplyViewModel, depending on which parcel read worked.
     * The Twitter branch of onViewCreated checks its type at runtime; the other branches cast it
     * with as? and do nothing when it is null.
     */
    var vm :Any ?= null
    /**
     * This starting value is always replaced in onCreateView, and becomes -1 when the arguments or
     * the "NETWORK" key are absent.
     */
    var network: Int = NetworkObject.FACEBOOK_PAGE
    /**
     * All five bindings are inflated on every creation, so each lateinit field is set whatever the
     * network is. Only the binding that matches the network is attached and set up.
     */
    private lateinit var mFBOptionBinding: FragmentFacebookMoreMenuOtherBinding
    private lateinit var mTWOptionBinding: FragmentTwitterMoreMenuOtherBinding
    private lateinit var mIGOptionBinding: FragmentInstagramMoreMenuOtherBinding
    private lateinit var mLNOtherBinding: FragmentLinkedinMoreMenuOtherBinding
    private lateinit var mGMBOptionBinding: FragmentGmbMoreMenuBinding

    /**
     * Reads the arguments "VIEWMODEL" and "NETWORK" and picks the layout that matches the network.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        try {
            // Any exception while reading the parcel is printed and leaves vm null, so the sheet
            // still opens.
            vm = arguments?.getCompatParcelable("VIEWMODEL", ViewModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            vm = null
        }
        // A missing arguments bundle and a missing key both give -1, which no branch below
        // matches.
        network = arguments?.getInt("NETWORK", -1) ?: -1
        // A Twitter sheet can be opened with a reply view model instead of a ViewModel. The second
        // read runs only when the first read gave nothing, and it uses the same key with the other
        // class.
        if(network == NetworkObject.TWITTER_USER && vm == null){
            vm = arguments?.getCompatParcelable("VIEWMODEL", TwitterReplyViewModel::class.java)
        }

        mFBOptionBinding = FragmentFacebookMoreMenuOtherBinding.inflate(inflater, container, false)
        mTWOptionBinding = FragmentTwitterMoreMenuOtherBinding.inflate(inflater, container, false)
        mLNOtherBinding = FragmentLinkedinMoreMenuOtherBinding.inflate(inflater, container, false)
        mIGOptionBinding = FragmentInstagramMoreMenuOtherBinding.inflate(inflater, container, false)
        mGMBOptionBinding = FragmentGmbMoreMenuBinding.inflate(inflater, container, false)
        // Any network not listed here, including -1, gets R.layout.dummy_item. onViewCreated has
        // no branch for such a network, so the sheet shows no bound actions.
        return when{
            network == NetworkObject.FACEBOOK_PAGE -> mFBOptionBinding.root
            network == NetworkObject.TWITTER_USER -> mTWOptionBinding.root
            network == NetworkObject.LINKEDIN_PAGE -> mLNOtherBinding.root
            network == NetworkObject.INSTAGRAM_USER -> mIGOptionBinding.root
            network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> mGMBOptionBinding.root
            else -> inflater.inflate(R.layout.dummy_item, container, false)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the inflated layout's own background show
        // behind the sheet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An exception anywhere in setup is printed and ends the setup. Views that were already
        // configured keep their state, and the rest keep their layout defaults.
        try {
            when{
                network == NetworkObject.FACEBOOK_PAGE -> {
                    // When the cast fails or the post is null, the let below is skipped. Fonts,
                    // visibility and listeners then all stay at their layout defaults.
                    var facebookPostViewModel = vm as? ViewModel
                    var facebookPost = facebookPostViewModel?.data?.facebookPost
                    facebookPost?.let {post ->

                        mFBOptionBinding.fbCopyURL.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mFBOptionBinding.fbShare.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mFBOptionBinding.fbCopy.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mFBOptionBinding.fbOpen.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        // Without a permalink, build one from the "<pageId>_<postId>" id
                        if(post.permalink_url.isEmpty()) {
                            val postIds = post.id.split("_")
                            post.permalink_url = if (postIds.size == 2) {
                                "https://www.facebook.com/${postIds[0]}/posts/${postIds[1]}"
                            } else {
                                ""
                            }
                        }
                            // The share, copy link and open actions all use permalink_url. Hiding
                            // them when it is empty means their listeners never run with an empty
                            // link.
                            if (post.permalink_url.isEmpty()) {
                                mFBOptionBinding.fbShareFrame.visibility = View.GONE
                                mFBOptionBinding.fbCopyURLFrame.visibility = View.GONE
                                mFBOptionBinding.fbOpenFrame.visibility = View.GONE
                            } else {
                                mFBOptionBinding.fbShareFrame.visibility = View.VISIBLE
                                mFBOptionBinding.fbCopyURLFrame.visibility = View.VISIBLE
                                mFBOptionBinding.fbOpenFrame.visibility = View.VISIBLE
                            }

                        // The shared text is the share_content string, a space, the share_url
                        // string, a newline, and then the permalink. The chooser is started from
                        // the host activity. If the fragment has no activity, nothing starts, but
                        // the sheet still closes.
                        mFBOptionBinding.fbShareFrame.setOnClickListener {

                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, ctx.resources.getString(
                                R.string.clipboard_share_content)+ " " + ctx.resources.getString(
                                R.string.clipboard_share_url)+"\n"+post.permalink_url)
                            sendIntent.type = "text/plain"

                            val mIntent = Intent.createChooser(sendIntent, ctx.resources.getString(R.string.dialog_more_share_via))
                            activity?.startActivity(mIntent)
                            dismiss()
                        }

                        // ClipBoardManager.copy gets the text to copy and the toast message to
                        // show, and the sheet then closes.
                        mFBOptionBinding.fbCopyURLFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.permalink_url, msg)
                            dismiss()
                        }

                        // Copy text is offered only when the post has a message, since that is the
                        // text it copies.
                        if(post.message.isEmpty()){
                            mFBOptionBinding.fbCopyFrame.visibility = View.GONE
                        }
                        else{
                            mFBOptionBinding.fbCopyFrame.visibility = View.VISIBLE
                        }
                        mFBOptionBinding.fbCopyFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.message, msg)
                            dismiss()
                        }

                        mFBOptionBinding.fbOpenFrame.setOnClickListener {
                            try {
                                var facebookURL = if(post.permalink_url.contains(
                                        other = "http://",
                                        ignoreCase = true
                                    ) || post.permalink_url.contains(
                                        other = "https://",
                                        ignoreCase = true)) {
                                    post.permalink_url
                                } else {
                                    "https://" + post.permalink_url
                                }
                                // If no activity can handle the link, the exception is caught
                                // before dismiss runs, so the sheet stays open.
                                val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(facebookURL))
                                ctx.startActivity(mIntent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }

                network == NetworkObject.TWITTER_USER -> {
                    // Gets the profile id of the current brand's first configured Twitter channel,
                    // or null when there is none. It is compared below with the tweet author's id
                    // to spot the brand's own tweets.
                    val profileId = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId).configured_channels.firstOrNull { it.network == NetworkObject.TWITTER_USER }?.profile_id
                    // A ViewModel gives its twitterPost, and a reply view model gives its data
                    // directly. Any other value, including null, gives null here.
                    val twitterPost =
                                        when (vm) {
                                            is ViewModel -> {
                                                (vm as ViewModel).data?.twitterPost
                                            }
                                            is TwitterReplyViewModel -> {
                                                (vm as TwitterReplyViewModel).data
                                            }
                                            else -> {
                                                null
                                            }
                                        }
                    // When twitterPost is null, the next statement falls back to the twReplies of
                    // the ViewModel's data. If both are null, no Twitter setup happens.
                    val userId = twitterPost?.user?.id
                    // Logs the brand profile id and the author id together, to help trace why
                    // block and report are shown or hidden.
                    MLog.e("TWITTER MONITOR-->","$profileId---$userId")
                    (twitterPost ?: (vm as ViewModel).data?.twReplies)?.let { tweet ->

                        if(profileId == tweet.user.id){
                            // The brand's own tweets do not offer block or report. The author id
                            // must equal the configured profile id for these two actions to be
                            // hidden.
                            mTWOptionBinding.frmTwBlock.visibility = View.GONE
                            mTWOptionBinding.frmTwReport.visibility = View.GONE
                        }
                        else{
                            mTWOptionBinding.frmTwBlock.visibility = View.VISIBLE
                            mTWOptionBinding.frmTwReport.visibility = View.VISIBLE
                        }
                        mTWOptionBinding.twCopyURL.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mTWOptionBinding.twShare.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mTWOptionBinding.twCopy.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mTWOptionBinding.twOpen.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mTWOptionBinding.twBlock.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mTWOptionBinding.twReport.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                        // The handle used in tweet URLs is the tweet author's.
                        val userName: String = tweet.user.screen_name

                            // Tweet links need both the screen name and the tweet id. If either is
                            // empty, the three link actions are hidden.
                            if (userName.isEmpty() || tweet.id.isEmpty()) {
                                mTWOptionBinding.twShareFrame.visibility = View.GONE
                                mTWOptionBinding.twCopyURLFrame.visibility = View.GONE
                                mTWOptionBinding.twOpenFrame.visibility = View.GONE
                            } else {
                                mTWOptionBinding.twShareFrame.visibility = View.VISIBLE
                                mTWOptionBinding.twCopyURLFrame.visibility = View.VISIBLE
                                mTWOptionBinding.twOpenFrame.visibility = View.VISIBLE
                            }

                        mTWOptionBinding.twShareFrame.setOnClickListener {
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, ctx.resources.getString(
                                R.string.clipboard_share_content)+ " " + ctx.resources.getString(
                                R.string.clipboard_share_url)+"\n"+ "https://twitter.com/$userName/status/" + tweet.id)
                            sendIntent.type = "text/plain"

                            val mIntent = Intent.createChooser(sendIntent, ctx.resources.getString(R.string.dialog_more_share_via))
                            activity?.startActivity(mIntent)
                            dismiss()
                        }

                        mTWOptionBinding.twCopyURLFrame.setOnClickListener {
                            val twitterUrl = "https://twitter.com/$userName/status/" + tweet.id
                            val msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, twitterUrl, msg)
                            dismiss()
                        }
                        // Copy text is shown only for tweets with a non-empty full_text, since
                        // that is the text it copies.
                        if(tweet.full_text.isEmpty()){
                            mTWOptionBinding.twCopyFrame.visibility = View.GONE
                        }
                        else{
                            mTWOptionBinding.twCopyFrame.visibility = View.VISIBLE
                        }
                        mTWOptionBinding.twCopyFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, tweet.full_text, msg)
                            dismiss()
                        }

                        mTWOptionBinding.twOpenFrame.setOnClickListener {
                            try {
                                // The link is always absolute https, so it is not checked for a
                                // scheme here. A failure to start an activity is caught and leaves
                                // the sheet open.
                                val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$userName/status/" + tweet.id))
                                ctx.startActivity(mIntent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        // The dialog gets two lambdas: the first starts the block request for the
                        // tweet author, and the second closes this sheet. The request's result
                        // comes back through blockTwitterUserSuccess or blockTwitterUserFailure.
                        mTWOptionBinding.frmTwBlock.setOnClickListener {
                                BlockUserDialog(ctx, {
                                    PostActionsPresenterImpl(ctx).blockUser(
                                        tweet.user.id,
                                        NetworkObject.TWITTER_USER,
                                        { this.blockTwitterUserSuccess(it) },
                                        { this.blockTwitterUserFailure(it) }
                                    )
                                }, { dismiss() }).show()
                        }

                        // Same flow as block. The report goes through the post-actions presenter, and its
                        // results return through the report callbacks below.
                        mTWOptionBinding.frmTwReport.setOnClickListener {
                            ReportUserDialog(ctx, {
                                // The author's id and the Twitter network constant are the only
                                // data sent. The sheet itself keeps no record of the report.
                                PostActionsPresenterImpl(ctx).reportUser(
                                        tweet.user.id,
                                        NetworkObject.TWITTER_USER,

                                        { this.reportTwitterUserSuccess(it) },
                                        { this.reportTwitterUserFailure(it) }
                                    )
                            }, { dismiss() }).show()
                        }
                    }
                }
                network == NetworkObject.LINKEDIN_PAGE -> {
                    // Unlike the Facebook and Instagram branches, this one sets fonts before
                    // checking the post, so they apply even when the post is null.
                    var linkedinViewModel = vm as? ViewModel
                    var linkedinPost = linkedinViewModel?.data?.linkedinPost

                    mLNOtherBinding.lnCopyURL.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    mLNOtherBinding.lnShare.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    mLNOtherBinding.lnCopy.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    mLNOtherBinding.lnOpen.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                    linkedinPost?.let {post ->
                        mLNOtherBinding.lnShareFrame.visibility = if (post.link_url.isNotEmpty()) View.VISIBLE else View.GONE
                        mLNOtherBinding.lnCopyURLFrame.visibility = if (post.link_url.isNotEmpty()) View.VISIBLE else View.GONE
                        mLNOtherBinding.lnOpenFrame.visibility = if (post.link_url.isNotEmpty()) View.VISIBLE else View.GONE

                        // The shared text is the bare link_url, without the label prefix that the
                        // Facebook and Twitter shares add.
                        mLNOtherBinding.lnShareFrame.setOnClickListener {
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, post.link_url)
                            sendIntent.type = "text/plain"

                            val mIntent = Intent.createChooser(sendIntent, ctx.resources.getString(R.string.dialog_more_share_via))
                            activity?.startActivity(mIntent)
                            dismiss()
                        }

                        mLNOtherBinding.lnCopyURLFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.link_url, msg)
                            dismiss()
                        }

                        mLNOtherBinding.lnOpenFrame.setOnClickListener {
                            try {
                                var linkedinURL = if(post.link_url.contains(
                                        other = "http://",
                                        ignoreCase = true
                                    ) || post.link_url.contains(
                                        other = "https://",
                                        ignoreCase = true)) {
                                    post.link_url
                                } else {
                                    "https://" + post.link_url
                                }
                                val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkedinURL))
                                ctx.startActivity(mIntent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        // Copies the post's comment field, which is the LinkedIn text of the post.
                        mLNOtherBinding.lnCopyFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.comment, msg)
                            dismiss()
                        }
                    }
                }
                network == NetworkObject.INSTAGRAM_USER -> {
                    // A cast that fails or a missing instagramPost skips the whole branch, fonts
                    // included.
                    var insViewModel = vm as? ViewModel
                    var insPost = insViewModel?.data?.instagramPost
                    insPost?.let {post ->

                        mIGOptionBinding.inCopyURL.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mIGOptionBinding.inShare.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mIGOptionBinding.inCopy.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        mIGOptionBinding.inOpen.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                            // All three link actions depend on post.link, so an empty link hides
                            // them together.
                            if (post.link.isEmpty()) {
                                mIGOptionBinding.inShareFrame.visibility = View.GONE
                                mIGOptionBinding.inCopyURLFrame.visibility = View.GONE
                                mIGOptionBinding.inOpenFrame.visibility = View.GONE
                            } else {
                                mIGOptionBinding.inShareFrame.visibility = View.VISIBLE
                                mIGOptionBinding.inCopyURLFrame.visibility = View.VISIBLE
                                mIGOptionBinding.inOpenFrame.visibility = View.VISIBLE
                            }

                        // Shares the bare post link, as the LinkedIn share does.
                        mIGOptionBinding.inShareFrame.setOnClickListener {
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, post.link)
                            sendIntent.type = "text/plain"

                            val mIntent = Intent.createChooser(sendIntent, ctx.resources.getString(R.string.dialog_more_share_via))
                            activity?.startActivity(mIntent)
                            dismiss()
                        }

                        mIGOptionBinding.inCopyURLFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.link, msg)
                            dismiss()
                        }
                        // The copy action uses caption_text and is hidden when the caption is
                        // empty.
                        if(post.caption_text.isEmpty()){
                            mIGOptionBinding.inCopyFrame.visibility = View.GONE
                        }
                        else{
                            mIGOptionBinding.inCopyFrame.visibility = View.VISIBLE
                        }
                        mIGOptionBinding.inCopyFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.caption_text, msg)
                            dismiss()
                        }

                        mIGOptionBinding.inOpenFrame.setOnClickListener {
                            try {
                                var instagramURL = if(post.link.contains(
                                        other = "http://",
                                        ignoreCase = true
                                    ) || post.link.contains(
                                        other = "https://",
                                        ignoreCase = true)) {
                                    post.link
                                } else {
                                    "https://" + post.link
                                }
                                val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(instagramURL))
                                ctx.startActivity(mIntent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
                network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                    // A post takes priority over a question. The question branch after ?: runs
                    // only when gmbPost is null, because the post branch's let always ends with a
                    // non-null Unit. When both are null, the layout keeps its defaults.
                    var gmbViewModel = vm as? ViewModel
                    var gmbPost = gmbViewModel?.data?.gmbPost
                    var gmbQuestion = gmbViewModel?.data?.gmbQuestion
                    mGMBOptionBinding.gmbCopyURL.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    mGMBOptionBinding.gmbShare.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    mGMBOptionBinding.gmbCopy.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    mGMBOptionBinding.gmbOpen.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                    gmbPost?.let {post ->
                            if (post.searchUrl.isEmpty()) {
                                mGMBOptionBinding.gmbShareFrame.visibility = View.GONE
                                mGMBOptionBinding.gmbCopyURLFrame.visibility = View.GONE
                                mGMBOptionBinding.gmbOpenFrame.visibility = View.GONE
                            } else {
                                mGMBOptionBinding.gmbShareFrame.visibility = View.VISIBLE
                                mGMBOptionBinding.gmbCopyURLFrame.visibility = View.VISIBLE
                                mGMBOptionBinding.gmbOpenFrame.visibility = View.VISIBLE
                            }

                        // Shares the bare searchUrl, with no label prefix.
                        mGMBOptionBinding.gmbShareFrame.setOnClickListener {

                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, post.searchUrl)
                            sendIntent.type = "text/plain"

                            val mIntent = Intent.createChooser(sendIntent, ctx.resources.getString(R.string.dialog_more_share_via))
                            activity?.startActivity(mIntent)
                            dismiss()
                        }

                        mGMBOptionBinding.gmbCopyURLFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.searchUrl, msg)
                            dismiss()
                        }

                        // Copy text uses the post summary and is shown only when the summary is
                        // not empty.
                        if(post.summary.isEmpty()){
                            mGMBOptionBinding.gmbCopyFrame.visibility = View.GONE
                        }
                        else{
                            mGMBOptionBinding.gmbCopyFrame.visibility = View.VISIBLE
                        }
                        mGMBOptionBinding.gmbCopyFrame.setOnClickListener {
                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, post.summary, msg)
                            dismiss()
                        }

                        mGMBOptionBinding.gmbOpenFrame.setOnClickListener {
                            try {
                                // Same scheme check as the other networks, applied to searchUrl
                                // before the view intent is built.
                                var googleUrl = if(post.searchUrl.contains(
                                        other = "http://",
                                        ignoreCase = true
                                    ) || post.searchUrl.contains(
                                        other = "https://",
                                        ignoreCase = true)) {
                                    post.searchUrl
                                } else {
                                    "https://" + post.searchUrl
                                }
                                val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleUrl))
                                ctx.startActivity(mIntent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }?:
                    gmbQuestion?.let {question->
                        mGMBOptionBinding.gmbCopyURLFrame.visibility = View.GONE
                        // A question offers only copy text. All three link actions are hidden, and
                        // copy is made visible even when the question text is empty.
                        mGMBOptionBinding.gmbShareFrame.visibility = View.GONE
                        mGMBOptionBinding.gmbOpenFrame.visibility = View.GONE
                        mGMBOptionBinding.gmbCopyFrame.visibility = View.VISIBLE
                        mGMBOptionBinding.gmbCopyFrame.setOnClickListener {
                            // The analytics event is recorded before the copy, and only for a
                            // question. None of the other copy actions in this sheet record it.
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group))

                            var msg = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            ClipBoardManager.copy(ctx, question.text, msg)
                            dismiss()
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * The message argument is not shown; a fixed toast text is used. A successful block also sends
     * the monitor broadcast through updateMonitor.
     */
    internal fun blockTwitterUserSuccess(message: String) {
        RunOnUiThread(ctx).safely {
            Toast.makeText(ctx, "We've blocked that user.", Toast.LENGTH_SHORT).show()
            updateMonitor()
        }
    }

    /**
     * Shows a fixed retry toast and sends no broadcast, so nothing else is told about the failure.
     */
    internal fun blockTwitterUserFailure(message: String) {
        RunOnUiThread(ctx).safely {
            Toast.makeText(ctx, "Failed to block, Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same as a block success: a fixed toast, then the monitor broadcast.
     */
    internal fun reportTwitterUserSuccess(message: String) {
        RunOnUiThread(ctx).safely {
            Toast.makeText(ctx, "We've sent a spam report to Twitter.", Toast.LENGTH_SHORT).show()
            updateMonitor()
        }
    }

    /**
     * The failure message is ignored, and only the fixed toast is shown.
     */
    internal fun reportTwitterUserFailure(message: String) {
        RunOnUiThread(ctx).safely {
            Toast.makeText(ctx, "Failed to report, Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends a broadcast with no extras and with the action IntentConstants.MONITOR_INTENT_FILTER.
     * It is sent only after a block or report succeeds, and any receiver registered for that
     * action gets it.
     */
    private fun updateMonitor(){
        val intent = Intent(IntentConstants.MONITOR_INTENT_FILTER)
        ctx.sendBroadcast(intent)
    }
}
