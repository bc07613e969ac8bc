/*
 * Shows one social post with its comments in a list and lets the user comment on it, or reply to a
 * Mastodon or Bluesky comment, with an optional image. onCreate reads the intent extras into
 * PostDetailPresenterImpl, which loads data and calls back through PostDetailContract to fill the
 * PublishedPostsAdapter. List items call back through PostActionCallBack to open the reply overlay
 * or to stream replies from the two reply ViewModels. The send button routes the text and
 * filePaths to presenter.postComment or, in REPLY mode, to an upload-then-postReply chain guarded
 * by isCommenting. Picked or captured images come back through onActivityResult and are compressed
 * on an IO coroutine.
 */
package com.zoho.zohosocial.posts.postdetail.view

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.blueskyreply.viewmodel.BlueskyReplyViewModel
import com.zoho.zohosocial.posts.mastodonreply.viewmodel.MastodonReplyViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.ActivityPostDetailBinding
import com.zoho.zohosocial.databinding.ActivityPostDetailMainBinding
import com.zoho.zohosocial.databinding.NetworkTextValidationLayoutBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.insights.view.InsightsActivity
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostDetailActivity : AppCompatActivity(), PostDetailContract, PostActionCallBack {
    /**
     * Returns a cold callbackFlow. On collection it starts observing a reply ViewModel's LiveData
     * with this activity as lifecycle owner and forwards every Success response or Error value
     * into the flow, so one flow can emit several times as the LiveData updates. The element type
     * is Any because successes and errors share one channel, and collectors must check what they
     * receive.
     */
    fun getDataFromScreen(
        actionName: String,
        viewType: Int,
        data: Any?
    ): Flow<Any> = callbackFlow {
        // Only "getReplies" is handled here; any other actionName emits nothing, and the flow just
        // waits in awaitClose until the collector cancels it.
        when (actionName) {
            "getReplies" -> {
                // viewType picks which network's ViewModel answers and what type data must have; a
                // data object of the wrong type fails the cast with a ClassCastException inside
                // the producer.
                when(viewType) {
                    ViewModel.BLUESKY_REPLY -> {
                        val blueskyPost = data as BlueskyPost
                        // For Bluesky, the post's own post_id identifies the thread whose replies
                        // are fetched.
                        val postId = blueskyPost.post_id
                        mBlueskyViewModel?.getReplies("bluesky", postId)
                            ?.observe(this@PostDetailActivity) { event ->
                                when (event) {
                                    is BlueskyReplyViewModel.Event.Success -> {
                                        trySend(event.response)
                                    }

                                    is BlueskyReplyViewModel.Event.Error -> {
                                        trySend(event.error)
                                    }
                                }
                            }
                    }
                    ViewModel.MASTODON_COMMENT -> {
                        val mastodonPost = data as Post
                        // For Mastodon, the comment's inReplyToId serves as the post id and its
                        // own id as the comment id; a missing value becomes an empty string rather
                        // than null.
                        val postId = mastodonPost.inReplyToId ?: ""
                        val commentId = mastodonPost.id ?: ""
                        mMastodonViewModel?.getReplies("mastodon", postId, commentId)
                            ?.observe(this@PostDetailActivity) { event ->
                                when (event) {
                                    is MastodonReplyViewModel.Event.Success -> {
                                        trySend(event.response)
                                    }

                                    is MastodonReplyViewModel.Event.Error -> {
                                        trySend(event.error)
                                    }
                                }
                            }
                    }
                    else -> {
                        // This is thrown inside the callbackFlow block, so it surfaces as an
                        // exception in the collector rather than at the call site.
                        throw Exception("PostDetailActivity - Not Implemented getDataFromScreen for type $viewType")
                    }
                }
            }
        }
        // Keeps the channel open after the observer is registered, so later LiveData updates can
        // still be sent; the flow ends only when the collector cancels it.
        awaitClose()
    }

    /**
     * Function object for the upload result of a Bluesky reply. On Success the response is used as
     * the file id of the reply sent to mBlueskyPost; on Error the send UI is reset. If
     * hideReplyOverlay has cleared mBlueskyPost before the event arrives, nothing is sent.
     */
    private class BlueskyReplyHandler (
        private val activity: PostDetailActivity,
        private val message: String
    ) : (BlueskyReplyViewModel.Event<String>) -> Unit {
        override fun invoke(event: BlueskyReplyViewModel.Event<String>) {
            when (event) {
                is BlueskyReplyViewModel.Event.Success -> {
                    activity.mBlueskyPost?.let {
                    activity.sendBlueskyReply(it, message, event.response)
                    }
                }
                is BlueskyReplyViewModel.Event.Error -> {
                    activity.onCommentFailure()
                }
            }
        }
    }


    /**
     * Function object that shows a freshly captured image in the preview card. imageUri is a
     * Ref.ObjectRef box, so it reads whatever Uri has been stored in it by the time it runs; a
     * null Uri drops the attachment by clearing filePaths.
     */
    private class CapturedImageResultUpdater (
        private val activity: PostDetailActivity,
        private val imageUri: Ref.ObjectRef<Uri?>
    ) : () -> Unit {
        override fun invoke() {
            if (imageUri.element != null) {
                activity.mBindingDetail.card.visibility =
                    View.VISIBLE
                Glide.with(activity)
                    .load(imageUri.element)
                    .apply(RequestOptions().centerCrop())
                    .into(activity.mBindingDetail.selectedImageView)
            } else {
                activity.filePaths.clear()
            }
            // The send button is enabled exactly when an image path remains, whichever branch ran.
            activity.setStateandAlpha(activity.filePaths.isNotEmpty())
        }
    }
    /**
     * Function object for the upload result of a Mastodon reply. On Success the response becomes
     * the file id passed with postId, commentId and message to sendMastodonReply; on Error the
     * send UI is reset.
     */
    private class MastodonReplyHandler(
        private val activity: PostDetailActivity,
        private val postId: String,
        private val commentId: String,
        private val message: String,
    ) : (MastodonReplyViewModel.Event<String>) -> Unit {
        override fun invoke(event: MastodonReplyViewModel.Event<String>) {
            when (event) {
                is MastodonReplyViewModel.Event.Success -> {
                    activity.sendMastodonReply(postId, commentId, message,event.response)
                }
                is MastodonReplyViewModel.Event.Error -> {
                    activity.onCommentFailure()
                }
            }
        }
    }


    /**
     * Same steps as CapturedImageResultUpdater, for an image chosen from the picker.
     */
    private class PickedImageResultUpdater (
        private val activity: PostDetailActivity,
        private val imageUri: Ref.ObjectRef<Uri?>
    ) : () -> Unit {
        override fun invoke() {
            if (imageUri.element != null) {
                activity.mBindingDetail.card.visibility =
                    View.VISIBLE
                Glide.with(activity)
                    .load(imageUri.element)
                    .apply(RequestOptions().centerCrop())
                    .into(activity.mBindingDetail.selectedImageView)
            } else {
                activity.filePaths.clear()
            }
            activity.setStateandAlpha(activity.filePaths.isNotEmpty())
        }
    }

    /**
     * Wraps openGallery as a () -> Unit, so it can be handed to code that takes a plain action,
     * such as setupPermissions.
     */
    private class OpenGalleryAction(
        private val activity: PostDetailActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.openGallery()
        }
    }
    /**
     * Runs on the UI thread after a Bluesky reply succeeds, and refreshes the reply that was
     * answered.
     */
    private class BlueskyReplyRefresher(
        private val activity: PostDetailActivity,
        private val postObject: BlueskyPost
    ) : () -> Unit {
        override fun invoke() {
            // Searches the adapter's item list, not the presenter's, for the BLUESKY_REPLY item
            // whose post_id equals the answered post. indexOfFirst gives -1 when there is no such
            // item, as when the top-level post itself was answered.
            val viewHolders = (activity.mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder
            val position = viewHolders.indexOfFirst { holder ->
                holder.type == ViewModel.BLUESKY_REPLY && holder.data?.blueskyReplies?.post_id == postObject.post_id
            }
            // Refresh the reply in place when it is shown, otherwise reload the whole list
            when (position) {
                -1 -> {
                    // The presenter list is emptied first, the same step the pull-to-refresh and
                    // try-again paths take before they rebuild the screen.
                    activity.presenter.list.clear()
                    activity.initDefaultViews()
                }
                else -> (activity.mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).notifyItemChanged(position, "updateReply")
            }
        }
    }

    /**
     * Wraps hideReplyOverlay as a () -> Unit action.
     */
    private class HideReplyOverlayAction(
        private val activity: PostDetailActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.hideReplyOverlay()
        }
    }

    /**
     * In COMMENT mode a send goes to the post through the presenter; in REPLY mode it goes to the
     * comment held in mPost or mBlueskyPost. showReplyOverlay switches to REPLY and
     * hideReplyOverlay switches back to COMMENT.
     */
    enum class Mode {
        COMMENT, REPLY
    }

    /**
     * The action waiting on the gallery permission. setupPermissions stores it, and
     * onRequestPermissionsResult runs it after a grant, checking isInitialized first.
     */
    lateinit var dothis: () -> Unit

    /**
     * Set to this in onCreate. The IO coroutines and their completion handlers in onActivityResult
     * use it.
     */
    private lateinit var ctx: Context

    /**
     * The Mastodon comment being replied to. showReplyOverlay sets it for any viewType other than
     * BLUESKY_REPLY, and hideReplyOverlay clears it.
     */
    private var mPost: Post? = null

    /**
     * Obtained in onCreate after initAll. Every use goes through ?., so a call made before then is
     * skipped.
     */
    private var mMastodonViewModel: MastodonReplyViewModel? = null

    /**
     * The Bluesky reply target. The send button checks it before mPost, so while it is set, a
     * reply goes to Bluesky.
     */
    private var mBlueskyPost: BlueskyPost? = null

    private var mBlueskyViewModel: BlueskyReplyViewModel? = null

    private lateinit var mBinding: ActivityPostDetailMainBinding

    /**
     * True from the moment a send starts until onCommentSuccess, onReplySuccess or
     * onCommentFailure runs; a tap on send in the meantime does nothing, so repeated taps cannot
     * start a second send.
     */
    private var isCommenting = false

    /**
     * Internal so that the nested helper classes can reach the views.
     */
    internal lateinit var mBindingDetail: ActivityPostDetailBinding

    private lateinit var mTextValidationBinding: NetworkTextValidationLayoutBinding

    lateinit var presenter: PostDetailPresenterImpl

    /**
     * Read from the NETWORK_POST_TYPE extra. It decides whether insights are offered for Facebook
     * page stories, and it is forwarded to InsightsActivity.
     */
    var networkPostType : Int = NetworkPostType.POST

    /**
     * Local path of the image to attach. Every add in this class follows a clear, so this class
     * leaves at most one path here. Replies send only filePaths[0], while presenter.postComment
     * receives the whole list.
     */
    val filePaths = ArrayList<String>()

    /**
     * Camera output path returned by openCameraForImage. It is read back when
     * captureMediaImageResult arrives.
     */
    private var mediaPath: String? = null

    /**
     * Set from the keyboard extra. When true, initDefaultViews focuses the comment box and shows
     * the soft keyboard.
     */
    private var openKeyboard = false

    lateinit var brand: RBrand

    /**
     * The screen that launched this one. It selects insights and like/comment handling, is passed
     * to the adapter, and is reused as the result code in onBackPressed.
     */
    private var INTENT_CODE = IntentConstants.NONE

    private var mCurrentMode = Mode.COMMENT

    /**
     * Built on first use by showDeleteCommentLoading, so the dialog is never created unless a
     * comment deletion shows it.
     */
    private val deletingCommentDialog by lazy {
        LoadingDialog(this, resources.getString(R.string.label_deleting_comment))
    }

    /**
     * Must equal the code checked in onRequestPermissionsResult; results carrying any other code
     * are ignored there.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    /**
     * The bindings must be set up before initAll, which reads mBindingDetail throughout. The reply
     * ViewModels come from ViewModelProvider, so they are scoped to this activity and kept across
     * configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the enter transition; onPause sets the matching exit one.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityPostDetailMainBinding.inflate(layoutInflater)
        mBindingDetail = mBinding.detail
        mTextValidationBinding = mBindingDetail.textValidation
        setContentView(mBinding.root)
        ctx = this
        initAll()
        mMastodonViewModel = ViewModelProvider(this).get(MastodonReplyViewModel::class.java)
        mBlueskyViewModel = ViewModelProvider(this).get(BlueskyReplyViewModel::class.java)
        mBindingDetail.commentText.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBindingDetail.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBindingDetail.tryAgain.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBindingDetail.illustrationTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBindingDetail.illustrationContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBindingDetail.tvReplyingTo.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
    }

    /**
     * initData must run first, because initDefaultViews reads presenter, brand, INTENT_CODE and
     * openKeyboard, all of which it sets. The try-again button reruns all three steps.
     */
    private fun initAll() {
        initData()
        initDefaultViews()
        updateCommentFooterVisibility()
    }

    /**
     * Creates a new presenter on each call, so try-again also starts from a fresh presenter.
     */
    private fun initData() {
        presenter = PostDetailPresenterImpl(this)
        brand = SessionManager(this).getCurrentBrand(SessionManager(this).getCurrentBrandId())
        val extras = intent.extras
        presenter.post = extras?.getParcelable("post")
        presenter.post_id = extras?.getString("id")
        presenter.notification_id = extras?.getString("notification_id")
        // Bundle.getInt returns 0 for a missing key, so NETWORK is null only when the intent has
        // no extras at all.
        presenter.NETWORK = extras?.getInt("network")
        INTENT_CODE = extras?.getInt("INTENT_CODE") ?: IntentConstants.NONE
        openKeyboard = extras?.getBoolean("keyboard", false) ?: false
        // The !! requires the launching intent to carry extras; without them this throws. A bundle
        // that is present but lacks the key yields NetworkPostType.POST.
        networkPostType = extras?.getInt("NETWORK_POST_TYPE", NetworkPostType.POST)!!
    }

    /**
     * Rebuilds the list screen from scratch. It creates a new empty adapter, sets the visibility
     * of insights, gallery and keyboard, attaches all listeners, and then shows the post directly
     * or has it loaded. Refresh, try-again and the Bluesky reply refresher call it again after
     * presenter.list.clear().
     */
    internal fun initDefaultViews() {
            hideIllustration()
            setStateandAlpha(false)
            // The channel map of the current brand, keyed by network, supplies the avatar. GMB
            // pages use a bundled drawable instead, and http avatar links are rewritten to https
            // before loading.
            val nodes = SqlToModel(this).getChannelMap(SessionManager(this).getCurrentBrandId())
            Glide.with(this)
                .load(if (presenter.NETWORK == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) R.drawable.ic_gmb_default else nodes[presenter.NETWORK]?.profile_picture?.replace("http://", "https://"))
                .apply(RequestOptions().circleCrop())
                .into(mBindingDetail.userImage)
            mBindingDetail.postDetailRecyclerView.layoutManager = LinearLayoutManager(this@PostDetailActivity)
            // A fresh adapter over an empty list replaces any previous one. Its items arrive later
            // through updateRecyclerView and the related callbacks.
            mBindingDetail.postDetailRecyclerView.adapter = PublishedPostsAdapter(ArrayList(),presenter,0,brand,INTENT_CODE,this)

            // With no item animator, the frequent notifyItemChanged calls with payloads redraw
            // items in place without change animations.
            mBindingDetail.postDetailRecyclerView.itemAnimator = null
            if (openKeyboard) {
                mBindingDetail.commentText.requestFocus()
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(mBindingDetail.commentText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                KeypadUtil().hideKeyboard(this)
            }
            // Insights are only offered for published posts of networks that provide post stats
            mBindingDetail.insightsFrame.visibility = if (INTENT_CODE == IntentConstants.publishedPosts && !(
                            presenter.NETWORK == NetworkObject.LINKEDIN_USER
                                    || presenter.NETWORK == NetworkObject.FACEBOOK_GROUP
                                    || !brand.is_post_stats_allowed
                                    || (presenter.NETWORK == NetworkObject.FACEBOOK_PAGE && networkPostType == NetworkPostType.STORY)
                    )
                    )
                // Example: opened from published posts for a FACEBOOK_PAGE story with post stats
                // allowed, the FACEBOOK_PAGE-and-STORY clause is true, so the frame is GONE. The
                // same page with the POST type shows the frame.
                View.VISIBLE
            else
                View.GONE

            // For these six networks the gallery button is made INVISIBLE, so it keeps its space
            // in the layout but offers no way to attach an image here.
            if (listOf(NetworkObject.TWITTER_USER,
                    NetworkObject.LINKEDIN_PAGE,
                    NetworkObject.LINKEDIN_USER,
                        NetworkObject.INSTAGRAM_USER,
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                                NetworkObject.TIKTOK
                ).contains(presenter.NETWORK)) {
                mBindingDetail?.gallery?.visibility = View.INVISIBLE
            } else {
                mBindingDetail?.gallery?.visibility = View.VISIBLE
            }

            mBindingDetail.insightsFrame.setOnClickListener {
                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostGeneral.InsightsFromDetail, hashMapOf(
                    ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.INSIGHTS_FROM_DETAIL to
                        ZAnalyticsConstants.PUBLISH_POST_GENERAL.group))
                KeypadUtil().hideKeyboard(this)
                showInsightsSheet()
            }
            // Sources are tried in order: a post passed in is rendered at once; otherwise an id,
            // and then a notification id, is handed to the presenter to fetch. With none of them,
            // nothing is loaded.
            if (presenter.post != null) {
                initViews()
            } else if (!presenter.post_id.isNullOrEmpty()) {
                presenter.loadPost()
            } else if (!presenter.notification_id.isNullOrEmpty()) {
                presenter.loadPostFromNotification()
            }
            mBindingDetail?.backFrame?.setOnClickListener {
                onBackPressed()
            }
            mBindingDetail?.sendButton?.setOnClickListener {
                ZAnalyticsUtil.addEventNew(ZAEvents.PublishedPostGeneral.PostComment, hashMapOf(
                    ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.POST_COMMENT to
                        ZAnalyticsConstants.PUBLISH_POST_GENERAL.group))
                val comment =  mBindingDetail?.commentText?.text.toString()
                // A non-empty comment that TextValidation rejects for the current network is
                // stopped here with a toast, before any state changes. An empty comment skips this
                // check.
                if (comment.length > 0 && !TextValidation.checkCommentCharLimit(comment, network)) {
                    Toast.makeText(this, getString(R.string.comment_character_limit), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Sending needs text or an attached image, and an image alone is enough; for
                // example, empty text with one path in filePaths still sends.
                if ((mBindingDetail?.commentText?.text.toString()?.length?:0 > 0) || filePaths.isNotEmpty()) {
                    if (!isCommenting) {
                        KeypadUtil().hideKeyboard(this)
                        // The gallery stays disabled, the send button hidden and the progress
                        // shown until one of the completion callbacks restores them.
                        mBindingDetail?.gallery?.isEnabled = false
                        isCommenting = true
                        mBindingDetail.sendButton.visibility = View.INVISIBLE
                        mBindingDetail.commentProgress.visibility = View.VISIBLE
                        // Only showReplyOverlay sets REPLY mode. mBlueskyPost is checked first, so
                        // the Mastodon handling runs only when no Bluesky target is set.
                        if (mCurrentMode == Mode.REPLY) {
                            if (mBlueskyPost != null) {
                                // The target is copied before the upload, so the pending reply
                                // still has it if the overlay is closed while the file id is being
                                // fetched.
                                val replyPost = mBlueskyPost
                                // The text is read now, before the asynchronous upload, so edits
                                // made during the upload are not sent.
                                val message = mBindingDetail.commentText.text.toString()
                                if (filePaths.isNotEmpty() && filePaths[0].isNotEmpty()) {
                                    // Upload the attached image first, then reply with its file id
                                    mBlueskyViewModel?.getFileId(filePaths[0])?.observe(this) { event ->
                                        if (event is BlueskyReplyViewModel.Event.Success) {
                                            replyPost?.let { sendBlueskyReply(it, message, event.response) }
                                        } else if (event is BlueskyReplyViewModel.Event.Error) {
                                            onCommentFailure()
                                        }
                                    }
                                } else {
                                    // Without an image, the file id passed on is an empty string.
                                    mBlueskyPost?.let { sendBlueskyReply(it, message, "") }
                                }
                            } else {

                                // The comment's inReplyToId is passed as postId and its own id as
                                // commentId, with missing values turned into empty strings, in the
                                // same way as getDataFromScreen.
                                val inReplyId = mPost?.inReplyToId ?: ""
                                val commentId = mPost?.id ?: ""
                                val message = mBindingDetail.commentText.text.toString()
                                if (filePaths.isNotEmpty() && filePaths[0].isNotEmpty()) {
                                    // Upload the attached image first, then reply with its file id
                                    mMastodonViewModel?.getFileId(filePaths[0])?.observe(this) { event ->
                                        if (event is MastodonReplyViewModel.Event.Success) {
                                            sendMastodonReply(inReplyId, commentId, message, event.response)
                                        } else if (event is MastodonReplyViewModel.Event.Error) {
                                            onCommentFailure()
                                        }
                                    }
                                } else {
                                    sendMastodonReply(inReplyId, commentId, message, "")
                                }
                            }
                        } else {
                            // In COMMENT mode the text and the whole filePaths list are handed to
                            // the presenter.
                            presenter.postComment(mBindingDetail.commentText.text.toString(), filePaths)
                        }
                    }
                }
            }
            mBindingDetail?.gallery?.setOnClickListener {
                // The gallery opens only after the permission check, through setupPermissions and
                // dothis.
                setupPermissions() {
                    openGallery()
                }
            }
            // Removing the image hides the preview and clears filePaths; the send button's state
            // is recomputed the next time the text changes.
            mBindingDetail?.removeimage?.setOnClickListener {
                mBindingDetail.card.visibility = View.GONE
                filePaths.clear()
            }
            // Pull-to-refresh rebuilds the screen without rereading the extras, whereas tryAgain
            // below also reruns initData.
            mBindingDetail?.refresh?.setOnRefreshListener {
                presenter.list.clear()
                initDefaultViews()
            }
            mBindingDetail?.tryAgain?.setOnClickListener {
                presenter.list.clear()
                initAll()
            }

            // On every edit, the send button is enabled when there is text or an image, and the
            // limit warning in mTextValidationBinding is updated for the current network.
            mBindingDetail?.commentText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Formatting with %s turns a null Editable into the text "null" rather than an
                    // empty string.
                    val text = String.format("%s", s)
                    setStateandAlpha((text.isNotEmpty()) || (filePaths.isNotEmpty()))
                    TextValidation.updateLimitExceededUI(
                        this@PostDetailActivity,
                        mTextValidationBinding,
                        network,
                        text
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            // The close button on the reply overlay returns the screen to COMMENT mode.
            mBindingDetail.frmClose.setOnClickListener {
                hideReplyOverlay()
            }

    }

    /**
     * postId is the post being replied within and commentId is the reply target. After a
     * successful reply, the replied comment's replies are fetched again (the whole list when the
     * post itself was replied to).
     */
    internal fun sendMastodonReply(postId: String, commentId: String, message: String, fileId: String) {
        // Each LiveData emission is handled. Success resets the input and refreshes the replied
        // comment, Error resets the send UI, and in either case the progress indicator is removed.
        mMastodonViewModel?.postReply("mastodon",postId,commentId,message,fileId)?.observe(this) {
            if (it is MastodonReplyViewModel.Event.Success) {
                onReplySuccess()
                RunOnUiThread(this).safely(MastodonReplyRefresh(this, commentId))
            } else if (it is MastodonReplyViewModel.Event.Error) {
                onCommentFailure()
            }
            // Runs after both outcomes, so the progress indicator is GONE even on failure; on
            // success this follows the INVISIBLE set by onReplySuccess.
            RunOnUiThread(this).safely {
                mBindingDetail.commentProgress.setVisibility(View.GONE)
            }
        }
    }

    /**
     * After success, the replies of the reply that was answered are fetched again (the whole list
     * when the post itself was answered).
     */
    internal fun sendBlueskyReply(postObject: BlueskyPost, message: String, fileId: String) {
        // Same flow as sendMastodonReply, with the whole BlueskyPost as the reply target.
        mBlueskyViewModel?.postReply("bluesky",postObject,message,fileId)?.observe(this) {
            if (it is BlueskyReplyViewModel.Event.Success) {
                onReplySuccess()
                // BlueskyReplyRefresher redraws the answered reply in place, or reloads the screen
                // when that reply is not in the list.
                RunOnUiThread(this).safely(BlueskyReplyRefresher(this, postObject))
            } else if (it is BlueskyReplyViewModel.Event.Error) {
                onCommentFailure()
            }
            RunOnUiThread(this).safely {
                mBindingDetail.commentProgress.setVisibility(View.GONE)
            }
        }
    }

    /**
     * An explicit forceShow wins. A null value falls back to the network rule: the footer is
     * hidden for GOOGLE_MY_BUSINESS_PAGE and PINTEREST_USER and shown for every other network.
     */
    override fun updateCommentFooterVisibility(forceShow: Boolean?) {
        RunOnUiThread(this).safely {
            if (forceShow != null) {
                mBindingDetail.commentfooter.visibility = if (forceShow) View.VISIBLE else View.GONE
            } else {
                mBindingDetail.commentfooter.visibility = if (network != NetworkObject.GOOGLE_MY_BUSINESS_PAGE && network != NetworkObject.PINTEREST_USER) View.VISIBLE else  View.GONE
            }
        }
    }

    /**
     * Called when a post is available. It builds the presenter's lists, hides the shimmer, redraws
     * the first item with the showViewMore payload, and then starts the like/comment handling.
     */
    override fun initViews() {
        RunOnUiThread(this).safely {
            presenter.initLists()
            mBindingDetail.shimmerText.visibility = View.GONE
            (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).notifyItemChanged(0, arrayOf<Any>("showViewMore", true))
            // From monitor or hashtag screens, an Instagram item gets likes and comments only when
            // it is a story; every other combination always gets them. presenter.post must be set
            // here for Instagram, or the !! throws.
            if (INTENT_CODE == IntentConstants.monitorPosts || INTENT_CODE == IntentConstants.hashtagPosts) {
                if (presenter.NETWORK == NetworkObject.INSTAGRAM_USER) {
                    if (presenter.post!!.type == ViewModel.INSTAGRAM_STORY) {
                        presenter.handleLikesComments()
                    }
                } else {
                    presenter.handleLikesComments()
                }
            } else {
                presenter.handleLikesComments()
            }

            // Bluesky overrides the insights choice made in initDefaultViews: a post that is
            // reposted with POST_TYPE REPOSTED hides insights, and any other Bluesky post shows
            // them.
            if (presenter.NETWORK == NetworkObject.BLUESKY){
                mBindingDetail.insightsFrame.visibility = if (presenter.post?.data?.blueskyPost?.let {
                        it.reposted && it.POST_TYPE == BlueSkyPostType.REPOSTED} == true)
                View.GONE else View.VISIBLE
            }

        }
    }

    /**
     * Stops the pull-to-refresh spinner if it is running.
     */
    override fun setRefreshStatus(status: Boolean) {
        RunOnUiThread(this).safely {
            if (mBindingDetail.refresh.isRefreshing) {
                mBindingDetail.refresh.isRefreshing = false
            }
        }
    }

    /**
     * Shows a bottom sheet offering the camera or the gallery. The result comes back in
     * onActivityResult under captureMediaImageResult or imagePickerResultFetch.
     */
    internal fun openGallery() {
        val chooseMediaFragment = ChooseMediaFragment()
        chooseMediaFragment.setCallBack(object: ChooseMediaFragment.CallBack {
            override fun onClicked(type: Int) {
                when (type) {
                    ChooseMediaFragment.Actions.CAMERA -> {
                        // The path is kept in mediaPath because the capture branch of
                        // onActivityResult reads the file from it rather than from the result
                        // intent.
                        mediaPath = IntentScreenActions(this@PostDetailActivity).openCameraForImage()
                    }
                    ChooseMediaFragment.Actions.GALLERY -> {
                        IntentScreenActions(this@PostDetailActivity).openImagePicker()
                    }
                }
            }
        })
        chooseMediaFragment.show(supportFragmentManager, "ChooseMediaFragment")
    }

    /**
     * Opens InsightsActivity with the post and networkPostType; the insights button triggers it.
     */
    private fun showInsightsSheet() {
        val intent = Intent(ctx, InsightsActivity::class.java)
        intent.putExtra("POST", presenter.post as Parcelable?)
        intent.putExtra("POSTTYPE",networkPostType)

        startActivity(intent)
    }

    /**
     * Scrolls so that the item at pos snaps to the top of the list rather than just coming into
     * view.
     */
    override fun smoothScrollTo(pos: Int) {
        val smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = pos
        mBindingDetail.postDetailRecyclerView.smoothScrollToPosition(pos)
        mBindingDetail.postDetailRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Resets the input after a comment is posted: the text is emptied, the image removed, the send
     * button brought back, the progress hidden and the preview closed.
     */
    override fun onCommentSuccess() {
        RunOnUiThread(this).safely {
            mBindingDetail.commentText.setText("")
            filePaths.clear()
            isCommenting = false
            mBindingDetail?.gallery?.isEnabled = true
            Toast.makeText(this@PostDetailActivity, "Commented successfully!", Toast.LENGTH_SHORT).show()
            mBindingDetail.sendButton.visibility = View.VISIBLE
            mBindingDetail.commentProgress.visibility = View.INVISIBLE
            mBindingDetail.card.visibility = View.GONE
        }
    }

    /**
     * Same reset as onCommentSuccess, with a reply message. mCurrentMode and the reply target are
     * left as they are, so the overlay stays open.
     */
    private fun onReplySuccess() {
        RunOnUiThread(this).safely {
            mBindingDetail.commentText.setText("")
            filePaths.clear()
            isCommenting = false
            mBindingDetail?.gallery?.isEnabled = true
            Toast.makeText(this@PostDetailActivity, "Replied successfully!", Toast.LENGTH_SHORT).show()
            mBindingDetail.sendButton.visibility = View.VISIBLE
            mBindingDetail.commentProgress.visibility = View.INVISIBLE
            mBindingDetail.card.visibility = View.GONE
        }
    }

    /**
     * Unlike the success paths, this keeps the text and filePaths, so the same comment can be sent
     * again.
     */
    override fun onCommentFailure() {
        RunOnUiThread(this).safely {
            isCommenting = false
            mBindingDetail?.gallery?.isEnabled = true
            Toast.makeText(this@PostDetailActivity, "Something went wrong!", Toast.LENGTH_SHORT).show()
            mBindingDetail.sendButton.visibility = View.VISIBLE
            mBindingDetail.commentProgress.visibility = View.INVISIBLE
        }
    }

    /**
     * Writes an edited comment back into the adapter's item at its position and redraws that item;
     * only Facebook pages and non-story Instagram posts are handled. The loop keeps the last index
     * whose id matches, and with no match pos stays 0. A failed cast is caught and logged.
     */
    override fun updateComment(comment: Any?) {
        try {
            if (presenter.NETWORK == NetworkObject.FACEBOOK_PAGE) {
                val mComment: FBComments = comment as FBComments
                var pos = 0
                (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder.forEachIndexed { index, it ->
                    if (it.data?.fbComments?.comment_id == mComment.comment_id) {
                        pos = index
                    }
                }
                (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[pos].data?.fbComments = mComment
                (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).notifyItemChanged(pos)
            } else if (presenter.NETWORK == NetworkObject.INSTAGRAM_USER) {
                if (presenter.post!!.type != ViewModel.INSTAGRAM_STORY) {
                    val mComment: INComments = comment as INComments
                    var pos = 0
                    (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder.forEachIndexed { index, it ->
                        if (it.data?.inComments?.id == mComment.id) {
                            pos = index
                        }
                    }
                    (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[pos].data?.inComments = mComment
                    (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).notifyItemChanged(pos)
                }
            }
        } catch (ex: Exception) {
            MLog.e("Facebook Comments", "Cannot change item")
        }
    }

    /**
     * Replaces the first list item with a detail-type ViewModel that wraps the fetched post for
     * the current network, then redraws it with the comment payload. NETWORK must be non-null,
     * because every branch uses !!.
     */
    override fun updatePost(post: ViewModel) {

        RunOnUiThread(this).safely {
            mBindingDetail.shimmerText.visibility = View.GONE
            if (post != null) {
                if (presenter.NETWORK == NetworkObject.FACEBOOK_PAGE) {
                    (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.FACEBOOK_DETAIL,
                        PostModel(presenter.NETWORK!!,
                            post.data?.facebookPost
                        ))
                } else if (presenter.NETWORK == NetworkObject.LINKEDIN_PAGE || presenter.NETWORK == NetworkObject.LINKEDIN_USER) {
                    (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.LINKEDIN_DETAIL,
                        PostModel(presenter.NETWORK!!,
                            linkedinPost = post.data?.linkedinPost))
                } else if (presenter.NETWORK == NetworkObject.INSTAGRAM_USER) {
                    // Instagram stories get their own detail view type.
                    if (presenter.post!!.type == ViewModel.INSTAGRAM_STORY) {
                        (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.INSTAGRAM_STORY_DETAIL,
                            PostModel(presenter.NETWORK!!,
                                    instagramPost = post.data?.instagramPost))
                    } else {
                        (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.INSTAGRAM_DETAIL,
                            PostModel(presenter.NETWORK!!,
                                    instagramPost = post.data?.instagramPost))
                    }
                } else if(presenter.NETWORK == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                    (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.GMB_MONITOR_QUESTION_DETAIL,
                        PostModel(presenter.NETWORK!!,
                            gmbQuestion = post.data?.gmbQuestion))
                } else if (presenter.NETWORK == NetworkObject.MASTODON) {
                    (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.MASTODON_DETAIL,
                            PostModel(presenter.NETWORK!!,
                                    mastodonPost = post.data?.mastodonPost))
                } else if (presenter.NETWORK == NetworkObject.BLUESKY) {
                    (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder[0] = ViewModel(ViewModel.BLUESKY_DETAIL,
                            PostModel(presenter.NETWORK!!,
                                    blueskyPost = post.data?.blueskyPost))
                }
                // Runs for every network, including those with no branch above, in which case item
                // 0 keeps its old data.
                recyclerView.adapter?.notifyItemChanged(0, "comment")
            }
        }
    }

    /**
     * Shows the illustration frame with the title, text and image taken from the model.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBindingDetail.illustrationFrame.visibility = View.VISIBLE
            mBindingDetail.illustrationTitle.text = illus.title
            mBindingDetail.illustrationContent.text = illus.content
            mBindingDetail.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely {
            mBindingDetail.illustrationFrame.visibility = View.GONE
        }
    }

    /**
     * The context and brand are exposed to the presenter and the adapter through the contract.
     */
    override val myContext: Context get() {
        return this
    }

    override val brandData: RBrand get() {
        return brand
    }

    override fun showDeleteCommentLoading() {
        RunOnUiThread(this).safely {
            deletingCommentDialog.show()
        }
    }

    override fun hideDeleteCommentLoading() {
        RunOnUiThread(this).safely {
            deletingCommentDialog.dismiss()
        }
    }

    /**
     * There are three refresh strengths. This one only passes the list to the adapter, notifyLikes
     * adds a full notifyDataSetChanged, and updateRecyclerViewPayload adds a range change over
     * every item.
     */
    override fun updateRecyclerView(list: ArrayList<ViewModel>) {
        RunOnUiThread(this).safely {
            (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).updateItems(list, this)
        }
    }

    override fun notifyLikes(list: ArrayList<ViewModel>) {
        RunOnUiThread(this).safely {
            (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).updateItems(list, this)
            (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).notifyDataSetChanged()
        }
    }

    override fun updateRecyclerViewPayload(list: ArrayList<ViewModel>) {
        RunOnUiThread(this).safely {
            (mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).updateItems(list, this)
            // itemCount falls back to 0 when no adapter is set, which makes the range empty.
            mBindingDetail.postDetailRecyclerView.adapter?.notifyItemRangeChanged(
                0,
                mBindingDetail.postDetailRecyclerView.adapter?.itemCount ?: 0
            )
        }
    }

    override val recyclerView: RecyclerView get() {
        return mBindingDetail.postDetailRecyclerView
    }

    /**
     * When a post is loaded, it is returned under vm with INTENT_CODE as the result code, so the
     * caller can update its own copy; with no post, no result is set.
     */
    override fun onBackPressed() {
        if (presenter.post != null) {
            val intent = Intent()
            intent.putExtra("vm", presenter.post as Parcelable)
            setResult(INTENT_CODE, intent)
        }
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, and sets the exit transition
     * that matches the one set in onCreate.
     */
    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Stores the action before asking, so onRequestPermissionsResult can run it once access is
     * granted.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(this,dothis,PermissionsConstants.GALLERY_GROUP_PERMISSION,PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults)
       if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // On a grant the stored action runs; on a denial a dialog explaining the needed access
            // is shown instead.
            if (checkAppPermissionResult(this, permissions, grantResults)) {
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(this, "To continue, give Brightpost access to your Camera and Photos.").show()
            }
        }
    }

    /**
     * Two independent checks run here. The resultCode selects which edited item came back from a
     * reply or answer screen and passes it to the presenter. The requestCode separately handles
     * image attachments. Extras of the wrong type are skipped by the safe casts.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == IntentConstants.facebookReplies) {
            (data?.extras?.getParcelable<Parcelable>("comment") as? FBComments)?.let {
                presenter.updateComment(it)
            }
        } else if (resultCode == IntentConstants.instagramReplies) {
            (data?.extras?.getParcelable<Parcelable>("comment") as? INComments)?.let {
                presenter.updateComment(it)
            }
        } else if (resultCode == IntentConstants.gmbAnswerEdit) {
            (data?.extras?.getParcelable<Parcelable>("ANSWER") as? GmbAnswers)?.let {
                presenter.updateAnswer(it)
            }
        } else if (resultCode == IntentConstants.tiktokReplies) {
            (data?.extras?.getParcelable<Parcelable>("comment") as? TiktokCommentObj)?.let {
                presenter.updateComment(it)
            }
        }
        if (requestCode == IntentConstants.imagePickerResultFetch ) {
            if (data?.data != null) {
                var uri: Uri? = null
                // The file is copied and compressed on Dispatchers.IO. uri is written there and
                // read by the completion handler, which updates the preview on the UI thread. The
                // completion handler also runs if the block fails, in which case uri stays null.
                CoroutineScope(Dispatchers.IO).launch {
                    filePaths.clear()
                    // data.data was checked above, so this empty-Uri fallback only satisfies the
                    // type.
                    val mediaUri = data.data ?: Uri.parse("")
                    val mDataFile         = ZSFileUtils.storeFileFromUri(this@PostDetailActivity, mediaUri)
                    // Bluesky images pass an extra argument to CompressImage, while all other
                    // networks use its default.
                    val file = if (
                        presenter.NETWORK == NetworkObject.BLUESKY
                    )
                        CompressImage(ctx, mDataFile, 0.97656f).compressImage()
                    else CompressImage(ctx, mDataFile).compressImage()
                    uri = Uri.fromFile(file)
                    filePaths.add(file.absolutePath)
                }.invokeOnCompletion {
                    RunOnUiThread(ctx).safely {
                        mBindingDetail.card.visibility  = View.VISIBLE
                        mBindingDetail.selectedImageView.setImageURI(uri)
                        setStateandAlpha(true)
                    }
                }
            }
        } else if (requestCode == IntentConstants.captureMediaImageResult) {
            // Runs only if a camera path was stored and the file there is non-empty; a missing
            // file reports length 0, so it adds nothing.
            if (!mediaPath.isNullOrEmpty()) {
                if (File(mediaPath?:"").length() > 0)  {
                    var uri: Uri? = null
                    CoroutineScope(Dispatchers.IO).launch {
                        val mDataFile = File(this@PostDetailActivity.mediaPath?: "")
                        val file = if (
                            presenter.NETWORK == NetworkObject.BLUESKY
                        ) {
                            CompressImage(ctx, mDataFile, 0.95f).compressImage()
                        } else {
                              CompressImage(ctx, mDataFile).compressImage()
                        }
                        filePaths.clear()
                        uri = Uri.fromFile(file)
                        filePaths.add(file.absolutePath)
                        // After compression, the image is also saved to the device, through the Q
                        // (API 29) path on newer systems and the legacy path below that.
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ZSFileUtils.saveImageInQ(ctx, bitmap)
                        } else {
                            ZSFileUtils.saveImageInLegacy(ctx, bitmap)
                        }
                    }.invokeOnCompletion {
                        RunOnUiThread(ctx).safely {
                            mBindingDetail.card.visibility  = View.VISIBLE
                            mBindingDetail.selectedImageView.setImageURI(uri)
                            setStateandAlpha(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to FACEBOOK_PAGE when NETWORK is null, so the validation and footer checks always
     * get a network.
     */
    override val network: Int get() {
        return if (presenter.NETWORK != null) presenter.NETWORK!! else NetworkObject.FACEBOOK_PAGE
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared isLoadedMore flag in AppConstants.Temp each time this screen comes to
        // the front.
        AppConstants.Temp.isLoadedMore = false
    }

    /**
     * A disabled send button is dimmed to 0.8 alpha, and an enabled one is fully opaque.
     */
    internal fun setStateandAlpha(state: Boolean){
        mBindingDetail?.sendButton?.isEnabled = state
        mBindingDetail?.sendButton?.alpha = if (state) 1f else 0.8f
    }

    /**
     * Only showReplyOverlay is acted on; any other actionName coming from the list is ignored.
     */
    override fun updateAction(viewType: Int,  data: Any?,actionName: String) {
        when (actionName) {
            "showReplyOverlay" -> {
                showReplyOverlay(data,viewType)
            }
        }
    }

    /**
     * The holders' form of the request: answered by the screen's own getDataFromScreen above.
     */
    override fun getDataFromScreen(viewType: Int,  data: Any?,actionName: String): Flow<Any> {
        return getDataFromScreen(actionName, viewType, data)
    }

    /**
     * Switches to REPLY mode and slides the overlay up from its own height to 0 in 300 ms, with
     * fillAfter keeping it at the end position. viewType BLUESKY_REPLY expects a BlueskyPost, and
     * any other viewType expects a Mastodon Post; otherwise the cast throws.
     */
    private fun showReplyOverlay(data: Any?,viewType:Int) {
        mCurrentMode = Mode.REPLY
        mBindingDetail.rlReplyOverLay.visibility = View.VISIBLE
        val animate = TranslateAnimation(
                0f,                 // fromXDelta
                0f,                 // toXDelta
                mBindingDetail.rlReplyOverLay.height.toFloat(),  // fromYDelta
                0f)                // toYDelta
        animate.fillAfter = true
        animate.duration = 300
        mBindingDetail.rlReplyOverLay.startAnimation(animate)
        if(viewType==ViewModel.BLUESKY_REPLY) {
            mBlueskyPost = data as BlueskyPost
            // Both networks use the same replying-to string, filled with the handle or the
            // username.
            mBindingDetail.tvReplyingTo.text = resources.getString(R.string.mastodon_comment_replying_to, mBlueskyPost?.handleName)
        }
        else {
            mPost = data as Post
            mBindingDetail.tvReplyingTo.text = resources.getString(R.string.mastodon_comment_replying_to, mPost?.username)
        }

        KeypadUtil().showKeyboard(this, mBindingDetail.commentText)
    }

    /**
     * The overlay slides down by its own height in 300 ms and becomes GONE when the animation
     * ends. The mode and both reply targets are reset at once, not after the animation.
     */
    internal fun hideReplyOverlay() {
        mBindingDetail.rlReplyOverLay.visibility = View.INVISIBLE
        val animate = TranslateAnimation(
                0f,                 // fromXDelta
                0f,                 // toXDelta
                0f,  // fromYDelta
                mBindingDetail.rlReplyOverLay.height.toFloat()
        )
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) { }

            override fun onAnimationEnd(p0: Animation?) {
                mBindingDetail.rlReplyOverLay.visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animation?) { }
        })
        animate.duration = 300
        mBindingDetail.rlReplyOverLay.startAnimation(animate)
        mCurrentMode = Mode.COMMENT
        mPost = null
        mBlueskyPost = null

    }
}
