/*
 * Shows a bottom sheet of actions for one failed post or story: delete, retry now, move to drafts,
 * edit, and edit as new. It reads the post and its list index from its arguments and finds a
 * failed-posts fragment whose presenter handles delete, retry and move. Both edit actions first
 * pass a read/write permission check and an optional warning dialog. They download the post's
 * media if it has any, then open the story or post compose screen through the host activity for a
 * result. The post field and isEditNew are shared with the download callbacks, so both must be set
 * before a download starts.
 */
package com.zoho.zohosocial.main.posts.view.failedposts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.PermissionsConstants.READ_WRITE_GROUP_PERMISSION
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants.FAILED_POST_MORE
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants.FAILED_STORIES_MORE.Events
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants.FAILED_STORIES_MORE.group
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.BOLD
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.SEMIBOLD
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.utils.data.ComposeMediaDownloader
import com.zoho.zohosocial.databinding.DialogDownloadFailedAlertStoryBinding
import com.zoho.zohosocial.databinding.DialogEditWarningBinding
import com.zoho.zohosocial.databinding.DialogMediaDownloadAlertBinding
import com.zoho.zohosocial.databinding.DialogScheduledPostDeleteBinding
import com.zoho.zohosocial.databinding.FragmentFailedPostsMoreMenuBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

/**
 * Bottom sheet opened for a single failed item, with the post under "FAILEDPOST" and its list
 * index under "POS" in the arguments.
 */
class FailedPostsOptionsFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: FragmentFailedPostsMoreMenuBinding
    /**
     * Set from the inflater in onCreateView. Every handler, dialog and intent below uses it, so no
     * method here may run before the view is created.
     */
    lateinit var ctx : Context
    /**
     * False for a plain edit. editAsNewPost sets it to true and it is sent as the "EDITNEW" extra.
     * Nothing here sets it back to false, so it stays true for the rest of this instance.
     */
    var isEditNew = false
    /**
     * Assigned in onViewCreated. onSuccess and onFailure read this field rather than any
     * parameter, so it must hold the edited post when a download finishes.
     */
    lateinit var post : SocialPostModel
    /**
     * Holds the action waiting on the permission check, so that onRequestPermissionsResult can run
     * it once access is granted.
     */
    lateinit var dothis : () -> Unit
    /**
     * Tags this sheet's permission request, so that only results for it are handled in
     * onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Host activity, captured in onViewCreated. Compose launches happen only when it is a
     * MainActivity or a SocialPostDetailActivity; for any other host, no screen opens.
     */
    var acty : Activity? = null
    /**
     * Lazy, so it is built on the first edit with media, after ctx has been set. It is shown
     * before the download starts and hidden in both download callbacks.
     */
    private val editPostLoadingDialog : Dialog by lazy { LoadingDialog(ctx, ctx.resources.getString(R.string.label_preparing_post)) }

    /**
     * Captures the inflater's context into ctx before binding the layout, since every later step
     * depends on it.
     */
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View? {
        // Inflate the layout for this fragment
        ctx = inflater.context
        mBinding = FragmentFailedPostsMoreMenuBinding.inflate(
            inflater,
            container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field because the download callbacks may run after the sheet is dismissed.
        // They still need the activity to start compose for a result.
        acty = activity

        // Transparent window background for the bottom sheet dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The brand's is_newpost_allowed flag and the current user id drive the visibility rules
        // near the end of this method.
        val brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        val zuid = SessionManager(ctx).currentZuid

        // If the argument is missing, an empty SocialPostModel is used, so the field is
        // initialised even then.
        post = arguments?.getCompatParcelable("FAILEDPOST", SocialPostModel::class.java) ?: SocialPostModel()
        // The item's index in its list, handed to the presenter together with the post for delete,
        // retry and move. It defaults to 0 when absent.
        val position = arguments?.getInt("POS", 0) ?: 0
        var currentTabFragment : Fragment? = null
        // On MainActivity, the target is the current tab of AllPostsView. If another screen is
        // showing, currentTabFragment stays null. The delete, retry and move handlers then only
        // log and dismiss, with no presenter call.
        if (activity is MainActivity) {
            when (val screen = (activity as? MainActivity)?.getCurrentScreen()) {
                is AllPostsView -> {
                    currentTabFragment = screen.getCurrentTab()
                }
            }
        } else {
            // Any other host is cast to SocialPostDetailActivity, which throws for a different
            // activity type. A new FailedPostsFragment is created but not attached. It is given
            // only that activity as ctx, and its presenter serves the actions below.
            currentTabFragment = FailedPostsFragment()
            currentTabFragment.ctx = activity as SocialPostDetailActivity
        }
        // Compared with the session's current user id. It is used only for the visibility rule
        // when the brand disallows new posts.
        val isOwnPost : Boolean = post.zuid == zuid
        if (post != null) {
            mBinding.failedRetryNow.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            mBinding.failedMoveToDrafts.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            mBinding.failedEdit.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            mBinding.failedDelete.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))

            // Delete asks for confirmation in a separate dialog. The sheet is dismissed as the
            // dialog opens, so the Yes handler works only from captured locals and fields.
            mBinding.failedDeleteFrame.setOnClickListener {
                val dlg = Dialog(ctx)
                val binding = DialogScheduledPostDeleteBinding.inflate(dlg.layoutInflater)
                dlg.setContentView(binding.root)
                dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                binding.run {
                    drafttitle.text = ctx.resources.getString(R.string.dialog_title_delete_failed_posts)
                    drafttitle.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
                    message.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                    no.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                    yes.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))

                    no.setOnClickListener { dlg.dismiss() }
                    yes.setOnClickListener {
                        // Analytics are split by type. Stories log under the failed-stories group
                        // and everything else under the failed-post group. The same split is used
                        // by every action below.
                        if (post.network_post_type == NetworkPostType.STORY) {
                            ZAnalyticsUtil.addEventNew(ZAEvents.FailedStoriesMore.Delete, hashMapOf(Events.DELETE to group))
                        } else {
                            ZAnalyticsUtil.addEventNew(ZAEvents.FailedPostMore.Delete, hashMapOf(FAILED_POST_MORE.Events.DELETE to FAILED_POST_MORE.group))
                        }
                        // The presenter is given both the post and its index, so it can act on the
                        // right row.
                        if (currentTabFragment is FailedPostsFragment) {
                            currentTabFragment.presenter.deleteFailedPost(post, position)
                        }
                        dlg.dismiss()
                    }

                    this@FailedPostsOptionsFragment.dialog?.dismiss()
                    dlg.show()
                }
            }
            // The edit action runs straight away if permission is already held. Otherwise it is
            // stored and run later from onRequestPermissionsResult.
            mBinding.failedEditFrame.setOnClickListener {
                setupPermissions {
                    // When the post carries a warning, editPost runs only after Proceed in the
                    // warning dialog. Cancel drops the edit.
                    if (post.showWarning) {
                        val dlg = Dialog(ctx)
                        val binding = DialogEditWarningBinding.inflate(dlg.layoutInflater)
                        dlg.setContentView(binding.root)
                        binding.run {
                            dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            editWarningTitle.setTypeface(FontsHelper.get(ctx, BOLD))
                            editWarningMessage.setTypeface(FontsHelper.get(ctx, SEMIBOLD))
                            editWarningCancel.setTypeface(FontsHelper.get(ctx, SEMIBOLD))
                            editWarningProceed.setTypeface(FontsHelper.get(ctx, SEMIBOLD))

                            editWarningCancel.setOnClickListener { dlg.dismiss() }
                            editWarningProceed.setOnClickListener {
                                editPost(post)
                                dlg.dismiss()
                            }
                        }
                        dlg.show()
                    } else {
                        editPost(post)
                    }
                    // The sheet closes as soon as the action has started or the warning is up. The
                    // warning dialog and the download callbacks keep working through ctx and acty.
                    this@FailedPostsOptionsFragment.dialog?.dismiss()
                }
            }
            // Same flow as edit, but it calls editAsNewPost, so the compose screen receives
            // EDITNEW as true.
            mBinding.failedEditNewFrame.setOnClickListener {
                setupPermissions {
                    if (post.showWarning) {
                        val dlg = Dialog(ctx)
                        val binding = DialogEditWarningBinding.inflate(dlg.layoutInflater)
                        dlg.setContentView(binding.root)
                        binding.run {
                            binding.run {
                                dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                editWarningTitle.setTypeface(FontsHelper.get(ctx, BOLD))
                                editWarningMessage.setTypeface(FontsHelper.get(ctx, SEMIBOLD))
                                editWarningCancel.setTypeface(FontsHelper.get(ctx, SEMIBOLD))
                                editWarningProceed.setTypeface(FontsHelper.get(ctx, SEMIBOLD))

                                editWarningCancel.setOnClickListener { dlg.dismiss() }
                                editWarningProceed.setOnClickListener {
                                    editAsNewPost(post)
                                    dlg.dismiss()
                                }
                            }
                            dlg.show()
                        }
                    } else {
                        editAsNewPost(post)
                    }
                    this@FailedPostsOptionsFragment.dialog?.dismiss()
                }
            }

            // Logs the retry and passes the post and its index to the presenter, then closes the
            // sheet.
            mBinding.failedRetryNowFrame.setOnClickListener {
                if (post.network_post_type == NetworkPostType.STORY) {
                    ZAnalyticsUtil.addEventNew(ZAEvents.FailedStoriesMore.RetryNow, hashMapOf(Events.RETRY_NOW to group))
                } else {
                    ZAnalyticsUtil.addEventNew(ZAEvents.FailedPostMore.RetryNow, hashMapOf(FAILED_POST_MORE.Events.RETRY_NOW to FAILED_POST_MORE.group))
                }
                if (currentTabFragment is FailedPostsFragment) {
                    currentTabFragment.presenter.retryNow(post, position)
                }
                this@FailedPostsOptionsFragment.dialog?.dismiss()
            }
            // Logs the move and lets the presenter move the post at this index to drafts, then
            // closes the sheet.
            mBinding.failedMoveToDraftsFrame.setOnClickListener {
                if (post.network_post_type == NetworkPostType.STORY) {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.FailedStoriesMore.MoveToDraft,
                        hashMapOf(Events.MOVE_TO_DRAFT to group)
                    )
                } else {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.FailedPostMore.MoveToDraft,
                        hashMapOf(FAILED_POST_MORE.Events.MOVE_TO_DRAFT to FAILED_POST_MORE.group)
                    )
                }
                if (currentTabFragment is FailedPostsFragment) {
                    currentTabFragment.presenter.moveToDrafts(post, position)
                }
                this@FailedPostsOptionsFragment.dialog?.dismiss()
            }
        }
            // Sets the visibility of retry, move, edit and delete. Edit as new is not touched here
            // and keeps its layout visibility. When the brand allows new posts, all four are
            // shown. When it does not, they show only for the user's own post that is APPROVED or
            // PUBLISHED. For example, another user's APPROVED post hides all four, and so does an
            // own post with any other approval status.
            if (!brand.is_newpost_allowed) {
                if (!isOwnPost || (post.approvalPostType != ApprovalPostStatusType.APPROVED && post.approvalPostType != ApprovalPostStatusType.PUBLISHED)) {
                    mBinding.run {
                        failedRetryNowFrame.visibility = View.GONE
                        failedMoveToDraftsFrame.visibility = View.GONE
                        failedEditFrame.visibility = View.GONE
                        failedDeleteFrame.visibility = View.GONE
                    }
                } else {
                    mBinding.run {
                        failedRetryNowFrame.visibility = View.VISIBLE
                        failedMoveToDraftsFrame.visibility = View.VISIBLE
                        failedEditFrame.visibility = View.VISIBLE
                        failedDeleteFrame.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.run {
                    failedRetryNowFrame.visibility = View.VISIBLE
                    failedMoveToDraftsFrame.visibility = View.VISIBLE
                    failedEditFrame.visibility = View.VISIBLE
                    failedDeleteFrame.visibility = View.VISIBLE
                }
            }

        }
    /**
     * Logs the edit, then opens compose with the post. If the post has media, the loading dialog
     * is shown and the files are downloaded first, and the flow continues in onSuccess or
     * onFailure. Without media, compose opens at once with FAILEDPOST and the current isEditNew.
     */
    fun editPost(post:SocialPostModel) {
        if (post.network_post_type == NetworkPostType.STORY) {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.FailedStoriesMore.EditPost,
                hashMapOf(Events.EDIT_POST to group)
            )
        } else {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.FailedPostMore.EditPost,
                hashMapOf(FAILED_POST_MORE.Events.EDIT_POST to FAILED_POST_MORE.group)
            )
        }
        // A non-empty media list means the files must be fetched before compose can show them.
        if (post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            ComposeMediaDownloader(ctx).downloadMediaFiles(
                post.media,
                ::onSuccess,
                ::onFailure
            )
        } else {
            if (post.network_post_type == NetworkPostType.STORY) {
                val intent = Intent(ctx, ComposeStoryActivity::class.java)
                intent.putExtra("FAILEDPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                // The request code tells the host which compose screen returned:
                // composeStoryScreen for stories, composeScreen for posts.
                when (acty) {
                    is MainActivity -> {
                        (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                    }
                    is SocialPostDetailActivity -> {
                        (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                    }
                }
            } else {
                val intent = Intent(ctx, ComposeActivity::class.java)
                intent.putExtra("FAILEDPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                when (acty) {
                    is MainActivity -> {
                        (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                    }
                    is SocialPostDetailActivity -> {
                        (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                    }
                }
            }
        }
    }
    /**
     * isEditNew is set before anything else, so both the direct launch and the later download
     * callbacks send EDITNEW as true. Apart from that flag and its analytics event, the flow
     * matches editPost.
     */
    fun editAsNewPost(post:SocialPostModel) {
        isEditNew = true
        if (post.network_post_type == NetworkPostType.STORY) {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.FailedStoriesMore.EditAsNewPost,
                hashMapOf(Events.EDIT_AS_NEW_POST to group)
            )
        } else {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.FailedPostMore.EditAsNewPost,
                hashMapOf(FAILED_POST_MORE.Events.EDIT_AS_NEW_POST to FAILED_POST_MORE.group)
            )
        }
        if (post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            ComposeMediaDownloader(ctx).downloadMediaFiles(
                post.media,
                ::onSuccess,
                ::onFailure
            )
        } else {
            if (post.network_post_type == NetworkPostType.STORY) {
                val intent = Intent(ctx, ComposeStoryActivity::class.java)
                intent.putExtra("FAILEDPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                when (acty) {
                    is MainActivity -> {
                        (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                    }
                    is SocialPostDetailActivity -> {
                        (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                    }
                }
            } else {
                val intent = Intent(ctx, ComposeActivity::class.java)
                intent.putExtra("FAILEDPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                when (acty) {
                    is MainActivity -> {
                        (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                    }
                    is SocialPostDetailActivity -> {
                        (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                    }
                }
            }
        }
    }
    /**
     * Stores the action in dothis before the check, because a permission prompt finishes in
     * onRequestPermissionsResult, which needs to find it there.
     */
    private fun setupPermissions(doSomething : () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            ctx,
            dothis,
            READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Runs the pending action only for this sheet's request code and only when
     * checkAppPermissionResult accepts the grants.
     */
    override fun onRequestPermissionsResult(
        requestCode : Int,
        permissions : Array<String>,
        grantResults : IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                // dothis is lateinit, so the isInitialized guard avoids the exception thrown when
                // reading it unset.
                if (::dothis.isInitialized) dothis.invoke()
            } else {
                // On denial, the pending action is dropped and an explanatory permissions dialog
                // is shown instead.
                PermissionsDialog(
                    ctx,
                    "To continue, give Example App access to your Photos."
                ).show()
            }
        }
    }

    /**
     * Download success. It hides the loading dialog and passes the downloaded media as "MEDIALIST"
     * along with the post and EDITNEW. The compose screen matches the post type, the same as in
     * editPost.
     */
    fun onSuccess(downloadedList : ArrayList<ComposeMediaViewModel>) {
        editPostLoadingDialog.hide()
        if (post.network_post_type == NetworkPostType.STORY) {
            val intent = Intent(ctx, ComposeStoryActivity::class.java)
            intent.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            intent.putExtra("FAILEDPOST", post)
            intent.putExtra("EDITNEW", isEditNew)
            when (acty) {
                is MainActivity -> {
                    (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                }
                is SocialPostDetailActivity -> {
                    (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                }
            }
        } else {
            val intent = Intent(ctx, ComposeActivity::class.java)
            intent.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            intent.putExtra("FAILEDPOST", post)
            intent.putExtra("EDITNEW", isEditNew)
            when (acty) {
                is MainActivity -> {
                    (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                }
                is SocialPostDetailActivity -> {
                    (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                }
            }
        }
    }

    /**
     * Download failure. It hides the loading dialog and shows an alert built on ctx. For stories,
     * the alert offers only OK. For posts, it shows errorMsg and lets the user proceed to compose
     * without the media.
     */
    fun onFailure(errorMsg : String) {
        editPostLoadingDialog.hide()
        val alert = Dialog(ctx)
        if (post.network_post_type == NetworkPostType.STORY) {
            val binding = DialogDownloadFailedAlertStoryBinding.inflate(alert.layoutInflater)
            alert.setContentView(binding.root)
            // The layout params are copied from the window and widened to full width with wrapped
            // height, so the alert spans the screen.
            val lParams = WindowManager.LayoutParams()
            lParams.copyFrom(alert.window?.attributes)
            lParams.width = WindowManager.LayoutParams.MATCH_PARENT
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            alert.window?.attributes = lParams
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.run {
                titl.typeface = FontsHelper.get(ctx, BOLD)
                contnt.typeface = FontsHelper.get(ctx, SEMIBOLD)
                txtOk.typeface = FontsHelper.get(ctx, SEMIBOLD)
                txtOk.setOnClickListener { alert.dismiss() }
            }
            alert.show()
        } else {
            val binding = DialogMediaDownloadAlertBinding.inflate(alert.layoutInflater)
            alert.setContentView(binding.root)
            val lParams = WindowManager.LayoutParams()
            lParams.copyFrom(alert.window?.attributes)
            lParams.width = WindowManager.LayoutParams.MATCH_PARENT
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            alert.window?.attributes = lParams
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.run {
                content.text = errorMsg
                title.typeface = FontsHelper.get(ctx, BOLD)
                content.typeface = FontsHelper.get(ctx, SEMIBOLD)
                cancel.typeface = FontsHelper.get(ctx, SEMIBOLD)
                proceed.typeface = FontsHelper.get(ctx, SEMIBOLD)
                cancel.setOnClickListener { alert.dismiss() }
                // Opens compose with the post and EDITNEW but without MEDIALIST, since the
                // download failed.
                proceed.setOnClickListener {
                    if (post.network_post_type == NetworkPostType.STORY) {
                        val intent = Intent(ctx, ComposeStoryActivity::class.java)
                        intent.putExtra("FAILEDPOST", post)
                        intent.putExtra("EDITNEW", isEditNew)
                        when (acty) {
                            is MainActivity -> {
                                (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                            }
                            is SocialPostDetailActivity -> {
                                (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                            }
                        }
                    } else {
                        val intent = Intent(ctx, ComposeActivity::class.java)
                        intent.putExtra("FAILEDPOST", post)
                        intent.putExtra("EDITNEW", isEditNew)
                        when (acty) {
                            is MainActivity -> {
                                (acty as? MainActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                            }
                            is SocialPostDetailActivity -> {
                                (acty as? SocialPostDetailActivity)?.startActivityForResult(intent, IntentConstants.composeScreen)
                            }
                        }
                    }
                    alert.dismiss()
                }
            }
            alert.show()
        }
        // Closes this sheet fragment after the alert has been shown. The alert stays up because it
        // is a separate Dialog on ctx.
        dismiss()
    }
}
