/*
 * Shows a bottom sheet of options for one published post and builds the edit-as-new-post flow into
 * the compose screens. onCreateView reads the post, the network and the story/post type, then
 * returns the layout for that network. onViewCreated loads the current brand off the main thread
 * and then hands the fragment to PublishedPostsOptionsMenu on the UI thread. Editing as new either
 * opens compose straight away or first downloads the post's media behind a loading dialog,
 * continuing in onSuccess or onFailure. The fields vm, networkPostType, ctx and actvty are set
 * early and read by every later step, and setupPermissions keeps a callback that
 * onRequestPermissionsResult runs once access is granted.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.ThreadPostType
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.utils.data.ComposeMediaDownloader
import com.zoho.zohosocial.databinding.DialogDownloadFailedAlertStoryBinding
import com.zoho.zohosocial.databinding.DialogMediaDownloadAlertBinding
import com.zoho.zohosocial.databinding.FragmentBlueksyMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentFacebookGroupsMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentFacebookMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentFacebookStoryMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentGmbMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentInstagramMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentInstagramStoryMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentLinkedinMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentMastodonMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentPinterestMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentThreadsMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentTiktokMoreMenuBinding
import com.zoho.zohosocial.databinding.FragmentTwitterMoreMenuBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.insights.view.InsightsActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Expects the arguments "VIEWMODEL" and "NETWORK" and a MainActivity host, which supplies the
 * story/post type through its publishedPostFilterModel.
 */
class PublishedPostsOptionsFragment : BottomSheetDialogFragment() {

    /**
     * The post the sheet acts on, taken from the arguments; every compose launch passes it as the
     * "PUBLISHEDPOST" extra, null included.
     */
    var vm:ViewModel? = null
    /**
     * The default is replaced in onCreateView by the "NETWORK" argument, or by -1 when that is
     * absent, and -1 matches no layout branch.
     */
    var network = NetworkObject.FACEBOOK_PAGE
    /**
     * Set from the inflater in onCreateView; reading it earlier throws, and the lazy loading
     * dialog also needs it.
     */
    lateinit var ctx:Context
    /**
     * Captured in onViewCreated; compose is started only through it cast to MainActivity, so a
     * different host starts nothing.
     */
    private var actvty: Activity? = null
    /**
     * STORY here picks the story layouts for Facebook and Instagram, the analytics event,
     * ComposeStoryActivity with its request code, and the failure dialog that only has an OK
     * button.
     */
    var networkPostType = NetworkPostType.POST
    /**
     * Filled by the IO coroutine in onViewCreated, so it stays unassigned until that load
     * finishes.
     */
    lateinit var brand:RBrand

    /**
     * Lazy, so one instance is built on first show in editAsNewPost and the same one is hidden
     * later in onSuccess or onFailure.
     */
    private val editPostLoadingDialog: Dialog by lazy {
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_preparing_post))
    }

    /**
     * All thirteen bindings are inflated in each onCreateView whatever the network, so any of them
     * can be read without an uninitialised-property error, though only one root is shown.
     */
    internal lateinit var mFBBinding: FragmentFacebookMoreMenuBinding
    internal lateinit var mFBStoryBinding: FragmentFacebookStoryMoreMenuBinding
    internal lateinit var mFBGroupBinding: FragmentFacebookGroupsMoreMenuBinding
    internal lateinit var mTWBinding: FragmentTwitterMoreMenuBinding
    internal lateinit var mLNBinding: FragmentLinkedinMoreMenuBinding
    internal lateinit var mIGBinding: FragmentInstagramMoreMenuBinding
    internal lateinit var mIGStoryBinding: FragmentInstagramStoryMoreMenuBinding
    internal lateinit var mGMBBinding: FragmentGmbMoreMenuBinding
    internal lateinit var mTiktokBinding: FragmentTiktokMoreMenuBinding
    internal lateinit var mPinterestBinding: FragmentPinterestMoreMenuBinding
    internal lateinit var mMastodonBinding: FragmentMastodonMoreMenuBinding
    internal lateinit var mThreadsBinding: FragmentThreadsMoreMenuBinding
    internal lateinit var mBlueskyBinding: FragmentBlueksyMoreMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Must come first: the lazy loading dialog and every later method use ctx.
        ctx = inflater.context
        // Yields null when the fragment has no arguments, which leaves vm null.
        vm = arguments?.getCompatParcelable(
            "VIEWMODEL",
            ViewModel::class.java
        )
        // The safe cast gives null for a host other than MainActivity, and the !! on the next line
        // then throws, so this sheet only works inside MainActivity.
        val filterModel = (activity as? MainActivity)?.publishedPostFilterModel
        networkPostType = filterModel!!.network_post_type
        // Missing arguments or a missing key both give -1, which falls to the dummy layout below.
        network = arguments?.getInt("NETWORK",-1)?:-1

        mFBBinding = FragmentFacebookMoreMenuBinding.inflate(inflater, container, false)
        mFBStoryBinding = FragmentFacebookStoryMoreMenuBinding.inflate(inflater, container, false)
        mFBGroupBinding = FragmentFacebookGroupsMoreMenuBinding.inflate(inflater, container, false)
        mTWBinding = FragmentTwitterMoreMenuBinding.inflate(inflater, container, false)
        mLNBinding = FragmentLinkedinMoreMenuBinding.inflate(inflater, container, false)
        mIGBinding = FragmentInstagramMoreMenuBinding.inflate(inflater, container, false)
        mIGStoryBinding = FragmentInstagramStoryMoreMenuBinding.inflate(inflater, container, false)
        mGMBBinding = FragmentGmbMoreMenuBinding.inflate(inflater, container, false)
        mTiktokBinding = FragmentTiktokMoreMenuBinding.inflate(inflater, container, false)
        mPinterestBinding = FragmentPinterestMoreMenuBinding.inflate(inflater, container, false)
        mMastodonBinding = FragmentMastodonMoreMenuBinding.inflate(inflater, container, false)
        mThreadsBinding = FragmentThreadsMoreMenuBinding.inflate(inflater, container, false)
        mBlueskyBinding = FragmentBlueksyMoreMenuBinding.inflate(inflater, container, false)

        // For example, INSTAGRAM_USER with a STORY type returns the Instagram story menu, and with
        // POST it returns the normal Instagram menu; LinkedIn pages and users share one layout.
        val bindingRoot = when(network){
            NetworkObject.FACEBOOK_PAGE -> {
                if(networkPostType == NetworkPostType.STORY){
                    mFBStoryBinding.root
                }else{
                    mFBBinding.root
                }
            }
            NetworkObject.TWITTER_USER -> mTWBinding.root
            NetworkObject.LINKEDIN_PAGE -> mLNBinding.root
            NetworkObject.LINKEDIN_USER -> mLNBinding.root
            NetworkObject.INSTAGRAM_USER -> {
                if(networkPostType == NetworkPostType.STORY){
                    mIGStoryBinding.root
                }else{
                    mIGBinding.root
                }
            }
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                mGMBBinding.root
            }
            NetworkObject.FACEBOOK_GROUP -> {
                mFBGroupBinding.root
            }
            NetworkObject.TIKTOK -> {
                mTiktokBinding.root
            }
            NetworkObject.PINTEREST_USER -> {
                mPinterestBinding.root
            }
            NetworkObject.MASTODON -> {
                mMastodonBinding.root
            }
            NetworkObject.THREADS -> {
                mThreadsBinding.root
            }
            NetworkObject.BLUESKY -> {
                mBlueskyBinding.root
            }
            else->inflater.inflate(R.layout.dummy_item, container, false)
        }

        return bindingRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = activity

        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // The brand is read on Dispatchers.IO; invokeOnCompletion runs its handler whether the
        // load finished or threw, so the menu is wired in both cases.
        CoroutineScope(Dispatchers.IO).launch {
            brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        }.invokeOnCompletion {
            // Back on the UI thread once the current brand is loaded, the menu for the post's
            // network is wired.
            RunOnUiThread(activity).safely(PublishedPostsOptionsMenu(this@PublishedPostsOptionsFragment))

        }
    }

    /**
     * Uses the post passed in rather than vm, and adds the current networkPostType under
     * "POSTTYPE".
     */
    internal fun showInsightScreen(post: ViewModel){
        val intent = Intent(
            ctx,
            InsightsActivity::class.java
        )
        // Casting to Parcelable selects the Parcelable overload of putExtra.
        intent.putExtra("POST", post as Parcelable)
        intent.putExtra("POSTTYPE", networkPostType)
        startActivity(intent)
    }

    /**
     * Logs the story or post analytics event, then checks the networks in a fixed order: Facebook,
     * LinkedIn, Twitter, Instagram, GMB, TikTok, Pinterest, Mastodon, Threads and Bluesky. The
     * first post with a non-empty media list starts a download and returns; if none has one,
     * compose opens with the post alone.
     */
    internal fun editAsNewPost(){
        if (networkPostType == NetworkPostType.STORY)
            ZAnalyticsUtil.addEventNew(
                ZAEvents.PublishedStoriesMore.EditAsNewPost,
                hashMapOf(
                    ZAnalyticsConstants.PUBLISH_STORIES_MORE.Events.EDIT_AS_NEW_POST to
                            ZAnalyticsConstants.PUBLISH_STORIES_MORE.group
                )
            )
        else
            ZAnalyticsUtil.addEventNew(
                ZAEvents.PublishedPostMore.EditAsNewPost,
                hashMapOf(
                    ZAnalyticsConstants.PUBLISH_POST_MORE.Events.EDIT_AS_NEW_POST to
                            ZAnalyticsConstants.PUBLISH_POST_MORE.group
                )
            )

        // For the first eight networks only POST_TYPE "MEDIA" counts, and media!! then requires a
        // non-null list; an empty list falls through to the next network's check.
        vm?.data?.facebookPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        // The sheet closes right after the download starts, and the return keeps
                        // compose from also opening without media; onSuccess and onFailure later
                        // use the fields this fragment still holds.
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }

        vm?.data?.linkedinPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }
        vm?.data?.twitterPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }
        vm?.data?.instagramPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }
        vm?.data?.gmbPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }


        vm?.data?.tikTokPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }

        vm?.data?.pinterestPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }

        vm?.data?.mastodonPost?.let { post ->
            if (post.POST_TYPE == "MEDIA") {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }

        // Threads posts are matched on ThreadPostType VIDEO, IMAGE or CAROUSEL_ALBUM rather than
        // the "MEDIA" string.
        vm?.data?.threadsPost?.let { post ->
            val postType = post.POST_TYPE
            if (postType == ThreadPostType.VIDEO
                    || postType == ThreadPostType.IMAGE
                    || postType == ThreadPostType.CAROUSEL_ALBUM ) {
                post.media!!.let {
                    if (it.isNotEmpty()) {
                        editPostLoadingDialog.show()
                        val mediaDownloader = ComposeMediaDownloader(ctx)
                        mediaDownloader.downloadMediaFiles(
                            it,
                            ::onSuccess,
                            ::onFailure
                        )
                        dialog?.dismiss()
                        return
                    }
                }
            }
        }

        // Bluesky has no post-type check, so any non-empty media list triggers the download.
        vm?.data?.blueskyPost?.let { post ->
            post.media!!.let {
                if (it.isNotEmpty()) {
                    editPostLoadingDialog.show()
                    val mediaDownloader = ComposeMediaDownloader(ctx)
                    mediaDownloader.downloadMediaFiles(
                        it,
                        ::onSuccess,
                        ::onFailure
                    )
                    dialog?.dismiss()
                    return
                }
            }
        }

        // Reached when no post had media to fetch, for example a text-only Facebook post or a null
        // vm; compose then gets the post with no "MEDIALIST".
        if (networkPostType == NetworkPostType.STORY) {
            val inresult = Intent(
                ctx,
                ComposeStoryActivity::class.java
            )
            // The cast to Parcelable? lets a null vm go in as a null extra.
            inresult.putExtra("PUBLISHEDPOST", vm as Parcelable?)
            (actvty as? MainActivity)?.startActivityForResult(
                inresult,
                IntentConstants.composeStoryScreen
            )
        } else {
            val inresult = Intent(
                ctx,
                ComposeActivity::class.java
            )
            inresult.putExtra("PUBLISHEDPOST", vm as Parcelable?)
            (actvty as? MainActivity)?.startActivityForResult(
                inresult,
                IntentConstants.composeScreen
            )
        }
        // This path starts no download, so the sheet closes right after compose is launched.
        dialog?.dismiss()
    }

    /**
     * Passed as a function reference to the downloader and given the downloaded media. A STORY
     * type opens ComposeStoryActivity with composeStoryScreen and any other type opens
     * ComposeActivity with composeScreen; in both cases the result goes back to MainActivity.
     */
    fun onSuccess(downloadedList: ArrayList<ComposeMediaViewModel>){
        // Hidden rather than recreated, because the lazy property keeps this one instance.
        editPostLoadingDialog.hide()
        if (networkPostType == NetworkPostType.STORY) {
            val inresult = Intent(
                ctx,
                ComposeStoryActivity::class.java
            )
            // "MEDIALIST" is the only extra the direct path in editAsNewPost lacks.
            inresult.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            inresult.putExtra("PUBLISHEDPOST", vm as Parcelable?)
            (actvty as? MainActivity)?.startActivityForResult(
                inresult,
                IntentConstants.composeStoryScreen
            )
        } else {
            val inresult = Intent(
                ctx,
                ComposeActivity::class.java
            )
            inresult.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            inresult.putExtra("PUBLISHEDPOST", vm as Parcelable?)
            (actvty as? MainActivity)?.startActivityForResult(
                inresult,
                IntentConstants.composeScreen
            )
        }
    }

    /**
     * Reports a failed download. For stories it shows a fixed message with an OK button and
     * ignores errorMsg. For posts it shows errorMsg and offers cancel, or proceed to compose with
     * the post but no media.
     */
    fun onFailure(errorMsg: String) {
        editPostLoadingDialog.hide()
        // A separate Dialog on ctx, not the sheet's own dialog, so it stays on screen after the
        // dismiss() call at the end.
        val dialog = Dialog(ctx)
        if (networkPostType == NetworkPostType.STORY) {
            val binding = DialogDownloadFailedAlertStoryBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            // The current window attributes are copied first so only the width and height change:
            // full width and content height.
            val lpr = WindowManager.LayoutParams()
            lpr.copyFrom(dialog.window?.attributes)
            lpr.width = ViewGroup.LayoutParams.MATCH_PARENT
            lpr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lpr
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            binding.titl.typeface = ctx.let { FontsHelper.get(it, FontsConstants.BOLD) }
            binding.contnt.typeface = ctx.let { FontsHelper.get(it, FontsConstants.SEMIBOLD) }
            binding.txtOk.typeface = ctx.let { FontsHelper.get(it, FontsConstants.SEMIBOLD) }
            binding.txtOk.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

        } else {
            val binding = DialogMediaDownloadAlertBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            val lpr = WindowManager.LayoutParams()
            lpr.copyFrom(dialog.window?.attributes)
            lpr.width = ViewGroup.LayoutParams.MATCH_PARENT
            lpr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lpr
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            // Only the post variant shows the downloader's message; the story layout keeps its own
            // text.
            binding.content.text = errorMsg
            binding.title.typeface = ctx.let { FontsHelper.get(it, FontsConstants.BOLD) }
            binding.content.typeface = ctx.let { FontsHelper.get(it, FontsConstants.SEMIBOLD) }
            binding.cancel.typeface = ctx.let { FontsHelper.get(it, FontsConstants.SEMIBOLD) }
            binding.proceed.typeface = ctx.let { FontsHelper.get(it, FontsConstants.SEMIBOLD) }
            binding.cancel.setOnClickListener {
                dialog.dismiss()
            }
            // Proceeding skips the media and opens compose with just the post, the same as the
            // no-media path in editAsNewPost.
            binding.proceed.setOnClickListener {
                if (networkPostType == NetworkPostType.STORY) {
                    val inresult = Intent(
                        ctx,
                        ComposeStoryActivity::class.java
                    )
                    inresult.putExtra("PUBLISHEDPOST", vm as Parcelable?)
                    (actvty as? MainActivity)?.startActivityForResult(
                        inresult,
                        IntentConstants.composeStoryScreen
                    )
                    dialog.dismiss()
                } else {
                    val inresult = Intent(
                        ctx,
                        ComposeActivity::class.java
                    )
                    inresult.putExtra("PUBLISHEDPOST", vm as Parcelable?)
                    (actvty as? MainActivity)?.startActivityForResult(
                        inresult,
                        IntentConstants.composeScreen
                    )
                    dialog.dismiss()
                }
            }
            dialog.show()
        }

        // The fragment is dismissed after the error dialog is shown, so that dialog outlives the
        // sheet.
        dismiss()
    }

    /**
     * Holds the action to run once storage permission is granted, so onRequestPermissionsResult
     * can call it after the system prompt returns.
     */
    lateinit var dothis:()->Unit
    /**
     * Stores the callback, then passes it to checkAppPermissions with the read/write permission
     * group and this fragment's request code.
     */
    internal fun setupPermissions(doSomething:()->Unit) {
        this.dothis = doSomething
        checkAppPermissions(this, ctx, this.dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }
    /**
     * Property initialisers run at construction, so this is set before setupPermissions can run
     * even though it is declared after it.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // Process permissions result
                if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                    // The isInitialized check keeps a result that arrives before any
                    // setupPermissions call from throwing.
                    if (::dothis.isInitialized) dothis()
                } else {
                    // On denial the stored action does not run; the user gets an explanation
                    // dialog instead.
                    PermissionsDialog(
                        ctx,
                        "To continue, give Zoho Social access to your Photos."
                    ).show()
                }
            }

        }
    }

}
