/*
 * Builds the options menu for one published post: it reads the fragment's network, post type,
 * brand permissions and view-model data, then decides which action rows are visible and binds each
 * row's click handler. Control runs in three stages. First the insights row visibility is set from
 * the brand's stats permission. Then the published-posts tab is looked up through the main
 * activity. Last, at most one network branch runs inside a try block. Most handlers record an
 * analytics event, fire a share, clipboard, view, insights or delete action, and end by calling
 * dismiss(). The delete confirmations call the presenter of the tab found in the second stage.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.DialogPublishedPostDeleteBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.AllPostsView

// Sets up the click and visibility handling of the options menu shown on a published
// post, covering the share, copy, open, insights and delete actions of each network.
internal class PublishedPostsOptionsMenu(private val fragment: PublishedPostsOptionsFragment): () -> Unit {
    /**
     * Runs the whole setup in one pass and returns nothing. Every row is configured with
     * setOnClickListener, which replaces any earlier listener. Calling invoke again on the same
     * bindings therefore rebinds the rows rather than stacking a second handler on each. The
     * visibility assignments are also simply overwritten with the values computed from the current
     * post.
     */
    override fun invoke() {
        // Inside this block every unqualified name resolves to a member of the fragment. This
        // includes brand, network, networkPostType, vm, ctx, activity, the per-network bindings,
        // setupPermissions, editAsNewPost, showInsightScreen and dismiss. So this class keeps no
        // state of its own besides the fragment reference.
        with(fragment) {
            // insights are hidden when post stats are not allowed, and for a Bluesky repost
            var is_hidden = if(brand.is_post_stats_allowed) 0 else 8

            // Only a Bluesky post that is both flagged reposted and typed REPOSTED is forced to
            // the hidden value. For example, reposted = true with a different POST_TYPE keeps
            // whatever the stats permission gave. A missing vm, data or blueskyPost skips the
            // check entirely.
            if(network == NetworkObject.BLUESKY){
                vm?.data?.blueskyPost?.let{ bpost ->
                    if(bpost.reposted){
                        // Both the reposted flag and the REPOSTED post type must hold; the outer
                        // flag alone is not enough to override the permission-based value.
                        if(bpost.POST_TYPE == BlueSkyPostType.REPOSTED){
                            is_hidden = 8
                        }
                    }

                }
            }


            // Applies the single computed value to the insights row of the matching network
            // binding. Pinterest, Google Business and Facebook group are not in this chain, so
            // this block leaves their insights rows untouched. For FACEBOOK_PAGE the value goes on
            // the post binding even when the post is a story, because the story binding is not
            // referenced here.
            if(network == NetworkObject.FACEBOOK_PAGE){
                mFBBinding.fbInsightsFrame.visibility = is_hidden

            }else if(network== NetworkObject.TWITTER_USER){
                mTWBinding.twInsightsFrame.visibility = is_hidden

            }else if(network == NetworkObject.LINKEDIN_USER){
                // LinkedIn user and LinkedIn page share one binding, mLNBinding, so both branches
                // write the same lnInsightsFrame. The LinkedIn branches inside the try block below
                // assign this frame again, and their later assignment is the one that remains.
                mLNBinding.lnInsightsFrame.visibility = is_hidden

            }else if(network == NetworkObject.LINKEDIN_PAGE){
                mLNBinding.lnInsightsFrame.visibility = is_hidden
            }else if(network == NetworkObject.INSTAGRAM_USER){
                mIGBinding.inInsightsFrame.visibility = is_hidden

            }else if(network == NetworkObject.TIKTOK){
                mTiktokBinding.tiktokInsightsFrame.visibility = is_hidden
            }else if(network == NetworkObject.MASTODON){
                mMastodonBinding.mastodonInsightsFrame.visibility = is_hidden
            }else if(network == NetworkObject.THREADS){
                mThreadsBinding.threadsInsightsFrame.visibility = is_hidden
            }else if(network == NetworkObject.BLUESKY){
                // Reached only for BLUESKY, so here is_hidden may already carry the repost
                // override computed above rather than the plain stats-permission value.
                mBlueskyBinding.frmInsights.visibility = is_hidden
            }


            // Holds the currently shown tab of the posts screen. The delete and Google Business
            // edit handlers below capture this variable. Since it is fully assigned before any
            // listener is created, those handlers see the value found here.
            var postsFragment: Fragment? = null
            // postsFragment stays null in three cases: the host activity is not a MainActivity,
            // its current screen is not an AllPostsView, or getCurrentTab returns null. In that
            // case the delete confirmations below still close their dialog but call no presenter.
            if (activity is MainActivity) {
                (activity as MainActivity).getCurrentScreen().let{
                    // getCurrentScreen is read once at setup, not at click time, so a tab switch
                    // after the menu opens does not change the target of delete.
                    if(it is AllPostsView) postsFragment = it.getCurrentTab()
                }
            }
            // Any exception thrown while a branch binds views is caught at the bottom. The rest of
            // that branch is then skipped, leaving rows that were not yet reached with their
            // layout defaults. The insights block above sits outside this try, so its assignments
            // are not affected.
            try {
                // One SEMIBOLD typeface is fetched once and applied to every menu label in
                // whichever branch runs. The delete dialogs fetch their own BOLD and SEMIBOLD
                // typefaces at click time instead.
                val font = FontsHelper.get(
                    ctx, FontsConstants.SEMIBOLD
                )
                // Each branch first unwraps the network-specific post from vm?.data. When vm, data
                // or that post is null, the let block does not run. Nothing in that branch is
                // bound, and the rows keep the visibility and listeners they had before.
                if (network == NetworkObject.FACEBOOK_PAGE) {
                    // A Facebook page post is split by networkPostType: STORY uses mFBStoryBinding
                    // and any other type uses mFBBinding, so only one of the two layouts is
                    // configured.
                    vm?.data?.facebookPost?.let { post ->

                        if (networkPostType == NetworkPostType.STORY) { //----- F O R---- F A C E B O O K---- S T O R Y--------//
                            // The story menu offers edit-as-new, share, copy URL and open. It
                            // binds no delete, copy-content or insights row, so those actions
                            // exist only for regular Facebook page posts.
                            mFBStoryBinding.fbStoryCopyURL.setTypeface(
                                font
                            )
                            mFBStoryBinding.fbStoryShare.setTypeface(
                                font
                            )
                            mFBStoryBinding.fbStoryOpen.setTypeface(
                                font
                            )
                            mFBStoryBinding.fbStoryEditNew.setTypeface(
                                font
                            )

                            // Edit-as-new does not call dismiss() itself. It hands editAsNewPost
                            // to setupPermissions as a callback, so whether and when editAsNewPost
                            // runs depends on that method.
                            mFBStoryBinding.fbStoryEditNewFrame.setOnClickListener {

                                setupPermissions { editAsNewPost() }
                            }

                            // Edit-as-new is offered when the brand allows either new posts or
                            // approvals; one of the two flags is enough.
                            if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                                mFBStoryBinding.fbStoryEditNewFrame.visibility = View.VISIBLE
                            } else {
                                mFBStoryBinding.fbStoryEditNewFrame.visibility = View.GONE
                            }

                            // All three link actions depend on permalink_url, so one empty check
                            // hides or shows them together. For example, permalink_url = "" hides
                            // share, copy URL and open, while any non-empty value shows all three.
                            if (post.permalink_url.length == 0) {
                                mFBStoryBinding.fbStoryShareFrame.visibility = View.GONE
                                mFBStoryBinding.fbStoryCopyURLFrame.visibility = View.GONE
                                mFBStoryBinding.fbStoryOpenFrame.visibility = View.GONE
                            } else {
                                mFBStoryBinding.fbStoryShareFrame.visibility = View.VISIBLE
                                mFBStoryBinding.fbStoryCopyURLFrame.visibility = View.VISIBLE
                                mFBStoryBinding.fbStoryOpenFrame.visibility = View.VISIBLE
                            }

                            // The shared text is two resource strings joined by a space, then a
                            // newline, then the permalink. With strings "A" and "B" and permalink
                            // P, the extra is "A B\nP".
                            mFBStoryBinding.fbStoryShareFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.PublishedPostMore.SharePostVia,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )

                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    ctx.resources.getString(R.string.clipboard_share_content) + " " + ctx.resources.getString(
                                        R.string.clipboard_share_url
                                    ) + "\n" + post.permalink_url
                                )
                                sendIntent.type = "text/plain"
                                // Wrapping the send intent in createChooser shows the system
                                // chooser titled with dialog_more_share_via rather than opening a
                                // default app directly.
                                val shareIntent = Intent.createChooser(
                                    sendIntent, ctx.resources.getString(
                                        R.string.dialog_more_share_via
                                    )
                                )
                                // activity is nullable here. If the fragment has no activity when
                                // the row is tapped, nothing is started, but dismiss() still runs.
                                activity?.startActivity(shareIntent)
                                dismiss()
                            }

                            // ClipBoardManager.copy receives the context, the permalink and the
                            // label_content_copied_to_clipboard string in that order; no share
                            // text prefix is added to the copied URL.
                            mFBStoryBinding.fbStoryCopyURLFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.PublishedPostMore.CopyPostURL,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )
                                ClipBoardManager.copy(
                                    ctx,
                                    post.permalink_url,
                                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                                )
                                dismiss()
                            }

                            // Opens the permalink with ACTION_VIEW; unlike share, no analytics
                            // event is recorded before the intent.
                            mFBStoryBinding.fbStoryOpenFrame.setOnClickListener {
                                activity?.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(
                                            post.permalink_url
                                        )
                                    )
                                )
                                dismiss()
                            }

                        } else {  //----- F O R---- F A C E B O O K---- P O S T--------//
                            // Regular Facebook page post: this branch adds delete, copy content
                            // and insights to the rows offered for stories.
                            mFBBinding.facebookDelete.setTypeface(
                                font
                            )
                            mFBBinding.fbCopyURL.setTypeface(
                                font
                            )
                            mFBBinding.fbShare.setTypeface(
                                font
                            )
                            mFBBinding.fbCopy.setTypeface(
                                font
                            )
                            mFBBinding.fbOpen.setTypeface(
                                font
                            )
                            mFBBinding.fbInsights.setTypeface(
                                font
                            )
                            mFBBinding.fbEditNew.setTypeface(
                                font
                            )

                            // Same edit-as-new path as stories: the click goes through
                            // setupPermissions and does not call dismiss() here.
                            mFBBinding.fbEditNewFrame.setOnClickListener {

                                setupPermissions { editAsNewPost() }
                            }

                            // Delete and edit-as-new share one gate: both appear when new posts or
                            // approvals are allowed, and both are hidden otherwise.
                            if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                                mFBBinding.facebookDeleteFrame.visibility = View.VISIBLE
                                mFBBinding.fbEditNewFrame.visibility = View.VISIBLE
                            } else {
                                mFBBinding.facebookDeleteFrame.visibility = View.GONE
                                mFBBinding.fbEditNewFrame.visibility = View.GONE
                            }

                            // Each tap builds a fresh Dialog from ctx and inflates the shared
                            // delete-confirmation layout into it, so nothing from an earlier tap
                            // is reused.
                            mFBBinding.facebookDeleteFrame.setOnClickListener {
                                val dialog = Dialog(ctx)
                                val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                                dialog.setContentView(deleteDialogBinding.root)
                                // dialog.window is nullable, so the transparent background is set
                                // only when a window exists.
                                val window: Window? = dialog.window
                                if (window != null) {
                                    window.setBackgroundDrawable(
                                        ColorDrawable(Color.TRANSPARENT)
                                    )
                                }
                                // The dialog title gets BOLD and the message and both buttons get
                                // SEMIBOLD, fetched per tap from FontsHelper.
                                deleteDialogBinding.drafttitle.setTypeface(
                                    FontsHelper.get(
                                        ctx, FontsConstants.BOLD
                                    ))
                                deleteDialogBinding.message.setTypeface(
                                    FontsHelper.get(
                                        ctx, FontsConstants.SEMIBOLD
                                    ))
                                deleteDialogBinding.no.setTypeface(
                                    FontsHelper.get(
                                        ctx, FontsConstants.SEMIBOLD
                                    ))
                                deleteDialogBinding.yes.setTypeface(
                                    FontsHelper.get(
                                        ctx, FontsConstants.SEMIBOLD
                                    ))
                                // No only closes the confirmation dialog. The menu has already
                                // been dismissed by this point, so nothing reopens.
                                deleteDialogBinding.no.setOnClickListener {
                                    dialog.dismiss()
                                }
                                // Yes deletes only when postsFragment is a PublishedPostsFragment
                                // with a non-null presenter. It passes the captured post.id and
                                // the key "facebook", and the dialog closes either way.
                                deleteDialogBinding.yes.setOnClickListener {
                                    (postsFragment as? PublishedPostsFragment)?.presenter?.deletePost(post.id, "facebook")
                                    dialog.dismiss()
                                }
                                // The confirmation is shown first, then dismiss() is called. The
                                // two calls act on separate objects, the Dialog and the fragment.
                                dialog.show()

                                dismiss()
                            }

                            // Same permalink rule as stories: an empty permalink_url removes
                            // share, copy URL and open together.
                            if (post.permalink_url.length == 0) {
                                mFBBinding.fbShareFrame.visibility = View.GONE
                                mFBBinding.fbCopyURLFrame.visibility = View.GONE
                                mFBBinding.fbOpenFrame.visibility = View.GONE
                            } else {
                                mFBBinding.fbShareFrame.visibility = View.VISIBLE
                                mFBBinding.fbCopyURLFrame.visibility = View.VISIBLE
                                mFBBinding.fbOpenFrame.visibility = View.VISIBLE
                            }
                            // Builds the same "content url, newline, permalink" share text as the
                            // story branch, after recording SharePostVia.
                            mFBBinding.fbShareFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )

                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT, ctx.resources.getString(
                                        R.string.clipboard_share_content
                                    ) + " " + ctx.resources.getString(
                                        R.string.clipboard_share_url
                                    ) +
                                            "\n" + post.permalink_url
                                )
                                sendIntent.type = "text/plain"
                                val shareIntent = Intent.createChooser(
                                    sendIntent, ctx.resources.getString(
                                        R.string.dialog_more_share_via
                                    )
                                )
                                activity?.startActivity(shareIntent)
                                dismiss()
                            }

                            // Records CopyPostURL, then copies the bare permalink with the
                            // copied-to-clipboard label.
                            mFBBinding.fbCopyURLFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )


                                ClipBoardManager.copy(
                                    ctx, post.permalink_url, ctx.resources.getString(
                                        R.string.label_content_copied_to_clipboard
                                    )
                                )
                                dismiss()
                            }

                            // Only an empty, non-null message hides copy content. With a null
                            // message the safe call yields null, which is not equal to 0, so the
                            // row stays visible.
                            if (post.message?.length == 0) {
                                mFBBinding.fbCopyFrame.visibility = View.GONE
                            } else {
                                mFBBinding.fbCopyFrame.visibility = View.VISIBLE
                            }
                            // Copies post.message as-is after recording CopyPostContent.
                            mFBBinding.fbCopyFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )
                                ClipBoardManager.copy(
                                    ctx, post.message, ctx.resources.getString(
                                        R.string.label_content_copied_to_clipboard
                                    )
                                )
                                dismiss()
                            }

                            // Records Insights, then passes the whole view model, not just the
                            // Facebook post, to showInsightScreen. vm was non-null when this
                            // listener was bound.
                            mFBBinding.fbInsightsFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group))

                                showInsightScreen(vm!!)
                                dismiss()
                            }

                            // Opens permalink_url through ACTION_VIEW on the hosting activity.
                            mFBBinding.fbOpenFrame.setOnClickListener {
                                activity?.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(
                                            post.permalink_url
                                        )
                                    )
                                )
                                dismiss()
                            }
                        }
                    }
                }

                else if (network == NetworkObject.TWITTER_USER) { //---- T W I T T E R----//
                    // profile_name and profile_id start empty and are filled only from the stored
                    // channel. They drive both the status URL and the repost ownership test below.
                    vm?.data?.twitterPost?.let { post ->
                        var profile_name = ""
                        var profile_id = ""
                        mTWBinding.twDelete.setTypeface(
                            font
                        )
                        mTWBinding.twCopyURL.setTypeface(
                            font
                        )
                        mTWBinding.twShare.setTypeface(
                            font
                        )
                        mTWBinding.twCopy.setTypeface(
                            font
                        )
                        mTWBinding.twOpen.setTypeface(
                            font
                        )
                        mTWBinding.twInsights.setTypeface(
                            font
                        )
                        mTWBinding.twEditNew.setTypeface(
                            font
                        )

                        // Edit-as-new for Twitter uses the same setupPermissions path as the other
                        // networks.
                        mTWBinding.twEditNewFrame.setOnClickListener {

                            setupPermissions { editAsNewPost() }
                        }

                        // Reads the channel map for the current brand id from SqlToModel. Only a
                        // TWITTER_USER entry is used. A missing entry, or null profile fields,
                        // leaves the values as empty strings.
                        val sql = SqlToModel(ctx)
                        val channel = sql.getChannelMap(SessionManager(ctx).currentBrandId)
                        if (channel.containsKey(NetworkObject.TWITTER_USER)) {
                            channel[NetworkObject.TWITTER_USER]?.let {
                                profile_name = it.profile_name ?: ""
                                profile_id = it.profile_id ?: ""
                            }

                        }
                        // Edit-as-new follows the usual rule: new posts or approvals allowed.
                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mTWBinding.twEditNewFrame.visibility = View.VISIBLE
                        } else {
                            mTWBinding.twEditNewFrame.visibility = View.GONE
                        }

                        // if I am not the author and this is a repost, don't show DELETE menu option
                        if ((brand.is_newpost_allowed || brand.is_approvals_allowed) && (!post.retweeted || (post.retweeted && profile_id == post.user?.id))) {
                            // Reached when delete is permitted and the post is either not a
                            // retweet or a retweet whose user id equals the stored profile_id. For
                            // example, retweeted with profile_id "42" and user id "42" shows
                            // delete, and user id "7" hides it. A null user never matches.
                            mTWBinding.twDeleteFrame.visibility = View.VISIBLE
                        } else {
                            mTWBinding.twDeleteFrame.visibility = View.GONE
                        }
                        // if I am not the author and this is a repost, don't show INSIGHT menu option
                        if (if(post.retweeted) {
                               (!post.retweeted || profile_id == post.user?.id)  && (brand.is_post_stats_allowed)
                            } else brand.is_post_stats_allowed) {
                            mTWBinding.twInsightsFrame.visibility = View.VISIBLE
                        } else {
                            mTWBinding.twInsightsFrame.visibility = View.GONE
                        }

                        // Builds the same confirmation dialog as Facebook, with a transparent
                        // window background and per-tap fonts.
                        mTWBinding.twDeleteFrame.setOnClickListener {
                            val dialog = Dialog(ctx)
                            val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                            dialog.setContentView(deleteDialogBinding.root)
                            val window: Window? = dialog.window

                            if (window != null) {
                                window.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )
                            }
                            deleteDialogBinding.drafttitle.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.BOLD
                                ))
                            deleteDialogBinding.message.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.yes.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setOnClickListener {
                                dialog.dismiss()
                            }
                            // Yes passes post.id with the key "twitter" to the presenter of the
                            // published-posts tab, when that tab was found.
                            deleteDialogBinding.yes.setOnClickListener {
                                (postsFragment as? PublishedPostsFragment)?.presenter?.deletePost(post.id, "twitter")
                                dialog.dismiss()
                            }

                            dialog.show()

                            dismiss()
                        }

                        // The status URL needs both parts, so an empty profile_name, for example
                        // when no Twitter channel is stored, or an empty post.id hides share, copy
                        // URL and open together.
                        if (profile_name.length == 0 || post.id.length == 0) {
                            mTWBinding.twShareFrame.visibility = View.GONE
                            mTWBinding.twCopyURLFrame.visibility = View.GONE
                            mTWBinding.twOpenFrame.visibility = View.GONE
                        } else {
                            mTWBinding.twShareFrame.visibility = View.VISIBLE
                            mTWBinding.twCopyURLFrame.visibility = View.VISIBLE
                            mTWBinding.twOpenFrame.visibility = View.VISIBLE
                        }
                        // The share text is only the status URL, with no prefix strings.
                        // profile_name "acme" and id "123" give a URL ending in /acme/status/123.
                        mTWBinding.twShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                ("https://twitter.com/" + profile_name + "/status/" + post.id))
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()

                        }
                        // Copies the same status URL that share sends, built again from
                        // profile_name and post.id.
                        mTWBinding.twCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            ClipBoardManager.copy(
                                ctx, ("https://twitter.com/" + profile_name + "/status/" + post.id), ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }
                        // Copy content is hidden only when full_text is empty.
                        if (post.full_text.length == 0) mTWBinding.twCopyFrame.visibility =
                            View.GONE else mTWBinding.twCopyFrame.visibility = View.VISIBLE
                        mTWBinding.twCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            ClipBoardManager.copy(
                                ctx, post.full_text, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Builds the status URL again and opens it with ACTION_VIEW.
                        mTWBinding.twOpenFrame.setOnClickListener {
                            var url =
                                "https://twitter.com/" + profile_name + "/status/" + post.id
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            activity?.startActivity(intent)
                            dismiss()
                        }

                        mTWBinding.twInsightsFrame.visibility = if(post.retweeted) View.GONE else View.VISIBLE
                        // Records Insights and passes the whole vm to showInsightScreen.
                        mTWBinding.twInsightsFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group))

                            showInsightScreen(vm!!)
                            dismiss()
                        }

                    }
                }
                //---------------------------L I N K E D I N ---------//
                else if (network == NetworkObject.LINKEDIN_PAGE) {
                    // LinkedIn page posts come from vm.data.linkedinPost, the same field used for
                    // LinkedIn users below.
                    vm?.data?.linkedinPost?.let { post ->
                        mLNBinding.lnShare.setTypeface(
                            font
                        )
                        mLNBinding.lnCopyURL.setTypeface(
                            font
                        )
                        mLNBinding.lnOpen.setTypeface(
                            font
                        )
                        mLNBinding.lnCopy.setTypeface(
                            font
                        )
                        mLNBinding.lnInsights.setTypeface(
                            font
                        )
                        mLNBinding.lnEditNew.setTypeface(
                            font
                        )

                        // Edit-as-new goes through setupPermissions, with no dismiss() in this
                        // handler.
                        mLNBinding.lnEditNewFrame.setOnClickListener {

                            setupPermissions { editAsNewPost() }
                        }

                        // Visible when new posts or approvals are allowed.
                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mLNBinding.lnEditNewFrame.visibility = View.VISIBLE
                        } else {
                            mLNBinding.lnEditNewFrame.visibility = View.GONE
                        }

                        // The post URL is the feed-update prefix plus updateKey, so an empty
                        // updateKey hides share, copy URL and open. For example, updateKey ""
                        // hides all three.
                        if (post.updateKey.length == 0) {
                            mLNBinding.lnShareFrame.visibility = View.GONE
                            mLNBinding.lnCopyURLFrame.visibility = View.GONE
                            mLNBinding.lnOpenFrame.visibility = View.GONE
                        } else {
                            mLNBinding.lnShareFrame.visibility = View.VISIBLE
                            mLNBinding.lnCopyURLFrame.visibility = View.VISIBLE
                            mLNBinding.lnOpenFrame.visibility = View.VISIBLE
                        }
                        // The share extra is the feed-update prefix followed by updateKey, with no
                        // extra text.
                        mLNBinding.lnShareFrame.setOnClickListener {

                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )


                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, "https://www.linkedin.com/feed/update/" + post.updateKey
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies the same feed-update URL that share sends.
                        mLNBinding.lnCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx,
                                "https://www.linkedin.com/feed/update/" + post.updateKey,
                                ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            )
                            dismiss()
                        }
                        // Copy content depends on the post's comment field, which holds the text
                        // copied below.
                        if (post.comment.length == 0) mLNBinding.lnCopyFrame.visibility = View.GONE else mLNBinding.lnCopyFrame.visibility = View.VISIBLE

                        mLNBinding.lnCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx,
                                post.comment,
                                ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            )
                            dismiss()
                        }
                        // Opens the feed-update URL with ACTION_VIEW.
                        mLNBinding.lnOpenFrame.setOnClickListener {
                            var url =
                                "https://www.linkedin.com/feed/update/" + post.updateKey
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            activity?.startActivity(intent)
                            dismiss()
                        }
                        mLNBinding.lnInsightsFrame.visibility = View.VISIBLE
                        // Records Insights and opens the insight screen with the whole vm.
                        mLNBinding.lnInsightsFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            showInsightScreen(vm!!)
                            dismiss()
                        }

                    }
                } else if (network == NetworkObject.LINKEDIN_USER) {
                    // LinkedIn user posts get the same edit-as-new, share, copy URL, copy content
                    // and open rows as LinkedIn pages. Only the insights row differs.
                    vm?.data?.linkedinPost?.let { post ->
                        mLNBinding.lnShare.setTypeface(
                            font
                        )
                        mLNBinding.lnCopyURL.setTypeface(
                            font
                        )
                        mLNBinding.lnOpen.setTypeface(
                            font
                        )
                        mLNBinding.lnCopy.setTypeface(
                            font
                        )
                        mLNBinding.lnInsights.setTypeface(
                            font
                        )
                        mLNBinding.lnEditNew.setTypeface(
                            font
                        )


                        // Edit-as-new for LinkedIn users also goes through setupPermissions.
                        mLNBinding.lnEditNewFrame.setOnClickListener {
                            setupPermissions { editAsNewPost() }
                        }

                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mLNBinding.lnEditNewFrame.visibility = View.VISIBLE
                        } else {
                            mLNBinding.lnEditNewFrame.visibility = View.GONE
                        }

                        // Same updateKey rule as pages: empty hides the three link rows.
                        if (post.updateKey.length == 0) {
                            mLNBinding.lnShareFrame.visibility = View.GONE
                            mLNBinding.lnCopyURLFrame.visibility = View.GONE
                            mLNBinding.lnOpenFrame.visibility = View.GONE
                        } else {
                            mLNBinding.lnShareFrame.visibility = View.VISIBLE
                            mLNBinding.lnCopyURLFrame.visibility = View.VISIBLE
                            mLNBinding.lnOpenFrame.visibility = View.VISIBLE
                        }
                        // Shares the feed-update URL built from updateKey.
                        mLNBinding.lnShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, "https://www.linkedin.com/feed/update/" + post.updateKey
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        mLNBinding.lnCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            ClipBoardManager.copy(
                                ctx,
                                "https://www.linkedin.com/feed/update/" + post.updateKey,
                                ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            )
                            dismiss()
                        }
                        if (post.comment.length == 0) mLNBinding.lnCopyFrame.visibility = View.GONE else mLNBinding.lnCopyFrame.visibility = View.VISIBLE

                        // Copies the comment text after recording CopyPostContent.
                        mLNBinding.lnCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx,
                                post.comment,
                                ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                            )
                            dismiss()
                        }
                        mLNBinding.lnOpenFrame.setOnClickListener {
                            var url =
                                "https://www.linkedin.com/feed/update/" + post.updateKey
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            activity?.startActivity(intent)
                            dismiss()
                        }
                        // For a LinkedIn user the insights row is hidden here, after the earlier
                        // block set it from the stats permission. No insights listener is bound in
                        // this branch.
                        mLNBinding.lnInsightsFrame.visibility = View.GONE

                    }
                }
                //------------------------------- I N S T A G R A M  U S E R ---------------------//
                else if (network == NetworkObject.INSTAGRAM_USER) {

                    // Instagram is split by networkPostType. Stories use mIGStoryBinding with only
                    // share, insights and edit-as-new; other posts use mIGBinding.
                    if(networkPostType == NetworkPostType.STORY) {
                        vm?.data?.instagramPost?.let { post ->
                            mIGStoryBinding.inShare.setTypeface(
                                font
                            )
                            mIGStoryBinding.inInsights.setTypeface(
                                font
                            )
                            mIGStoryBinding.inEditNew.setTypeface(
                                font
                            )

                            mIGStoryBinding.inEditNewFrame.setOnClickListener {
                                setupPermissions { editAsNewPost() }
                            }

                            // Story edit-as-new is gated on brand.is_story_allowed alone, not on
                            // the new-post or approval flags used elsewhere.
                            if(brand.is_story_allowed) {
                                mIGStoryBinding.inEditNewFrame.visibility = View.VISIBLE
                            } else {
                                mIGStoryBinding.inEditNewFrame.visibility = View.GONE
                            }

                            // Story insights are shown unless the brand uses Instagram direct
                            // login. This is the only place in the story branch where the insights
                            // row's visibility is set.
                            if (!brand.is_ig_direct_login) {
                                mIGStoryBinding.inInsightsFrame.visibility = View.VISIBLE
                            } else {
                                mIGStoryBinding.inInsightsFrame.visibility = View.GONE
                            }

                            // Only share depends on link for stories, because the story menu has
                            // no copy URL or open row.
                            if (post.link.length == 0) {
                                mIGStoryBinding.inShareFrame.visibility = View.GONE
                            } else {
                                mIGStoryBinding.inShareFrame.visibility = View.VISIBLE
                            }

                            // Story actions record events under PublishedStoriesMore and
                            // PUBLISH_STORIES_MORE, not the PublishedPostMore group used for
                            // posts.
                            mIGStoryBinding.inShareFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedStoriesMore.SharePostVia,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_STORIES_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_STORIES_MORE.group)
                                )
                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT, "${post.link}"
                                )
                                sendIntent.type = "text/plain"
                                val shareIntent = Intent.createChooser(
                                    sendIntent, ctx.resources.getString(
                                        R.string.dialog_more_share_via
                                    )
                                )
                                activity?.startActivity(shareIntent)
                                dismiss()
                            }

                            // Records the stories Insights event, then opens the insight screen
                            // with the whole vm.
                            mIGStoryBinding.inInsightsFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedStoriesMore.Insights,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_STORIES_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_STORIES_MORE.group)
                                )
                                showInsightScreen(vm!!)
                                dismiss()
                            }
                        }
                    } else {
                        // Instagram feed post: edit-as-new, share, copy URL, copy content, open
                        // and insights. Its insights visibility comes only from the block before
                        // the try.
                        vm?.data?.instagramPost?.let { post ->
                            mIGBinding.inCopyURL.setTypeface(
                                font
                            )
                            mIGBinding.inShare.setTypeface(
                                font
                            )
                            mIGBinding.inCopy.setTypeface(
                                font
                            )
                            mIGBinding.inOpen.setTypeface(
                                font
                            )
                            mIGBinding.inInsights.setTypeface(
                                font
                            )
                            mIGBinding.inEditNew.setTypeface(
                                font
                            )

                            mIGBinding.inEditNewFrame.setOnClickListener {
                                setupPermissions { editAsNewPost() }
                            }

                            // Visible when new posts or approvals are allowed.
                            if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                                mIGBinding.inEditNewFrame.visibility = View.VISIBLE
                            } else {
                                mIGBinding.inEditNewFrame.visibility = View.GONE
                            }

                            // link drives share, copy URL and open together. An empty link hides
                            // all three.
                            if (post.link.length == 0) {
                                mIGBinding.inShareFrame.visibility = View.GONE
                                mIGBinding.inCopyURLFrame.visibility = View.GONE
                                mIGBinding.inOpenFrame.visibility = View.GONE
                            } else {
                                mIGBinding.inShareFrame.visibility = View.VISIBLE
                                mIGBinding.inCopyURLFrame.visibility = View.VISIBLE
                                mIGBinding.inOpenFrame.visibility = View.VISIBLE
                            }

                            // Shares post.link through a string template, with no surrounding
                            // text.
                            mIGBinding.inShareFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )
                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT, "${post.link}"
                                )
                                sendIntent.type = "text/plain"
                                val shareIntent = Intent.createChooser(
                                    sendIntent, ctx.resources.getString(
                                        R.string.dialog_more_share_via
                                    )
                                )
                                activity?.startActivity(shareIntent)
                                dismiss()
                            }

                            // Copies the same link text that share sends.
                            mIGBinding.inCopyURLFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                                )
                                ClipBoardManager.copy(
                                    ctx,
                                    "${post.link}",
                                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                                )
                                dismiss()
                            }
                            // Copy content is hidden when caption_text is empty.
                            if (post.caption_text.length == 0) mIGBinding.inCopyFrame.visibility = View.GONE else mIGBinding.inCopyFrame.visibility = View.VISIBLE

                            // Copies caption_text with the copied-to-clipboard label. This handler
                            // records no analytics event before copying.
                            mIGBinding.inCopyFrame.setOnClickListener {
                                ClipBoardManager.copy(
                                    ctx,
                                    post.caption_text,
                                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                                )
                                dismiss()
                            }

                            // Opens the link with ACTION_VIEW.
                            mIGBinding.inOpenFrame.setOnClickListener {
                                activity?.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("${post.link}")
                                    )
                                )
                                dismiss()
                            }

                            // Records Insights and opens the insight screen with the whole vm.
                            mIGBinding.inInsightsFrame.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                showInsightScreen(vm!!)
                                dismiss()
                            }
                        }
                    }

                }
                //------------------------------ G M B PAGE ---------------------//
                else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {

                    // may be just post or question
                    val gmbPost = vm?.data?.gmbPost
                    // Both values are read up front. A non-null gmbPost takes the post path even
                    // if a question is also present. With neither, only the fonts and the
                    // edit-as-new listener below are applied.
                    val gmbQuestion = vm?.data?.gmbQuestion

                    // Fonts are applied before the post-or-question split, so both paths share the
                    // same styled labels.
                    mGMBBinding.gmbDelete.setTypeface(
                        font
                    )
                    mGMBBinding.gmbCopyURL.setTypeface(
                        font
                    )
                    mGMBBinding.gmbShare.setTypeface(
                        font
                    )
                    mGMBBinding.gmbCopy.setTypeface(
                        font
                    )
                    mGMBBinding.gmbOpen.setTypeface(
                        font
                    )
                    mGMBBinding.gmbEdit.setTypeface(
                        font
                    )
                    mGMBBinding.gmbEditNew.setTypeface(
                        font
                    )

                    // This listener is bound for both posts and questions; the question path below
                    // does not change it.
                    mGMBBinding.gmbEditNewFrame.setOnClickListener {
                        setupPermissions { editAsNewPost() }
                    }

                    // The post path offers edit-as-new, delete, edit, share, copy URL, copy
                    // content and open. Delete and edit-as-new share the usual permission gate.
                    if(gmbPost != null) {
                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mGMBBinding.gmbEditNewFrame.visibility = View.VISIBLE
                            mGMBBinding.gmbDeleteFrame.visibility = View.VISIBLE
                        } else {
                            mGMBBinding.gmbEditNewFrame.visibility = View.GONE
                            mGMBBinding.gmbDeleteFrame.visibility = View.GONE
                        }

                        // Inside this branch network is always GOOGLE_MY_BUSINESS_PAGE, so the
                        // edit row is shown for every Google Business post.
                        if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                            mGMBBinding.gmbEditFrame.visibility = View.VISIBLE
                        } else {
                            mGMBBinding.gmbEditFrame.visibility = View.GONE
                        }

                        // Yes passes gmbPost.id and the key "googlemybusiness". gmbPost is a local
                        // val checked non-null above, so the handlers can use it without a safe
                        // call.
                        mGMBBinding.gmbDeleteFrame.setOnClickListener {
                            val dialog = Dialog(ctx)
                            val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                            dialog.setContentView(deleteDialogBinding.root)
                            val window: Window? = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )
                            }
                            deleteDialogBinding.drafttitle.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.BOLD
                                ))
                            deleteDialogBinding.message.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.yes.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setOnClickListener {
                                dialog.dismiss()
                            }
                            deleteDialogBinding.yes.setOnClickListener {
                                (postsFragment as? PublishedPostsFragment)?.presenter?.deletePost(gmbPost.id, "googlemybusiness")
                                dialog.dismiss()
                            }
                            dialog.show()
                            dismiss()
                        }

                        // The edit page opens only when postsFragment is a PublishedPostsFragment.
                        // It receives the network and the whole vm. dismiss() runs in both cases.
                        mGMBBinding.gmbEditFrame.setOnClickListener {
                            if (postsFragment is PublishedPostsFragment) {
                                IntentScreenActions(activity).openGooglePostEditPage(
                                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                                    vm
                                )
                            }
                            dismiss()
                        }

                        // Only an empty searchUrl hides the link rows. A null searchUrl makes the
                        // safe call return null, which is not 0, so share, copy URL and open stay
                        // visible.
                        if (gmbPost.searchUrl?.length == 0) {
                            mGMBBinding.gmbShareFrame.visibility = View.GONE
                            mGMBBinding.gmbCopyURLFrame.visibility = View.GONE
                            mGMBBinding.gmbOpenFrame.visibility = View.GONE
                        } else {
                            mGMBBinding.gmbShareFrame.visibility = View.VISIBLE
                            mGMBBinding.gmbCopyURLFrame.visibility = View.VISIBLE
                            mGMBBinding.gmbOpenFrame.visibility = View.VISIBLE
                        }

                        // Shares searchUrl alone as the text extra.
                        mGMBBinding.gmbShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, gmbPost.searchUrl
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies searchUrl with the copied-to-clipboard label.
                        mGMBBinding.gmbCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, gmbPost.searchUrl, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Copy content depends on summary, the text that the copy handler below
                        // puts on the clipboard.
                        if (gmbPost.summary.isEmpty()) mGMBBinding.gmbCopyFrame.visibility =
                            View.GONE else mGMBBinding.gmbCopyFrame.visibility = View.VISIBLE

                        mGMBBinding.gmbCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, gmbPost.summary, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }
                        // This open action starts the intent through ctx rather than through
                        // activity.
                        mGMBBinding.gmbOpenFrame.setOnClickListener {
                            ctx.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        gmbPost.searchUrl
                                    )
                                )
                            )
                            dismiss()
                        }
                    } else if(gmbQuestion != null) {
                        // A question has no link or delete, so those rows are hidden. For open,
                        // both the label and its frame are hidden. Edit-as-new and edit keep
                        // whatever visibility they already had.
                        mGMBBinding.gmbDeleteFrame.visibility = View.GONE
                        mGMBBinding.gmbCopyURLFrame.visibility = View.GONE
                        mGMBBinding.gmbShareFrame.visibility = View.GONE
                        mGMBBinding.gmbOpen.visibility = View.GONE
                        mGMBBinding.gmbOpenFrame.visibility = View.GONE

                        mGMBBinding.gmbCopyFrame.visibility = View.VISIBLE
                        // Copy content is always shown for a question and copies gmbQuestion.text.
                        mGMBBinding.gmbCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, gmbQuestion.text
                                , ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }
                    }
                }

                else if (network == NetworkObject.FACEBOOK_GROUP) {
                    // Facebook group posts reuse the facebookPost field. This branch binds no
                    // delete or insights row, and the block before the try does not cover groups.
                    vm?.data?.facebookPost?.let { post ->
                        mFBGroupBinding.fbGroupsCopyURL.setTypeface(
                            font
                        )
                        mFBGroupBinding.fbGroupsShare.setTypeface(
                            font
                        )
                        mFBGroupBinding.fbGroupsCopy.setTypeface(
                            font
                        )
                        mFBGroupBinding.fbGroupsOpen.setTypeface(
                            font
                        )
                        mFBGroupBinding.fbGroupsEditNew.setTypeface(
                            font
                        )

                        // Here the permission gate targets the fbGroupsEditNew label itself rather
                        // than a frame, and the edit-as-new click listener below is bound to that
                        // same view.
                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mFBGroupBinding.fbGroupsEditNew.visibility = View.VISIBLE
                        } else {
                            mFBGroupBinding.fbGroupsEditNew.visibility = View.GONE
                        }

                        // An empty permalink_url hides share, copy URL and open together, as for
                        // page posts.
                        if (post.permalink_url.length == 0) {
                            mFBGroupBinding.fbGroupsShareFrame.visibility = View.GONE
                            mFBGroupBinding.fbGroupsCopyURLFrame.visibility = View.GONE
                            mFBGroupBinding.fbGroupsOpenFrame.visibility = View.GONE
                        } else {
                            mFBGroupBinding.fbGroupsShareFrame.visibility = View.VISIBLE
                            mFBGroupBinding.fbGroupsCopyURLFrame.visibility = View.VISIBLE
                            mFBGroupBinding.fbGroupsOpenFrame.visibility = View.VISIBLE
                        }

                        mFBGroupBinding.fbGroupsEditNew.setOnClickListener {

                            setupPermissions { editAsNewPost() }
                        }

                        // Shares the two prefix strings, a newline and the permalink, matching the
                        // Facebook page share text.
                        mFBGroupBinding.fbGroupsShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                ctx.resources.getString(R.string.clipboard_share_content) + " " + ctx.resources.getString(
                                    R.string.clipboard_share_url
                                ) + "\n" + post.permalink_url
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies the bare permalink.
                        mFBGroupBinding.fbGroupsCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.permalink_url, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // As with page posts, only an empty non-null message hides copy content,
                        // and a null message leaves it visible.
                        if (post.message?.length == 0) {
                            mFBGroupBinding.fbGroupsCopyFrame.visibility = View.GONE
                        } else {
                            mFBGroupBinding.fbGroupsCopyFrame.visibility = View.VISIBLE
                        }
                        mFBGroupBinding.fbGroupsCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.message, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Opens permalink_url with ACTION_VIEW.
                        mFBGroupBinding.fbGroupsOpenFrame.setOnClickListener {
                            activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        post.permalink_url
                                    )
                                )
                            )
                            dismiss()
                        }
                    }
                }

                else if (network == NetworkObject.TIKTOK) {
                    // TikTok posts use share_url for every link action and video_description for
                    // copy content.
                    vm?.data?.tikTokPost?.let { post ->
                        mTiktokBinding.tiktokShare.setTypeface(
                            font
                        )
                        mTiktokBinding.tiktokCopyURL.setTypeface(
                            font
                        )
                        mTiktokBinding.tiktokOpen.setTypeface(
                            font
                        )
                        mTiktokBinding.tiktokCopy.setTypeface(
                            font
                        )
                        mTiktokBinding.tiktokInsights.setTypeface(
                            font
                        )
                        mTiktokBinding.tiktokEditNew.setTypeface(
                            font
                        )

                        mTiktokBinding.tiktokEditNewFrame.setOnClickListener {
                            setupPermissions { editAsNewPost() }
                        }
                        // Edit-as-new is hidden for every TikTok post, whatever the permissions.
                        // The listener above is still bound to the frame.
                        mTiktokBinding.tiktokEditNewFrame.visibility = View.GONE
                        // Share and copy URL are shown regardless of share_url. The copy frame is
                        // shown here and then decided again from video_description below, so that
                        // later check wins.
                        mTiktokBinding.tiktokShareFrame.visibility = View.VISIBLE
                        mTiktokBinding.tiktokCopyURLFrame.visibility = View.VISIBLE
                        mTiktokBinding.tiktokCopyFrame.visibility = View.VISIBLE
                        mTiktokBinding.tiktokShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            // Shares share_url alone as the text extra.
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, post.share_url
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        mTiktokBinding.tiktokCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            // Copies share_url with the copied-to-clipboard label.
                            ClipBoardManager.copy(
                                ctx, post.share_url, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // An empty video_description hides copy content, replacing the VISIBLE set
                        // a few lines above.
                        if (post.video_description.length == 0) {
                            mTiktokBinding.tiktokCopyFrame.visibility = View.GONE
                        } else {
                            mTiktokBinding.tiktokCopyFrame.visibility = View.VISIBLE
                        }
                        mTiktokBinding.tiktokCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.video_description, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Opens share_url with ACTION_VIEW. This branch does not change the open
                        // row's visibility.
                        mTiktokBinding.tiktokOpenFrame.setOnClickListener {
                            activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        post.share_url
                                    )
                                )
                            )
                            dismiss()
                        }

                        // The insights row's visibility was set before the try from the stats
                        // permission. This handler only records the event and opens the screen
                        // with the whole vm.
                        mTiktokBinding.tiktokInsightsFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            showInsightScreen(vm!!)
                            dismiss()
                        }

                    }
                } else if (network == NetworkObject.PINTEREST_USER) {
                    // Pinterest posts offer delete, edit-as-new, share, copy URL, open, copy
                    // content and insights.
                    vm?.data?.pinterestPost?.let { post ->
                        mPinterestBinding.pinterestDelete.setTypeface(
                            font
                        )
                        mPinterestBinding.pinterestShare.setTypeface(
                            font
                        )
                        mPinterestBinding.pinterestCopyURL.setTypeface(
                            font
                        )
                        mPinterestBinding.pinterestOpen.setTypeface(
                            font
                        )
                        mPinterestBinding.pinterestCopy.setTypeface(
                            font
                        )
                        mPinterestBinding.pinterestEditNew.setTypeface(
                            font
                        )
                        mPinterestBinding.pinterestInsights.setTypeface(
                            font
                        )

                        mPinterestBinding.pinterestEditNewFrame.setOnClickListener {
                            setupPermissions { editAsNewPost() }
                        }

                        // Delete and edit-as-new share the new-post or approvals gate.
                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mPinterestBinding.pinterestDeleteFrame.visibility = View.VISIBLE
                            mPinterestBinding.pinterestEditNewFrame.visibility = View.VISIBLE
                        } else {
                            mPinterestBinding.pinterestDeleteFrame.visibility = View.GONE
                            mPinterestBinding.pinterestEditNewFrame.visibility = View.GONE
                        }

                        // Yes passes post.id and the key "pinterest" to the presenter, when the
                        // published-posts tab was found.
                        mPinterestBinding.pinterestDeleteFrame.setOnClickListener {
                            val dialog = Dialog(ctx)
                            val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                            dialog.setContentView(deleteDialogBinding.root)
                            val window: Window? = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )
                            }
                            deleteDialogBinding.drafttitle.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.BOLD
                                ))
                            deleteDialogBinding.message.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.yes.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setOnClickListener {
                                dialog.dismiss()
                            }
                            deleteDialogBinding.yes.setOnClickListener {
                                (postsFragment as? PublishedPostsFragment)?.presenter?.deletePost(post.id, "pinterest")
                                dialog.dismiss()
                            }

                            dialog.show()

                            dismiss()
                        }

                        // share_url drives the three link rows. Any non-empty value shows them,
                        // and "" hides them.
                        if (post.share_url.isNotEmpty()) {
                            mPinterestBinding.pinterestShareFrame.visibility = View.VISIBLE
                            mPinterestBinding.pinterestCopyURLFrame.visibility = View.VISIBLE
                            mPinterestBinding.pinterestOpenFrame.visibility = View.VISIBLE
                        } else {
                            mPinterestBinding.pinterestShareFrame.visibility = View.GONE
                            mPinterestBinding.pinterestCopyURLFrame.visibility = View.GONE
                            mPinterestBinding.pinterestOpenFrame.visibility = View.GONE
                        }

                        mPinterestBinding.pinterestShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            // Shares share_url through a string template, with no surrounding
                            // text.
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, "${post.share_url}"
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies the same share_url text.
                        mPinterestBinding.pinterestCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, "${post.share_url}", ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Copy content needs visible characters. For example, a description of "
                        // " trims to empty and hides the row, while " hi " shows it.
                        if (post.description.trim().isNotEmpty())
                            mPinterestBinding.pinterestCopyFrame.visibility = View.VISIBLE
                        else
                            mPinterestBinding.pinterestCopyFrame.visibility = View.GONE

                        // Copies the untrimmed description, so surrounding whitespace is kept on
                        // the clipboard.
                        mPinterestBinding.pinterestCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.description, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Opens share_url with ACTION_VIEW.
                        mPinterestBinding.pinterestOpenFrame.setOnClickListener {
                            activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        post.share_url
                                    )
                                )
                            )
                            dismiss()
                        }

                        // Records Insights and opens the insight screen. The block before the try
                        // does not list Pinterest, so this row's visibility is not set in this
                        // class.
                        mPinterestBinding.pinterestInsightsFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            showInsightScreen(vm!!)
                            dismiss()
                        }

                    }
                } else if (network == NetworkObject.MASTODON) {
                    // Mastodon posts use postUrl for the link actions and content for copy
                    // content.
                    vm?.data?.mastodonPost?.let { post ->
                        mMastodonBinding.mastodonShare.setTypeface(
                            font
                        )
                        mMastodonBinding.mastodonCopyURL.setTypeface(
                            font
                        )
                        mMastodonBinding.mastodonOpen.setTypeface(
                            font
                        )
                        mMastodonBinding.mastodonCopy.setTypeface(
                            font
                        )
                        mMastodonBinding.mastodonInsights.setTypeface(
                            font
                        )
                        mMastodonBinding.mastodonEditNew.setTypeface(
                            font
                        )

                        mMastodonBinding.mastodonEditNewFrame.setOnClickListener {
                            setupPermissions { editAsNewPost() }
                        }

                        // Edit-as-new appears when new posts or approvals are allowed.
                        if (brand.is_newpost_allowed || brand.is_approvals_allowed) {
                            mMastodonBinding.mastodonEditNewFrame.visibility = View.VISIBLE
                        } else {
                            mMastodonBinding.mastodonEditNewFrame.visibility = View.GONE
                        }

                        // Share and copy URL are shown without checking postUrl. The copy row is
                        // shown here and then decided again from content below.
                        mMastodonBinding.mastodonShareFrame.visibility = View.VISIBLE
                        mMastodonBinding.mastodonCopyURLFrame.visibility = View.VISIBLE
                        mMastodonBinding.mastodonCopyFrame.visibility = View.VISIBLE
                        mMastodonBinding.mastodonShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            // Shares postUrl alone as the text extra.
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, post.postUrl
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies postUrl with the copied-to-clipboard label.
                        mMastodonBinding.mastodonCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.postUrl, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // An empty content string hides copy content, replacing the VISIBLE set
                        // above.
                        if (post.content.isEmpty()) {
                            mMastodonBinding.mastodonCopyFrame.visibility = View.GONE
                        } else {
                            mMastodonBinding.mastodonCopyFrame.visibility = View.VISIBLE
                        }
                        mMastodonBinding.mastodonCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.content, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Opens postUrl with ACTION_VIEW.
                        mMastodonBinding.mastodonOpenFrame.setOnClickListener {
                            activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        post.postUrl
                                    )
                                )
                            )
                            dismiss()
                        }

                        // Records Insights. The row's visibility was set before the try from the
                        // stats permission.
                        mMastodonBinding.mastodonInsightsFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            showInsightScreen(vm!!)
                            dismiss()
                        }

                        // Yes passes post.id and the key "mastodon". This branch binds the delete
                        // listener but does not set the delete row's visibility.
                        mMastodonBinding.mastodonDeleteFrame.setOnClickListener {
                            val dialog = Dialog(ctx)
                            val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                            dialog.setContentView(deleteDialogBinding.root)
                            val window: Window? = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )
                            }

                            deleteDialogBinding.drafttitle.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.BOLD
                                ))
                            deleteDialogBinding.message.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.yes.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))

                            deleteDialogBinding.no.setOnClickListener {
                                dialog.dismiss()
                            }
                            deleteDialogBinding.yes.setOnClickListener {
                                (postsFragment as? PublishedPostsFragment)?.presenter?.deletePost(post.id, "mastodon")
                                dialog.dismiss()
                            }

                            dialog.show()
                            dismiss()
                        }
                    }
                } // threads posts
                else if (network == NetworkObject.THREADS) {
                    // Threads posts use permalink for the link actions and post_content for copy
                    // content.
                    vm?.data?.threadsPost?.let { post ->
                        mThreadsBinding.threadsShare.setTypeface(
                            font
                        )
                        mThreadsBinding.threadsCopyURL.setTypeface(
                            font
                        )
                        mThreadsBinding.threadsOpen.setTypeface(
                            font
                        )
                        mThreadsBinding.threadsCopy.setTypeface(
                            font
                        )
                        mThreadsBinding.threadsInsights.setTypeface(
                            font
                        )
                        mThreadsBinding.threadsEditNew.setTypeface(
                            font
                        )

                        mThreadsBinding.threadsEditNewFrame.setOnClickListener {
                            setupPermissions { editAsNewPost() }
                        }

                        // Threads edit-as-new checks only is_newpost_allowed, so approval
                        // permission alone does not show it.
                        if (brand.is_newpost_allowed) {
                            mThreadsBinding.threadsEditNewFrame.visibility = View.VISIBLE
                        } else {
                            mThreadsBinding.threadsEditNewFrame.visibility = View.GONE
                        }

                        // Share and copy URL are shown without checking permalink. The copy row is
                        // decided again from post_content below.
                        mThreadsBinding.threadsShareFrame.visibility = View.VISIBLE
                        mThreadsBinding.threadsCopyURLFrame.visibility = View.VISIBLE
                        mThreadsBinding.threadsCopyFrame.visibility = View.VISIBLE
                        mThreadsBinding.threadsShareFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            // Shares permalink alone as the text extra.
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, post.permalink
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies permalink with the copied-to-clipboard label.
                        mThreadsBinding.threadsCopyURLFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.permalink, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // An empty post_content hides copy content.
                        if (post.post_content.isEmpty()) {
                            mThreadsBinding.threadsCopyFrame.visibility = View.GONE
                        } else {
                            mThreadsBinding.threadsCopyFrame.visibility = View.VISIBLE
                        }
                        mThreadsBinding.threadsCopyFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.post_content, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Opens permalink with ACTION_VIEW.
                        mThreadsBinding.threadsOpenFrame.setOnClickListener {
                            activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        post.permalink
                                    )
                                )
                            )
                            dismiss()
                        }

                        // Records Insights. Visibility came from the block before the try.
                        mThreadsBinding.threadsInsightsFrame.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )

                            showInsightScreen(vm!!)
                            dismiss()
                        }
                    }
                } else if (network == NetworkObject.BLUESKY) {
                    // Bluesky posts use postUrl for link actions, post_content for copy content
                    // and post_id for delete.
                    vm?.data?.blueskyPost?.let { post ->
                        mBlueskyBinding.tvShare.setTypeface(
                            font
                        )
                        mBlueskyBinding.tvCopyURL.setTypeface(
                            font
                        )
                        mBlueskyBinding.tvOpenInApp.setTypeface(
                            font
                        )
                        mBlueskyBinding.tvCopy.setTypeface(
                            font
                        )
                        mBlueskyBinding.tvInsights.setTypeface(
                            font
                        )
                        mBlueskyBinding.tvEditNew.setTypeface(
                            font
                        )
                        mBlueskyBinding.tvDelete.setTypeface(
                            font
                        )

                        // Edit-as-new checks only is_newpost_allowed, as for Threads.
                        if (brand.is_newpost_allowed) {
                            mBlueskyBinding.frmEditAsNew.visibility = View.VISIBLE
                        } else {
                            mBlueskyBinding.frmEditAsNew.visibility = View.GONE
                        }
                        mBlueskyBinding.frmEditAsNew.setOnClickListener {
                            setupPermissions { editAsNewPost() }
                        }

                        // Share and copy URL are shown without checking postUrl. The copy row is
                        // decided again from post_content below.
                        mBlueskyBinding.frmShare.visibility = View.VISIBLE
                        mBlueskyBinding.frmCopyURL.visibility = View.VISIBLE
                        mBlueskyBinding.frmCopy.visibility = View.VISIBLE
                        // Shares postUrl alone as the text extra.
                        mBlueskyBinding.frmShare.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.SharePostVia,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.SHARE_POST_VIA to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT, post.postUrl
                            )
                            sendIntent.type = "text/plain"
                            val shareIntent = Intent.createChooser(
                                sendIntent, ctx.resources.getString(
                                    R.string.dialog_more_share_via
                                )
                            )
                            activity?.startActivity(shareIntent)
                            dismiss()
                        }

                        // Copies postUrl with the copied-to-clipboard label.
                        mBlueskyBinding.frmCopyURL.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostURL,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_URL to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.postUrl, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // An empty post_content hides copy content, replacing the VISIBLE set
                        // above.
                        if (post.post_content.isEmpty()) {
                            mBlueskyBinding.frmCopy.visibility = View.GONE
                        } else {
                            mBlueskyBinding.frmCopy.visibility = View.VISIBLE
                        }
                        mBlueskyBinding.frmCopy.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.CopyPostContent,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.COPY_POST_CONTENT to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            ClipBoardManager.copy(
                                ctx, post.post_content, ctx.resources.getString(
                                    R.string.label_content_copied_to_clipboard
                                )
                            )
                            dismiss()
                        }

                        // Opens postUrl with ACTION_VIEW. This branch does not set the open row's
                        // visibility.
                        mBlueskyBinding.frmOpen.setOnClickListener {
                            activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        post.postUrl
                                    )
                                )
                            )
                            dismiss()
                        }

                        // The insights row's visibility came from the block before the try. That
                        // block already hid it for a reposted post of type REPOSTED.
                        mBlueskyBinding.frmInsights.setOnClickListener {
                            ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Insights,
                                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.INSIGHTS to ZAnalyticsConstants.PUBLISH_POST_MORE.group)
                            )
                            showInsightScreen(vm!!)
                            dismiss()
                        }

                        // Unlike edit-as-new here, delete is shown when either new posts or
                        // approvals are allowed.
                        mBlueskyBinding.frmDelete.visibility = if(brand.is_newpost_allowed || brand.is_approvals_allowed) View.VISIBLE else View.GONE
                        mBlueskyBinding.frmDelete.setOnClickListener {
                            // Builds the same transparent-background confirmation dialog as the
                            // other delete rows.
                            val dialog = Dialog(ctx)
                            val deleteDialogBinding = DialogPublishedPostDeleteBinding.inflate(dialog.layoutInflater)
                            dialog.setContentView(deleteDialogBinding.root)
                            val window: Window? = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )
                            }
                            deleteDialogBinding.drafttitle.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.BOLD
                                ))
                            deleteDialogBinding.message.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.yes.setTypeface(
                                FontsHelper.get(
                                    ctx, FontsConstants.SEMIBOLD
                                ))
                            deleteDialogBinding.no.setOnClickListener {
                                dialog.dismiss()
                            }
                            // Bluesky passes post.post_id, not an id field, with the key "bluesky"
                            // to the presenter of the published-posts tab.
                            deleteDialogBinding.yes.setOnClickListener {
                                (postsFragment as? PublishedPostsFragment)?.presenter?.deletePost(post.post_id, "bluesky")
                                dialog.dismiss()
                            }

                            dialog.show()

                            dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs the exception text through MLog. The menu stays as far as it was
                // configured, and nothing is rethrown.
                MLog.e("OFFLINE DRAFT UPDATED", e.toString())
            }
        }
    }
}
