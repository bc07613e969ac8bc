/*
 * Shows one social post in full, with its per-network settings, and lets an approver review it.
 * onCreate reads the post, an optional queue of posts and a network filter from the intent extras,
 * then either draws a passed post at once or asks ApprovalPostsPresenterImpl to load it by id;
 * initViews builds the list and picks the adapter by post type. The presenter reaches the screen
 * through the ApprovalPostsContract overrides (setPostDetail, updatePostActivity, loading and
 * no-post views), and dialog fragments report picks through the ApprovalStatusChangeListener
 * overrides, each of which updates statusType, restyles the footer and forwards the change to the
 * presenter. The shared state is post, the posts queue and statusType; post must be set before
 * initViews or any footer action runs. Three bottom sheets show progress, success and failure, and
 * a remote config read fills igStoryHelpLink.
 */
package com.zoho.zohosocial.main.posts.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.ErrorMap
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RUsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.GMBButtonTypes
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.ActivitySocialPostDetailBinding
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.posts.SocialPostOptionDetail
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostOptions
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter.ApprovalPostsAdapter
import com.zoho.zohosocial.main.posts.view.adapters.draftsadapter.DraftsAdapter
import com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter.FailedPostsAdapter
import com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter.ScheduledPostsAdapter
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalOptionsFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostActivityFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalRejectFeedbackFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalStatusChangeListener
import com.zoho.zohosocial.main.posts.view.approvalposts.PostStatusFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.StatusUpdateConfirmationFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.ScheduledViewModel
import org.json.JSONObject

/**
 * Implements the remote config callbacks, the presenter's view contract and the approval listener,
 * so this one instance is handed to RemoteConfig, to the presenter and, through setCallBack, to
 * each dialog fragment it shows.
 */
class SocialPostDetailActivity : AppCompatActivity(), RemoteConfig.ConfigStatus, ApprovalPostsContract,
    ApprovalStatusChangeListener {
    private lateinit var ctx: Context
    private lateinit var mBinding: ActivitySocialPostDetailBinding

    /**
     * The post on screen. It stays null until the intent supplies it or setPostDetail receives it;
     * most methods below read it with !!, so they may only run after it is set.
     */
    var post: SocialPostModel? = null
    /**
     * Queue of posts passed in the intent. Each approve or reject removes the current post,
     * goToNextPost takes the first remaining one, and its size is sent to the confirmation dialog.
     */
    var posts: ArrayList<SocialPostModel> = arrayListOf()
    /**
     * Set in initViews from network_post_type; it picks story or post detail rows and the wording
     * of the two status texts.
     */
    var isStory = false

    /**
     * These three sheets are looked up in onCreate and collapsed with a zero peek height, so none
     * is visible until one of the open...BottomBehavior methods expands it.
     */
    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    /**
     * Network id filter from the intent; NetworkObject.ALL lists settings for every network of the
     * post (see populateNetworkList).
     */
    var selectedNetwork: Int = NetworkObject.ALL
    /**
     * Networks whose settings are listed, in listing order; filled by populateNetworkList and also
     * used to place the header and footer flags.
     */
    var networks: ArrayList<Int> = arrayListOf()
    /**
     * When true, the activity history fragment opens by itself as soon as the post has any
     * activity entries.
     */
    var showActivity: Boolean = false
    /**
     * Set by the remote config callbacks: the "link" field on success, an empty string on failure.
     */
    var igStoryHelpLink: String? = ""

    /**
     * Copied from the current user's brand membership in onCreate; one of the conditions in
     * showApprovalFooterFrame.
     */
    var isApprover = false
    /**
     * Approval status shown in the footer. It is seeded from the post in initApprovalFooterFrame
     * and overwritten by onStatusChange, onReject and onApproveStatusChange before the footer is
     * restyled and the presenter is called.
     */
    var statusType = ApprovalPostStatusType.YET_TO_REVIEW
    /**
     * Sub-type stored by onApproveStatusChange; it is sent to the confirmation dialog only when
     * statusType is APPROVED, and keeps "APP" until an approval choice arrives.
     */
    var approvalSubType = "APP"
    /**
     * The brand user whose zuid equals the session's current zuid; assigned in onCreate before any
     * view set-up.
     */
    lateinit var currentUser: RUsers
    /**
     * Created lazily; the first use is in onCreate, where it receives this activity.
     */
    val presenter: ApprovalPostsPresenterImpl by lazy {
        ApprovalPostsPresenterImpl(this)
    }
    /**
     * Built on the first showLoading and then reused; hideLoading hides it rather than dismissing
     * it, so the same instance can be shown again.
     */
    private val loadingDialog: Dialog by lazy {
        LoadingDialog(
            this,
            resources.getString(R.string.label_please_wait)
        )
    }

    /**
     * Read from the "fromPns" extra and passed on to the confirmation dialog under FROMPNS.
     */
    var fromPns = false

    /**
     * Requires an extras bundle: the !! calls throw when the bundle itself is missing, while an
     * absent "network", "showActivity" or "fromPns" key just reads as 0 or false. "posts" falls
     * back to an empty queue, and "PostID" to an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        mBinding = ActivitySocialPostDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        // Each cast needs the layout to attach LockableBottomSheetBehavior to the sheet; any other
        // behavior makes the cast throw ClassCastException here.
        postStatusBottomBehavior =
            BottomSheetBehavior.from(mBinding.postStatusBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        postStatusBottomBehavior?.peekHeight = 0

        postSuccessBottomBehavior =
            BottomSheetBehavior.from(mBinding.postSuccessBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        postSuccessBottomBehavior?.peekHeight = 0

        simpleErrorBottomBehavior =
            BottomSheetBehavior.from(mBinding.simpleFailedBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        simpleErrorBottomBehavior?.peekHeight = 0

        selectedNetwork = intent.extras?.getInt("network")!!
        showActivity = intent.extras?.getBoolean("showActivity")!!
        fromPns = intent.extras?.getBoolean("fromPns")!!
        posts =
            intent.extras?.getParcelableArrayList("posts")
                ?: arrayListOf()
        post = intent.extras?.getParcelable("post")
        val postId = intent.extras!!.getString("PostID", "")

        // first throws NoSuchElementException when no user in the current brand has the session's
        // zuid, so the session must belong to a member of that brand.
        currentUser =
            SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId).usersList.first {
                it.zuid == SessionManager(ctx).currentZuid
            }
        isApprover = currentUser.isApprover
        // Example: with "post" in the extras, its activity history is requested and initViews
        // draws the screen now; with only "PostID", getApprovalPostDetail is called and the list
        // stays empty until setPostDetail runs initViews.
        if (post != null) {
            presenter.getApprovalActivityDetail(post!!.postid, post!!.POST_TYPE)
            initViews()
        } else {
            presenter.getApprovalPostDetail(postId)
        }

        // Activity, approve and reject taps open the fragments below, each of which reads post
        // with !!.
        mBinding.backFrame.setOnClickListener { onBackPressed() }
        mBinding.activityFrame.setOnClickListener { showPostActivityFragment() }
        mBinding.approveFrame.setOnClickListener { showApproveOptionsFragment() }
        mBinding.rejectFrame.setOnClickListener { showRejectFeedBackFragment() }
    }

    /**
     * Hides the soft keyboard whenever the screen pauses and applies the scale/translate
     * transition pair, the reverse of the pair chosen in onCreate.
     */
    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

    /**
     * Rebuilds the screen from post and runs again from setPostDetail and goToNextPost; each call
     * sets a new adapter. The list is one detail row (post or story layout) followed by one row
     * per entry from preparePostDetailData, wrapped in the view model type that matches the
     * adapter.
     */
    private fun initViews() {
        // Starts a remote config read each time the view is built; the answer comes to
        // remoteConfigOnSuccess or remoteConfigOnFailure.
        readRCValues()
        if (post!!.approvalPostActivity.isNotEmpty()) {
            mBinding.activityFrame.visibility = VISIBLE
            if (showActivity) showPostActivityFragment()
        } else mBinding.activityFrame.visibility = GONE
        // Both are hidden on every rebuild and only the UNPUBLISHED branch shows the info header
        // again, so loading a post of another type clears a header left from before.
        mBinding.shimmerText.visibility = GONE
        mBinding.infoHeader.visibility = GONE
        // Initializing the RecyclerView contents
        val brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        val avatars = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        mBinding.optionsRecyclerVw.layoutManager = WrapLinearLayoutManager(ctx)
        mBinding.optionsRecyclerVw.itemAnimator = null
        val options = preparePostDetailData()
        // Example: a STORY post under SCHEDULE gets SCHEDULED_STORIES_DETAIL_TYPE as its first row
        // and "story" in both status texts; any other post type gives the post rows and "post".
        isStory = post!!.network_post_type == NetworkPostType.STORY
        mBinding.txtInfo.text = resources.getString(
            R.string.lbl_post_failed_status_msg,
            if (isStory) "story" else "post"
        )
        mBinding.txtPostProgress.text = resources.getString(
            R.string.post_inprogress_status,
            if (isStory) "story" else "post"
        )
        // The adapter is chosen by POST_TYPE. Any type other than SCHEDULE, DRAFT or UNPUBLISHED
        // is treated as an approval post, and only that branch sets up the approval footer.
        when (post!!.POST_TYPE) {
            SocialPostTypes.SCHEDULE -> {
                val optionsList = arrayListOf<ScheduledViewModel>()
                if (!isStory) optionsList.add(
                    ScheduledViewModel(
                        ScheduledViewModel.SCHEDULED_POST_DETAIL_TYPE,
                        post
                    )
                ) else optionsList.add(
                    ScheduledViewModel(
                        ScheduledViewModel.SCHEDULED_STORIES_DETAIL_TYPE,
                        post
                    )
                )
                options.forEach {
                    optionsList.add(
                        ScheduledViewModel(
                            ScheduledViewModel.SCHEDULED_POST_OPTIONS,
                            it
                        )
                    )
                }
                mBinding.optionsRecyclerVw.adapter =
                    ScheduledPostsAdapter(optionsList, this, avatars, brand)
            }
            SocialPostTypes.DRAFT -> {
                val draftOptionsList = arrayListOf<DraftsViewModel>()
                if (!isStory) draftOptionsList.add(
                    DraftsViewModel(
                        DraftsViewModel.DRAFT_DETAIL_TYPE,
                        post
                    )
                ) else draftOptionsList.add(
                    DraftsViewModel(
                        DraftsViewModel.DRAFT_DETAIL_TYPE_STORIES,
                        post
                    )
                )
                options.forEach {
                    draftOptionsList.add(
                        DraftsViewModel(
                            DraftsViewModel.DRAFT_POST_OPTIONS,
                            it
                        )
                    )
                }
                mBinding.optionsRecyclerVw.adapter =
                    DraftsAdapter(draftOptionsList, this, avatars, brand)
            }
            SocialPostTypes.UNPUBLISHED -> {
                // Initializing the Header
                initInfoHeader()
                val optionsList = arrayListOf<FailedViewModel>()
                if (!isStory) optionsList.add(
                    FailedViewModel(
                        FailedViewModel.FAILED_POST_DETAIL_TYPE,
                        post!!
                    )
                ) else optionsList.add(
                    FailedViewModel(
                        FailedViewModel.FAILED_STORIES_DETAIL_TYPE,
                        post!!
                    )
                )
                options.forEach {
                    optionsList.add(
                        FailedViewModel(
                            FailedViewModel.FAILED_POST_OPTIONS,
                            it
                        )
                    )
                }
                mBinding.optionsRecyclerVw.adapter =
                    FailedPostsAdapter(optionsList, this, avatars, brand)
            }
            else -> {
                initApprovalFooterFrame()
                val optionsList = arrayListOf<ApprovalsViewModel>()
                optionsList.add(
                    ApprovalsViewModel(
                        if (!isStory) ApprovalsViewModel.APPROVAL_POST_DETAIL_TYPE else ApprovalsViewModel.APPROVAL_STORIES_DETAIL_TYPE,
                        post
                    )
                )
                options.forEach {
                    optionsList.add(
                        ApprovalsViewModel(
                            ApprovalsViewModel.APPROVAL_POST_OPTIONS,
                            it
                        )
                    )
                }
                mBinding.optionsRecyclerVw.adapter =
                    ApprovalPostsAdapter(optionsList, this, avatars, brand)
            }
        }
    }

    /**
     * True only when the current user is an approver, did not write the post, and the post is
     * still open. Example: an approver viewing someone else's UNDER_REVIEW post gets true; the
     * same post once APPROVED, REJECTED, TIME_ELAPSED or PUBLISHED gets false, and so does the
     * author's own post.
     */
    fun showApprovalFooterFrame() = run {
        isApprover &&
        post!!.zuid != currentUser.zuid &&
        post!!.approvalPostType != ApprovalPostStatusType.APPROVED &&
        post!!.approvalPostType != ApprovalPostStatusType.REJECTED &&
        post!!.approvalPostType != ApprovalPostStatusType.TIME_ELAPSED &&
        post!!.approvalPostType != ApprovalPostStatusType.PUBLISHED
    }

    /**
     * Shows the footer and seeds statusType from the post only when showApprovalFooterFrame allows
     * it; otherwise statusType keeps its earlier value. The status click listener is set either
     * way and opens PostStatusFragment with the current statusType under "STATUS" and this
     * activity as its callback.
     */
    private fun initApprovalFooterFrame() {
        run {
            if (showApprovalFooterFrame()) {
                mBinding.approvalFooterFrame.visibility = VISIBLE
                statusType = post!!.approvalPostType
                onApprovalStatusChange()
            } else mBinding.approvalFooterFrame.visibility = GONE
        }
        mBinding.statusFrame.setOnClickListener {
            val statusFragment = PostStatusFragment()
            val bundle = Bundle()
            bundle.putInt("STATUS", statusType)
            statusFragment.arguments = bundle
            statusFragment.show(supportFragmentManager, "APPROVAL STATUS")
            statusFragment.setCallBack(this)
        }
    }

    /**
     * Restyles the footer for statusType: label text, text colour, background colour and the tint
     * of the optionChange icon, each taken from a theme attribute with a colour resource fallback.
     * The icon is visible for UNDER_REVIEW, TIME_ELAPSED and the else case, and hidden for
     * APPROVED and REJECTED. Any value not matched, YET_TO_REVIEW included, gets the else styling.
     */
    private fun onApprovalStatusChange() {
        when {
            statusType == ApprovalPostStatusType.UNDER_REVIEW -> {
                mBinding.txtStatus.text =
                    ctx.resources.getString(R.string.lbl_approval_posts_status_under_review)
                with(mBinding.optionChange) {
                    visibility = VISIBLE
                    with(drawable) {
                        setTint(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.approval_status_text_ur,
                                R.color.approval_status_text_ur
                            )
                        )
                    }
                }
                mBinding.txtStatus.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_text_ur,
                        R.color.approval_status_text_ur
                    )
                )
                mBinding.statusFrame.setBackgroundColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_bg_ur,
                        R.color.approval_status_bg_ur
                    )
                )
            }
            statusType == ApprovalPostStatusType.TIME_ELAPSED -> {
                mBinding.txtStatus.text =
                    ctx.resources.getString(R.string.lbl_approval_posts_status_time_elapsed)
                with(mBinding.optionChange) {
                    visibility = VISIBLE
                    with(drawable) {
                        setTint(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.approval_status_text_te,
                                R.color.approval_status_text_te
                            )
                        )
                    }
                }
                mBinding.txtStatus.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_text_te,
                        R.color.approval_status_text_te
                    )
                )
                mBinding.statusFrame.setBackgroundColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_bg_te,
                        R.color.approval_status_bg_te
                    )
                )
            }
            statusType == ApprovalPostStatusType.APPROVED -> {
                mBinding.txtStatus.text =
                    ctx.resources.getString(R.string.lbl_approval_posts_status_approved)
                with(mBinding.optionChange) {
                    visibility = GONE
                    with(drawable) {
                        setTint(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.live_tag_text_color,
                                R.color.live_tag_text_color
                            )
                        )
                    }
                }
                mBinding.txtStatus.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.live_tag_text_color,
                        R.color.live_tag_text_color
                    )
                )
                mBinding.statusFrame.setBackgroundColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.live_tag_bg_color,
                        R.color.live_tag_bg_color
                    )
                )
            }
            statusType == ApprovalPostStatusType.REJECTED -> {
                mBinding.txtStatus.text =
                    ctx.resources.getString(R.string.lbl_approval_posts_status_rejected)
                with(mBinding.optionChange) {
                    visibility = GONE
                    with(drawable) {
                        setTint(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.approval_status_text_rej,
                                R.color.approval_status_text_rej
                            )
                        )
                    }
                }
                mBinding.txtStatus.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_text_rej,
                        R.color.approval_status_text_rej
                    )
                )
                mBinding.statusFrame.setBackgroundColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_bg_rej,
                        R.color.approval_status_bg_rej
                    )
                )
            }
            else -> {
                mBinding.txtStatus.text =
                    ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review)
                with(mBinding.optionChange) {
                    visibility = VISIBLE
                    with(drawable) {
                        setTint(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.approval_status_text_ytr,
                                R.color.approval_status_text_ytr
                            )
                        )
                    }
                }
                mBinding.txtStatus.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_text_ytr,
                        R.color.approval_status_text_ytr
                    )
                )
                mBinding.statusFrame.setBackgroundColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.approval_status_bg_ytr,
                        R.color.approval_status_bg_ytr
                    )
                )
            }
        }
    }

    /**
     * Builds the failure text once, when the header is shown, and the detail dialog's click
     * listener keeps that text. This method also sets the toolbar, info and footer typefaces,
     * which the shown code does nowhere else.
     */
    private fun initInfoHeader() {
        mBinding.infoHeader.visibility = VISIBLE
        val errorStr: String
        // Per-key errors win over errorinfo, which wins over the fixed message. Example:
        // errorinfokeys [(A, k1), (B, unknown key)] gives two lines, "A - " plus the ErrorMap text
        // for k1, then "B - Sorry, we couldn't publish this."
        errorStr = if (post!!.errorinfokeys.isNotEmpty()) {
            var errorsStr = ""
            post!!.errorinfokeys.forEachIndexed { index, errorKeys ->
                errorsStr += errorKeys.network + " - "
                errorsStr +=
                    ((ErrorMap().getMap(ctx))[errorKeys.error_key] ?: "Sorry, we couldn't publish this.")
                // The newline goes between entries only, so the text has no trailing newline.
                if (index < post!!.errorinfokeys.size - 1) errorsStr += "\n"
            }
            errorsStr
        } else if (post!!.errorinfo.isNotEmpty()) {
            val networks = ArrayList<String>()
            var errorFromMap: String? = null
            // A network id that is not a number falls back to 0 before getNetworkName; the name is
            // lower-cased and its first letter upper-cased, so a name such as "LINKEDIN" becomes
            // "Linkedin". Only the first failurestatus that ErrorMap knows is kept.
            post!!.errorinfo.forEach {
                networks.add(SocialNetworkUtil.getNetworkName(it.network.toIntOrNull() ?: 0)
                    .lowercase()
                    .replaceFirstChar { char -> char.uppercase() })
                if (errorFromMap == null)
                    errorFromMap = (ErrorMap().getMap(ctx))[it.failurestatus]
            }
            // Example: networks Twitter and Linkedin with mapped text m give "Twitter,Linkedin-
            // m"; the names are joined without a space and the dash follows directly.
            networks.joinToString(",") + (errorFromMap?.let { "- $it" } ?: "- Sorry, we couldn't publish this.")
        } else
            "Sorry, we couldn't publish this."
        mBinding.txtShowDetail.setOnClickListener {
            val dialog = Dialog(ctx)
            val layoutBinding = DialogComposeConstraintsBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(layoutBinding.root)
            // Transparent window background, so the window draws nothing of its own behind the
            // layout.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            // Width is 80% of the full screen width from the system display metrics, e.g. 1080 px
            // gives 1080 * 80 / 100 = 864 px; multiplying before dividing keeps integer maths from
            // losing the percentage.
            lp.width = (Resources.getSystem().displayMetrics.widthPixels * 80) / 100
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp
            layoutBinding.constraintsLabel.typeface =
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            layoutBinding.constraintsOk.typeface =
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            layoutBinding.constraintsLabel.text = errorStr
            // The constraints dialog layout is reused with its title and learnMore views hidden,
            // leaving only the error text and the OK button.
            layoutBinding.learnMore.visibility = GONE
            layoutBinding.constraintsTitle.visibility = GONE
            layoutBinding.constraintsOk.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
        mBinding.toolbarTitle.typeface =
            FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtShowDetail.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtInfo.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.actApprove.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.actReject.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.lblStatus.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtStatus.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Collects the extra settings to list for each network in networks, using the numeric feature
     * codes from SocialPostOptions.getChannelSupportedFeatures; a network with an empty code list
     * adds nothing. Rows come out grouped by network in networks order, and within a network in
     * the order of the checks below, with the Pinterest fields added as 5, 6, 8, 7.
     */
    private fun preparePostDetailData(): ArrayList<SocialPostOptionDetail> {
        populateNetworkList()
        val options: ArrayList<SocialPostOptionDetail> = arrayListOf()
        networks.forEach { network ->
            val usableOptions = SocialPostOptions.getChannelSupportedFeatures(network)
            if (usableOptions.isNotEmpty()) {
                // ALT_TEXT
                if (usableOptions.contains(1)) {
                    // Alt text is read from the first media item only, and is listed once for each
                    // network that supports code 1.
                    if (post!!.media.isNotEmpty() && post!!.media.first().altText.isNotEmpty())
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                1,
                                post!!.media.first().altText
                            )
                        )
                }

                // Geo Location
                if (usableOptions.contains(2)) {
                    // containsKey is checked first, which is why the !! lookup below cannot fail.
                    if (post!!.geoLocations.isNotEmpty() && post!!.geoLocations.containsKey(network))
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                2,
                                post!!.geoLocations[network]!!.name
                            )
                        )
                }

                // FIRST_COMMENT
                if (usableOptions.contains(3)) {
                    // Only the first first-comment whose network matches is listed for this
                    // network.
                    post?.firstComments?.firstOrNull { it.network == network }?.let {
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                3,
                                it.value
                            )
                        )
                    }
                }

                // GMB CTA
                if (usableOptions.contains(4)) {
                    // The value is a one-entry map from the getCTAString label to the link, with
                    // isGmb set.
                    if (post!!.gmbctalink.isNotEmpty()) {
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                4,
                                hashMapOf(getCTAString(post!!.gmbcta) to post!!.gmbctalink),
                                isGmb = true
                            )
                        )
                    }
                }

                // PINTEREST BOARD NAME (5), ALTTEXT (6), SOURCE (8), TITLE (7)
                if (usableOptions.contains(5)) {
                    if (post!!.pinterestBoardName.isNotEmpty())
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                5,
                                post!!.pinterestBoardName
                            )
                        )
                    if (post!!.pinterestAltText.isNotEmpty())
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                6,
                                post!!.pinterestAltText
                            )
                        )

                    if (post!!.pinterestSrc.isNotEmpty())
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                8,
                                post!!.pinterestSrc
                            )
                        )
                    if (post!!.pinterestTitle.isNotEmpty())
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                7,
                                post!!.pinterestTitle
                            )
                        )
                }

                // COLLABORATION
                if (usableOptions.contains(9)) {
                    // The whole collaborator value is passed in one row, with isListView set.
                    if (post!!.collaborator.isNotEmpty()) {
                        options.add(
                            SocialPostOptionDetail(
                                network,
                                9,
                                post!!.collaborator,
                                isListView = true
                            )
                        )
                    }
                }
            }
        }
        // Example: networks [A, B] with rows [A alt text, A first comment, B geo]: A alt text gets
        // showHeader, A first comment gets showFooter, B geo gets both, and A alt text also gets
        // showTitle as the first row overall. The any check means last always finds a match.
        if (options.isNotEmpty()) {
            // Mark the first and last option of each network for the header and footer
            networks.forEach { networkId ->
                if (options.any { it.network == networkId }) {
                    options.firstOrNull { networkId == it.network }?.showHeader = true
                    options.last { networkId == it.network }.showFooter = true
                }
            }
            options.first().showTitle = true
        }
        return options
    }

    private fun populateNetworkList() {
        // ALL means every network attached to the post. Any other value is appended to the current
        // list rather than replacing it.
        if (selectedNetwork == NetworkObject.ALL) {
            // A new ArrayList is built from the result, so later adds change only this list.
            this.networks = ArrayList(
                SocialNetworkUtil.getNetworksFromSocialPost(post!!)
            )
        } else {
            this.networks.add(selectedNetwork)
        }
    }

    /**
     * Maps the post's CTA type to its button label; any value outside the five listed types gets
     * the gmb_cta_button6 label.
     */
    private fun getCTAString(ctaType: Int): String {
        return when (ctaType) {
            GMBButtonTypes.LEARN_MORE -> resources.getString(R.string.gmb_cta_button1)
            GMBButtonTypes.SIGN_UP -> resources.getString(R.string.gmb_cta_button2)
            GMBButtonTypes.ORDER_ONLINE -> resources.getString(R.string.gmb_cta_button3)
            GMBButtonTypes.BOOK -> resources.getString(R.string.gmb_cta_button4)
            GMBButtonTypes.BUY -> resources.getString(R.string.gmb_cta_button5)
            else -> resources.getString(R.string.gmb_cta_button6)
        }
    }

    /**
     * Passes this activity as the ConfigStatus listener for the IG_STORY_HELP_DOC key.
     */
    private fun readRCValues() {
        RemoteConfig.readValue(
            RemoteConfig.RCConfigConstant.IG_STORY_HELP_DOC,
            this
        )
    }

    override fun remoteConfigOnSuccess(value: String) {
        // The value must be a JSON object string, or the JSONObject constructor throws
        // JSONException; a missing "link" field gives an empty string.
        igStoryHelpLink = JSONObject(value).optString("link", "")
    }

    override fun remoteConfigOnFailure(message: String) {
        igStoryHelpLink = ""
    }

    /**
     * Only results from the compose and story compose screens that carry data are passed on: the
     * data goes back to this activity's caller under the result code
     * IntentConstants.socialPostDetail and the screen closes. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && (requestCode == IntentConstants.composeScreen || requestCode == IntentConstants.composeStoryScreen)) {
            setResult(IntentConstants.socialPostDetail, data)
            finish()
        }
    }

    /**
     * Collapses the success and status sheets, expands the failure sheet if it was collapsed, then
     * after 500 ms collapses it again and, by default, finishes the activity. Pass exitPage =
     * false to stay on the screen.
     */
    fun openSimplePostFailedBottomBehavior(
        exitPage: Boolean = true
    ) {
        RunOnUiThread(this).safely {
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            Handler().postDelayed({
                if (simpleErrorBottomBehavior != null && simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                if (exitPage) {
                    finish()
                }
            }, 500)
        }
    }

    /**
     * Same sequence as the failure sheet, with two differences: an empty statusMessage keeps the
     * label's current text, and the delayed step is posted to the main looper.
     */
    fun openPostSuccessBottomBehavior(statusMessage: String, exitPage: Boolean = true) {
        RunOnUiThread(this).safely {
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (statusMessage.isNotEmpty())
                mBinding.postSuccessLabel.text = statusMessage
            if (postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (postSuccessBottomBehavior != null && postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                if (exitPage) {
                    finish()
                }
            }, 500)
        }
    }

    /**
     * Unlike the other two sheets, this one has no timer: it stays expanded until another open
     * method collapses it. It also reopens a sheet in STATE_HIDDEN, and the expand is posted to
     * the sheet view rather than set directly.
     */
    fun openPostStatusBottomBehavior(statusMessage: String) {
        RunOnUiThread(this).safely {
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (statusMessage.isNotEmpty())
                mBinding.txtPostProgress.text = statusMessage
            if ((postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) || (postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_HIDDEN)
            ) {
                mBinding.postStatusBottomSheet.post {
                    postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Contract method; returns the activity itself.
     */
    override fun getMyContext(): Context {
        return this
    }

    /**
     * Adds the history fragment over postActivityFrame with slide animations and puts it on the
     * back stack, so Back removes it before leaving the screen. The list it gets under "ACTIVITY"
     * is post's approvalPostActivity at the moment of the call.
     */
    private fun showPostActivityFragment() {
        val fragment = supportFragmentManager.beginTransaction().setCustomAnimations(
            R.animator.enter_from_left, R.animator.exit_to_left,
            R.animator.enter_from_right, R.animator.exit_to_right
        )
        val postActivityFragment = ApprovalPostActivityFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "ACTIVITY",
            post!!.approvalPostActivity
        )
        postActivityFragment.arguments = bundle
        fragment.add(R.id.postActivityFrame, postActivityFragment)
            .addToBackStack(ApprovalPostActivityFragment::class.java.canonicalName).commit()

    }

    /**
     * Shows the approval choices with this activity registered as the callback.
     */
    private fun showApproveOptionsFragment() {
        val approveOptionsFragment = ApprovalOptionsFragment()
        approveOptionsFragment.setCallBack(this)
        approveOptionsFragment.show(supportFragmentManager, "APPROVAL POST ACTIVITY")
    }

    /**
     * Passes the post author's first_name under "USER" to the feedback dialog.
     */
    private fun showRejectFeedBackFragment() {
        val rejectFeedBackFragment = ApprovalRejectFeedbackFragment()
        val bundle = Bundle()
        bundle.putString("USER", post!!.first_name)
        rejectFeedBackFragment.arguments = bundle
        rejectFeedBackFragment.setCallBack(this)
        rejectFeedBackFragment.show(supportFragmentManager, "APPROVAL POST ACTIVITY")
    }

    /**
     * statusType and the footer change before the presenter call, so the new status shows without
     * waiting for it. Unlike onReject and the approval paths, the post stays in the posts queue.
     */
    override fun onStatusChange(statusType: Int) {
        this.statusType = statusType
        onApprovalStatusChange()
        presenter.updateStatus(post!!, statusType)
    }

    /**
     * Rejecting removes the current post from the queue by equality, so goToNextPost moves on to
     * another post; the removal is skipped when no queue was passed.
     */
    override fun onReject(statusType: Int, comment: String) {
        this.statusType = statusType
        onApprovalStatusChange()
        presenter.rejectPost(post!!, statusType, comment)
        if (posts.isNotEmpty()) posts.remove(post)
    }

    /**
     * Builds the dialog arguments from current state: POSTCOUNT is the queue size now, which after
     * a reject or approve no longer counts this post, and APPROVALTYPE is added only for APPROVED.
     * The approval footer is then hidden, so this post cannot be acted on again from it.
     */
    override fun showConfirmationView(isFinal: Boolean) {
        val approvalsStatusChangeConfirmation = StatusUpdateConfirmationFragment()
        val bundle = Bundle()
        bundle.putInt("POSTCOUNT", posts.size)
        bundle.putBoolean("ISAPPROVED", statusType == ApprovalPostStatusType.APPROVED)
        bundle.putBoolean("ISFINAL", isFinal)
        bundle.putBoolean("FROMPNS", fromPns)
        if (statusType == ApprovalPostStatusType.APPROVED) {
            bundle.putString("APPROVALTYPE", approvalSubType)
        }
        approvalsStatusChangeConfirmation.arguments = bundle
        approvalsStatusChangeConfirmation.setCallBack(this)
        approvalsStatusChangeConfirmation.show(supportFragmentManager, "APPROVAL POST ACTIVITY")

        if (mBinding.approvalFooterFrame.visibility == VISIBLE) {
            mBinding.approvalFooterFrame.visibility = GONE
        }
    }

    /**
     * Shows the confirmation with no isFinal argument, then asks the presenter to fetch the post
     * again by id.
     */
    override fun reloadPost(postId: String) {
        RunOnUiThread(this).safely {
            showConfirmationView()
            presenter.getApprovalPostDetail(postId)
        }
    }

    /**
     * Shows the shimmer, then after one second makes the head of the queue the current post,
     * requests its activity history and rebuilds the screen. Because approved and rejected posts
     * leave posts, the head is the next post not yet handled; with an empty queue nothing else
     * happens.
     */
    override fun goToNextPost() {
        mBinding.shimmerText.visibility = VISIBLE
        Handler().postDelayed({
            if (posts.isNotEmpty()) {
                post = posts.first()
                presenter.getApprovalActivityDetail(post!!.postid, post!!.POST_TYPE)
                initViews()
                mBinding.shimmerText.visibility = GONE
            }
        }, 1000)
    }

    /**
     * The sub-type picks the presenter call: "APN" goes to approveandpostNow, "ACQ" to
     * approveandAddtoQueue with statusType, and any other value to approvePost. Every path removes
     * the post from the queue, and approvalSubType is stored first so showConfirmationView can
     * send it.
     */
    override fun onApproveStatusChange(statusType: Int, subType: String) {
        this.statusType = statusType
        approvalSubType = subType
        onApprovalStatusChange()
        when (subType) {
            "APN" -> {
                presenter.approveandpostNow(post!!)
                if (posts.isNotEmpty()) posts.remove(post)
            }
            "ACQ" -> {
                presenter.approveandAddtoQueue(post!!, statusType)
                if (posts.isNotEmpty()) posts.remove(post)
            }
            else ->  {
                presenter.approvePost(post!!, statusType)
                if (posts.isNotEmpty()) posts.remove(post)
            }
        }
    }

    /**
     * post is assigned before the UI block, so initViews draws the new post.
     */
    override fun setPostDetail(postdetail: SocialPostModel) {
        post = postdetail
        RunOnUiThread(this).safely {
            initViews()
        }
    }

    /**
     * Keeps the queued copy and post in step. Example: post found at queue index 2 means posts[2]
     * and post both get activityList; index -1 (not queued) updates post only. The activity frame
     * then follows the new list, as in initViews.
     */
    override fun updatePostActivity(activityList: ArrayList<ApprovalPostActivityModel>) {
        if (posts.isNotEmpty()) {
            val index = posts.indexOf(post)
            if (index != -1) {
                posts[index].approvalPostActivity = activityList
            }
        }
        post!!.approvalPostActivity = activityList
        RunOnUiThread(this).safely {
            if (post!!.approvalPostActivity.isNotEmpty()) {
                mBinding.activityFrame.visibility = VISIBLE
                if (showActivity) showPostActivityFragment()
            } else mBinding.activityFrame.visibility = GONE
        }
    }

    /**
     * Hides the shimmer and shows the empty state; nothing else on the screen is changed.
     */
    override fun showNoPostView() {
        RunOnUiThread(this).safely {
            mBinding.shimmerText.visibility = GONE
            mBinding.noPostView.visibility = View.VISIBLE
        }
    }

    /**
     * The isShowing guard makes repeated calls harmless; hideLoading has the same guard around
     * hide().
     */
    override fun showLoading() {
        RunOnUiThread(this).safely {
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
        }
    }

    override fun hideLoading() {
        RunOnUiThread(this).safely {
            if (loadingDialog.isShowing) {
                loadingDialog.hide()
            }
        }
    }

}
