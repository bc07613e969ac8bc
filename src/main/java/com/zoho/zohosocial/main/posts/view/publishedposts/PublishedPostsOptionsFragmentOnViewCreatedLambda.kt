/*
 * Builds the action sheet for one published social post from the post JSON and the network name in
 * the fragment arguments. onViewCreated checks a source flag, picks a branch by network and parses
 * the JSON with Gson into that network's own post model. It then wires the open and delete
 * buttons. Open actions log an analytics event, launch an ACTION_VIEW intent for the post's link
 * and close the sheet. Delete actions show a ZFDeleteDialog on the published posts fragment. Its
 * confirm button logs a Delete event and passes the post id and network name to that fragment's
 * presenter, or to deleteYoutubePostCopy or deletePostNew for YouTube and TikTok.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Post
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil

// Per-network "open in app" and "delete post" actions of a published post.
class PublishedPostsOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Context used to start intents, read string resources and build delete dialogs. It is
     * lateinit, so it must be assigned before onViewCreated reaches a relabel line such as the
     * LinkedIn one, and before any button is tapped. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    /**
     * Only registers listeners and relabels or hides buttons. Nothing is opened or deleted until
     * the user taps a button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a null bundle, no branch runs and both buttons keep whatever the layout gave them.
        val arguments = arguments
        if (arguments != null) {
            val gson = Gson()
            // Bundle.getInt returns 0 for a missing key. A sheet opened without this flag, or with
            // any value other than POST_SOURCE, skips all wiring.
            val postSource = arguments.getInt(TAG)
            if (postSource == POST_SOURCE) {
                // Selects the branch of the when below. A null or unrecognised name matches no
                // branch, and the buttons stay unwired.
                val network = arguments.getString(KEY4)
                // Looks up the posts list by the same TAG through the activity's fragment manager.
                // If the activity, the manager or the fragment is missing, this falls back to a
                // bare Fragment. Every later "is PublishedPostsFragment" check then fails, so
                // delete dialogs are not shown and presenter deletes are skipped.
                var postsFragment = ActivityProvider.provideActivity(null)?.fragmentManager?.findFragmentByTag(TAG) ?: Fragment()
                // Each branch parses the KEY JSON into its own model because the networks store
                // their links in different fields: permalink_url, updateKey, link, searchUrl,
                // share_url, postUrl or permalink.
                when (network) {
                    "facebook" -> {
                        // Facebook page posts get actions only when permalink_url is non-empty.
                        // Otherwise neither button receives a listener in this branch.
                        val post = gson.fromJson(arguments.getString(KEY), Post::class.java)
                        if (!post.permalink_url.isNullOrEmpty()) {
                            openInApp.setOnClickListener {
                                try {
                                    // mutableMapOf returns a LinkedHashMap, which is a HashMap
                                    // subclass, so this cast succeeds and addEventNew gets the
                                    // HashMap type it takes.
                                    val map = mutableMapOf<String, String>() as HashMap<String, String>
                                    // APP_NAME tells the OpenInApp event which network the user
                                    // left for.
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Facebook"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map)
                                    // Links without a scheme are opened over https
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (!post.permalink_url.contains("http://", true) && !post.permalink_url.contains("https://", true)) "https://" + post.permalink_url else post.permalink_url))
                                    // startActivity throws ActivityNotFoundException when no
                                    // installed app handles the URI. The catch then only prints
                                    // the trace, dismiss is skipped, and the sheet stays open.
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // A new ZFDeleteDialog is created on every tap, so confirm and cancel
                            // are bound afresh each time.
                            deletePost.setOnClickListener(View.OnClickListener { view ->
                                val parent: ViewGroup? = fbDeleteLayout.parent
                                // An Android view can have only one parent, and the shared layout
                                // may still sit in a dialog from an earlier tap. Passing it on
                                // while it is attached would throw IllegalStateException. Note
                                // that removeAllViews clears every child of that parent, not just
                                // this layout.
                                if (parent != null) {
                                    parent.removeAllViews()
                                }
                                val deleteDialog = ZFDeleteDialog(ctx, fbDeleteLayout)
                                // Confirm logs the Delete event, asks the presenter to delete by
                                // post id with the network name "facebook", then closes only the
                                // dialog.
                                deleteDialog.leftBtn.setOnClickListener {
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                    if (postsFragment is PublishedPostsFragment) {
                                        postsFragment.presenter.deletePost(post.id, "facebook")
                                    }
                                    deleteDialog.dismiss()
                                }
                                // Cancel calls this sheet's own dismiss, not the dialog's, so the
                                // options sheet is what closes.
                                deleteDialog.rightBtn.setOnClickListener { dismiss() }
                                if (postsFragment is PublishedPostsFragment) {
                                    // parentFragmentManager throws IllegalStateException when the
                                    // fragment is not attached. The null check on the older
                                    // fragmentManager getter avoids reaching it. The dialog is
                                    // shown with no tag.
                                    if (postsFragment.fragmentManager != null) {
                                        deleteDialog.show(postsFragment.parentFragmentManager, null)
                                    }
                                }
                            })
                        }
                    }
                    "twitter" -> {
                        // Twitter posts use their own model, and only the id field is read from
                        // it.
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post::class.java)
                        var twitterNickName = arguments.getString(KEY7)
                        // Open is wired only when the account nickname from KEY7 is set, because
                        // the status URL is built from it. Delete is wired either way.
                        if (!twitterNickName.isNullOrEmpty()) {
                            openInApp.setOnClickListener {
                                try {
                                    val map = mutableMapOf<String, String>()
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Twitter"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                    val uri = Uri.parse("https://twitter.com/" + twitterNickName + "/status/" + post.id)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Here the layout is detached once, while the sheet is set up, rather than
                        // on each tap as in the Facebook branch.
                        val parent: ViewGroup? = twitterDeleteLayout.parent
                        if (parent != null) {
                            parent.removeAllViews()
                        }
                        // Same confirm, cancel and show flow as Facebook, with the network name
                        // "twitter".
                        deletePost.setOnClickListener(View.OnClickListener { view ->
                            val deleteDialog = ZFDeleteDialog(ctx, twitterDeleteLayout)
                            deleteDialog.leftBtn.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                if (postsFragment is PublishedPostsFragment) {
                                    postsFragment.presenter.deletePost(post.id, "twitter")
                                }
                                deleteDialog.dismiss()
                            }
                            deleteDialog.rightBtn.setOnClickListener { dismiss() }
                            if (postsFragment is PublishedPostsFragment) {
                                if (postsFragment.fragmentManager != null) {
                                    deleteDialog.show(postsFragment.parentFragmentManager, null)
                                }
                            }
                        })
                    }
                    "linkedin" -> {
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Post::class.java)
                        // Both the open link and the relabel depend on a non-empty updateKey. With
                        // an empty key, the LinkedIn sheet keeps its layout state.
                        if (!post.updateKey.isNullOrEmpty()) {
                            openInApp.setOnClickListener {
                                try {
                                    val map = mutableMapOf<String, String>()
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "LinkedIn"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/feed/update/" + post.updateKey))
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Relabels the delete button with the remove_from_zoho string. This
                            // branch sets no delete listener.
                            deletePost.text = ctx.getString(R.string.remove_from_zoho)
                        }
                    }
                    "instagram" -> {
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post::class.java)
                        // Instagram actions depend on a non-empty link.
                        if (!post.link.isNullOrEmpty()) {
                            openInApp.setOnClickListener {
                                try {
                                    val map = HashMap<String, String>()
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Instagram"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map)
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (!post.link.contains("http://", true) && !post.link.contains("https://", true)) "https://" + post.link else post.link))
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Same relabel as LinkedIn, with no delete listener set here.
                            deletePost.text = ctx.getString(R.string.remove_from_zoho)
                        }
                    }
                    "googlemybusiness" -> {
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.Post::class.java)
                        // The open button is relabeled and wired only when searchUrl is non-empty.
                        // The delete flow below is set up in every case.
                        if (!post.searchUrl.isNullOrEmpty()) {
                            openInApp.text = ctx.getString(R.string.gmb_open_in_app)
                            openInApp.setOnClickListener {
                                try {
                                    val map = HashMap<String, String>()
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Google My Business"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map)
                                    // searchUrl gets the same https prefixing as the Facebook and
                                    // Instagram links.
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (!post.searchUrl.contains("http://", true) && !post.searchUrl.contains("https://", true)) "https://" + post.searchUrl else post.searchUrl))
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Same detach, confirm, cancel and show flow as Facebook, with the network
                        // name "googlemybusiness".
                        deletePost.setOnClickListener(View.OnClickListener { view ->
                            val parent: ViewGroup? = gmbDeleteLayout.parent
                            if (parent != null) {
                                parent.removeAllViews()
                            }
                            val deleteDialog = ZFDeleteDialog(ctx, gmbDeleteLayout)
                            deleteDialog.leftBtn.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                if (postsFragment is PublishedPostsFragment) {
                                    postsFragment.presenter.deletePost(post.id, "googlemybusiness")
                                }
                                deleteDialog.dismiss()
                            }
                            deleteDialog.rightBtn.setOnClickListener { dismiss() }
                            if (postsFragment is PublishedPostsFragment) {
                                if (postsFragment.fragmentManager != null) {
                                    deleteDialog.show(postsFragment.parentFragmentManager, null)
                                }
                            }
                        })
                    }
                    "facebookgroup" -> {
                        // Facebook groups reuse the Facebook post model and its link rule. Delete
                        // is only relabeled here and gets no dialog.
                        val post = gson.fromJson(arguments.getString(KEY), Post::class.java)
                        if (!post.permalink_url.isNullOrEmpty()) {
                            openInApp.setOnClickListener {
                                try {
                                    val map = HashMap<String, String>()
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Facebook Group"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map)
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (!post.permalink_url.contains("http://", true) && !post.permalink_url.contains("https://", true)) "https://" + post.permalink_url else post.permalink_url))
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            deletePost.text = ctx.getString(R.string.remove_from_zoho)
                        }
                    }
                    "youtube" -> {
                        // YouTube posts have no open action, and GONE also removes the button from
                        // the layout.
                        openInApp.visibility = View.GONE
                        // Detached once at setup, because the single dialog below takes this
                        // layout.
                        val parent: ViewGroup? = youtubeDeleteLayout.parent
                        if (parent != null) {
                            parent.removeAllViews()
                        }
                        // Unlike the other networks, one dialog is built at setup and reshown on
                        // every tap. Its buttons are rebound each time.
                        val deleteDialog = ZFDeleteDialog(ctx, youtubeDeleteLayout)
                        // Confirm reparses the post JSON at tap time. It then passes the post, the
                        // dialog and the tapped view to deleteYoutubePostCopy, which handles the
                        // rest. No Delete analytics event is logged in this branch.
                        deletePost.setOnClickListener(View.OnClickListener { view ->
                            deleteDialog.leftBtn.setOnClickListener { view ->
                                val youtubePost = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.youtube.Post::class.java)
                                deleteYoutubePostCopy(youtubePost, deleteDialog, view)
                            }
                            deleteDialog.rightBtn.setOnClickListener { dismiss() }
                            if (postsFragment is PublishedPostsFragment) {
                                if (postsFragment.fragmentManager != null) {
                                    deleteDialog.show(postsFragment.parentFragmentManager, null)
                                }
                            }
                        })
                    }
                    "tiktok" -> {
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.Post::class.java)
                        // Every TikTok action depends on a non-empty publishId. Without one,
                        // neither button is touched.
                        if (!post.publishId.isNullOrEmpty()) {
                            openInApp.setOnClickListener {
                                try {
                                    val map = mutableMapOf<String, String>()
                                    map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Tiktok"
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                    // share_url is parsed as stored, with no https prefixing.
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(post.share_url))
                                    ctx.startActivity(intent)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // TikTok posts show only the delete button.
                            openInApp.visibility = View.GONE
                            val parent: ViewGroup? = tiktokDeleteLayout.parent
                            if (parent != null) {
                                parent.removeAllViews()
                            }
                            // Same detach-once pattern as Twitter, with a fresh dialog per tap.
                            deletePost.setOnClickListener(View.OnClickListener { view ->
                                val deleteDialog = ZFDeleteDialog(ctx, tiktokDeleteLayout)
                                deleteDialog.leftBtn.setOnClickListener { view ->
                                    ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                    // Deletion goes through deletePostNew rather than the
                                    // presenter, so it does not need the posts fragment lookup.
                                    // The dialog still needs that lookup in order to be shown.
                                    deletePostNew(post.id, "tiktok")
                                    deleteDialog.dismiss()
                                }
                                deleteDialog.rightBtn.setOnClickListener { dismiss() }
                                if (postsFragment is PublishedPostsFragment) {
                                    if (postsFragment.fragmentManager != null) {
                                        deleteDialog.show(postsFragment.parentFragmentManager, null)
                                    }
                                }
                            })
                        }
                    }
                    "pinterest" -> {
                        // Pinterest wires both buttons without checking any post field first.
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.Post::class.java)
                        // Same per-tap detach, confirm, cancel and show flow as Facebook, with the
                        // network name "pinterest".
                        deletePost.setOnClickListener(View.OnClickListener { view ->
                            val parent: ViewGroup? = pinterestDeleteLayout.parent
                            if (parent != null) {
                                parent.removeAllViews()
                            }
                            val deleteDialog = ZFDeleteDialog(ctx, pinterestDeleteLayout)
                            deleteDialog.leftBtn.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                if (postsFragment is PublishedPostsFragment) {
                                    postsFragment.presenter.deletePost(post.id, "pinterest")
                                }
                                deleteDialog.dismiss()
                            }
                            deleteDialog.rightBtn.setOnClickListener { dismiss() }
                            if (postsFragment is PublishedPostsFragment) {
                                if (postsFragment.fragmentManager != null) {
                                    deleteDialog.show(postsFragment.parentFragmentManager, null)
                                }
                            }
                        })
                        openInApp.setOnClickListener {
                            try {
                                val map = mutableMapOf<String, String>()
                                map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Pinterest"
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                // Opens share_url as stored, with no scheme added.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(post.share_url))
                                ctx.startActivity(intent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The delete button is relabeled after its listener is set. The relabel
                        // changes the text and keeps the listener.
                        deletePost.text = ctx.getString(R.string.remove_from_zoho)
                    }
                    "mastodon" -> {
                        // Mastodon checks no field before wiring.
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post::class.java)
                        openInApp.setOnClickListener {
                            try {
                                val map = mutableMapOf<String, String>()
                                map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Mastodon"
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                // postUrl is passed to Uri.parse unchanged.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(post.postUrl))
                                ctx.startActivity(intent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Same per-tap detach and dialog flow as Facebook, with the network name
                        // "mastodon".
                        deletePost.setOnClickListener(View.OnClickListener { view ->
                            val parent: ViewGroup? = mastodonDeleteLayout.parent
                            if (parent != null) {
                                parent.removeAllViews()
                            }
                            val deleteDialog = ZFDeleteDialog(ctx, mastodonDeleteLayout)
                            deleteDialog.leftBtn.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                if (postsFragment is PublishedPostsFragment) {
                                    postsFragment.presenter.deletePost(post.id, "mastodon")
                                }
                                deleteDialog.dismiss()
                            }
                            deleteDialog.rightBtn.setOnClickListener { dismiss() }
                            if (postsFragment is PublishedPostsFragment) {
                                if (postsFragment.fragmentManager != null) {
                                    deleteDialog.show(postsFragment.parentFragmentManager, null)
                                }
                            }
                        })
                    }
                    "threads" -> {
                        // Threads opens permalink as stored and only relabels delete. This branch
                        // sets no delete listener.
                        val post = gson.fromJson(arguments.getString(KEY), com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.Post::class.java)
                        openInApp.setOnClickListener {
                            try {
                                val map = mutableMapOf<String, String>()
                                map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Threads"
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(post.permalink))
                                ctx.startActivity(intent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        deletePost.text = ctx.getString(R.string.remove_from_zoho)
                    }
                    "bluesky" -> {
                        // Bluesky posts use the separately imported BlueskyPost model.
                        val post = gson.fromJson(arguments.getString(KEY), BlueskyPost::class.java)
                        openInApp.setOnClickListener {
                            try {
                                val map = mutableMapOf<String, String>()
                                map[ZAnalyticsConstants.PUBLISH_POST_MORE.OPEN_IN_APP_KEYS.APP_NAME] = "Bluesky"
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.OpenInApp, map as HashMap<String, String>)
                                // postUrl is opened as stored, with no https prefixing.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(post.postUrl))
                                ctx.startActivity(intent)
                                dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Same per-tap detach and dialog flow as Facebook.
                        deletePost.setOnClickListener(View.OnClickListener { view ->
                            val parent: ViewGroup? = blueskyDeleteLayout.parent
                            if (parent != null) {
                                parent.removeAllViews()
                            }
                            val deleteDialog = ZFDeleteDialog(ctx, blueskyDeleteLayout)
                            deleteDialog.leftBtn.setOnClickListener {
                                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostMore.Delete, hashMapOf(ZAnalyticsConstants.PUBLISH_POST_MORE.Events.DELETE to ZAnalyticsConstants.PUBLISH_POST_MORE.group))
                                if (postsFragment is PublishedPostsFragment) {
                                    // Bluesky keeps its identifier in post_id, so that field is
                                    // what the presenter receives, along with "bluesky".
                                    postsFragment.presenter.deletePost(post.post_id, "bluesky")
                                }
                                deleteDialog.dismiss()
                            }
                            deleteDialog.rightBtn.setOnClickListener { dismiss() }
                            if (postsFragment is PublishedPostsFragment) {
                                if (postsFragment.fragmentManager != null) {
                                    deleteDialog.show(postsFragment.parentFragmentManager, null)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
