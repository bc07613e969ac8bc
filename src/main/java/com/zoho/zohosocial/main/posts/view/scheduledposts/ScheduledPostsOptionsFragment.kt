/*
 * Shows a bottom sheet of actions for one scheduled post, read from the arguments bundle under
 * "SCHEDULEDPOST": delete, edit, edit as new, post now and move to drafts. Delete, post now and
 * move to drafts call the presenter of a ScheduledPostsFragment. That fragment is either the
 * current tab of the AllPostsView screen in MainActivity, or a new instance whose ctx is set to
 * the hosting SocialPostDetailActivity. Both edit actions first pass through a storage permission
 * check that keeps the action in dothis so it can be replayed after the grant result, and may show
 * warning dialogs before calling editPost or editAsNewPost. Those either open a compose screen at
 * once or first download the post's media, with onSuccess and onFailure as the download callbacks.
 * The fields post, ctx, acty and isEditNew are set early in the fragment's life and read by these
 * later callbacks.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants.SCHEDULE_POST_MORE
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants.SCHEDULE_STORIES_MORE
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper.get
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.utils.data.ComposeMediaDownloader
import com.zoho.zohosocial.databinding.DialogDownloadFailedAlertStoryBinding
import com.zoho.zohosocial.databinding.DialogEditWarningBinding
import com.zoho.zohosocial.databinding.DialogMediaDownloadAlertBinding
import com.zoho.zohosocial.databinding.DialogScheduledPostDeleteBinding
import com.zoho.zohosocial.databinding.FragmentScheduledPostsMoreMenuBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

/**
 * Expects its arguments to hold a SocialPostModel under "SCHEDULEDPOST" and to be hosted by
 * MainActivity or SocialPostDetailActivity; with any other host the cast in onViewCreated throws.
 */
class ScheduledPostsOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every listener and visibility change in onViewCreated goes through
     * it, so it must not be read before the view exists.
     */
    private lateinit var mBinding: FragmentScheduledPostsMoreMenuBinding
    /**
     * Set in onViewCreated and read again by onSuccess and onFailure after the download finishes,
     * so those callbacks depend on onViewCreated having run on this instance.
     */
    lateinit var post: SocialPostModel
    /**
     * Taken from the inflater in onCreateView and used for every Dialog, SessionManager, font
     * lookup and Intent in this class.
     */
    lateinit var ctx: Context
    /**
     * Used to choose which activity starts the compose screen for result; when it is neither
     * MainActivity nor SocialPostDetailActivity, no compose screen is started.
     */
    var acty: Activity? = null
    /**
     * False until editAsNewPost sets it to true, and it is never set back to false here; its value
     * is sent as the "EDITNEW" extra on every compose Intent this instance builds afterwards.
     */
    var isEditNew: Boolean = false
    /**
     * Holds the last action given to setupPermissions, so onRequestPermissionsResult can run it
     * once the grant result arrives in its separate callback.
     */
    lateinit var dothis: () -> Unit

    /**
     * Lazy so that it is built only after ctx has been set in onCreateView; both edit paths show
     * the same instance, and onSuccess and onFailure hide it.
     */
    private val editPostLoadingDialog by lazy {
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_preparing_post))
    }
    /**
     * Used to recognize this fragment's own request in onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Set before anything else so that the lazy loading dialog and all listeners find ctx
        // ready.
        ctx = inflater.context
        mBinding = FragmentScheduledPostsMoreMenuBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured here because the download callbacks can run later and still need the host to
        // start the compose screen.
        acty = activity
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // curBrand drives the visibility rule at the end of this method; curZuid identifies the
        // signed-in user for the sameUser check.
        val curBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        val curZuid = SessionManager(ctx).currentZuid
        // The !! throws if the arguments are missing or hold no post under this key.
        post = arguments?.getCompatParcelable("SCHEDULEDPOST", SocialPostModel::class.java)!!
        // Null when the host is not MainActivity or its current screen is not an AllPostsView.
        val mainScreen = if (activity is MainActivity)
            (activity as? MainActivity)?.getCurrentScreen() as? AllPostsView
        else null
        // Can be null in MainActivity when the current tab is not a ScheduledPostsFragment; the
        // is-checks in the listeners then skip the presenter call. In any other host a fresh,
        // unattached fragment is made and only its ctx is set, and the cast throws if the host is
        // not SocialPostDetailActivity.
        val currentTab: ScheduledPostsFragment?
        if (activity is MainActivity) {
            currentTab = (mainScreen?.getCurrentTab() as? ScheduledPostsFragment)
        } else {
            currentTab = ScheduledPostsFragment()
            currentTab.ctx = activity as SocialPostDetailActivity
        }
        // True only when the post's zuid matches the signed-in user; it gates the approval
        // warnings and part of the visibility rule.
        val sameUser = post.zuid == curZuid

        // Delete closes the sheet and asks for confirmation in a separate Dialog before anything
        // is removed.
        mBinding.scheduleDeleteFrame.setOnClickListener {
            dialog?.dismiss()
            val deleteDraftDialog = Dialog(ctx)
            val dialogDraftPostDeleteBinding: DialogScheduledPostDeleteBinding =
                DialogScheduledPostDeleteBinding.inflate(layoutInflater)
            deleteDraftDialog.setContentView(dialogDraftPostDeleteBinding.root)
            deleteDraftDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogDraftPostDeleteBinding.drafttitle.typeface =
                get(ctx, FontsConstants.BOLD)
            dialogDraftPostDeleteBinding.message.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            dialogDraftPostDeleteBinding.no.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            dialogDraftPostDeleteBinding.yes.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            dialogDraftPostDeleteBinding.no.setOnClickListener {
                deleteDraftDialog.dismiss()
            }
            // Logs a story or a general delete event according to the post type, then deletes
            // through the presenter when a ScheduledPostsFragment was found.
            dialogDraftPostDeleteBinding.yes.setOnClickListener {
                if(post.network_post_type == NetworkPostType.STORY){
                    ZAnalyticsUtil.addEventNew(
                            ZAEvents.ScheduledStoriesMore.Delete,
                            hashMapOf(
                                SCHEDULE_STORIES_MORE.Events.DELETE to SCHEDULE_STORIES_MORE.group
                            )
                    )
                }else{
                    ZAnalyticsUtil.addEventNew(
                            ZAEvents.ScheduledPostGeneral.Delete,
                            hashMapOf(
                                SCHEDULE_POST_MORE.Events.DELETE to SCHEDULE_POST_MORE.group
                            )
                    )
                }
                // The is-check also smart-casts currentTab; a null tab means no delete request is
                // sent.
                if (currentTab is ScheduledPostsFragment)
                    currentTab.presenter.deleteScheduledPost(post)
                deleteDraftDialog.dismiss()
            }
            dialog?.dismiss()
            deleteDraftDialog.show()
        }

        // Edit order is permission check, then the general warning when post.showWarning is set,
        // then the approval warning for the user's own post in an approval state, then editPost.
        // Example: showWarning false, sameUser true and approvalPostType APPROVED skips the first
        // dialog and shows the approval dialog with its approved-post texts.
        mBinding.scheduleEditFrame.setOnClickListener {
            setupPermissions {
                if (post.showWarning) {
                    val editAlert = Dialog(ctx)
                    val dialogEditWarningBinding: DialogEditWarningBinding =
                        DialogEditWarningBinding.inflate(editAlert.layoutInflater)
                    editAlert.setContentView(dialogEditWarningBinding.root)
                    editAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialogEditWarningBinding.editWarningTitle.typeface =
                        get(ctx, FontsConstants.BOLD)
                    dialogEditWarningBinding.editWarningMessage.typeface =
                        get(ctx, FontsConstants.SEMIBOLD)
                    dialogEditWarningBinding.editWarningCancel.typeface =
                        get(ctx, FontsConstants.SEMIBOLD)
                    dialogEditWarningBinding.editWarningProceed.typeface =
                        get(ctx, FontsConstants.SEMIBOLD)
                    dialogEditWarningBinding.editWarningCancel.setOnClickListener {
                        editAlert.dismiss()
                    }
                    // After the general warning, the second dialog is shown only for the user's
                    // own post with a non-zero approvalPostType; any other post goes straight to
                    // editPost.
                    dialogEditWarningBinding.editWarningProceed.setOnClickListener {
                        editAlert.dismiss()
                        if (sameUser && post.approvalPostType != 0) {
                            val approval = Dialog(ctx)
                            val dialogEdit: DialogEditWarningBinding =
                                DialogEditWarningBinding.inflate(editAlert.layoutInflater)
                            approval.setContentView(dialogEdit.root)
                            approval.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                            dialogEdit.editWarningTitle.typeface = get(ctx, FontsConstants.BOLD)
                            dialogEdit.editWarningMessage.typeface =
                                get(ctx, FontsConstants.SEMIBOLD)
                            dialogEdit.editWarningCancel.typeface =
                                get(ctx, FontsConstants.SEMIBOLD)
                            dialogEdit.editWarningProceed.typeface =
                                get(ctx, FontsConstants.SEMIBOLD)

                            // APPROVED picks the approved-post title, message and button text; any
                            // other non-zero approval type gets the generic approval warning.
                            if (post.approvalPostType == ApprovalPostStatusType.APPROVED) {
                                dialogEdit.editWarningTitle.text =
                                    ctx.resources.getString(R.string.dialog_title_approval_warning_approvedposts)
                                dialogEdit.editWarningMessage.text =
                                    ctx.resources.getString(R.string.dialog_message_approval_warning_approvedposts)
                                dialogEdit.editWarningProceed.text =
                                    ctx.resources.getString(R.string.action_editnow_approvedposts)
                            } else {
                                dialogEdit.editWarningTitle.text =
                                    ctx.resources.getString(R.string.dialog_title_approval_warning)
                                dialogEdit.editWarningMessage.text =
                                    ctx.resources.getString(R.string.dialog_message_approval_warning)
                                dialogEdit.editWarningProceed.text =
                                    ctx.resources.getString(R.string.action_editnow)
                            }
                            dialogEdit.editWarningCancel.setOnClickListener {
                                approval.dismiss()
                            }
                            // Starts the edit before closing the dialog, so a media download and
                            // its loading dialog may already be under way when it closes.
                            dialogEdit.editWarningProceed.setOnClickListener {
                                editPost(post)
                                approval.dismiss()
                            }
                            approval.show()
                        } else {
                            editPost(post)
                            editAlert.dismiss()
                        }
                    }
                    editAlert.show()
                } else if (sameUser && post.approvalPostType != 0) {
                    val approval = Dialog(ctx)
                    val dialog: DialogEditWarningBinding =
                        DialogEditWarningBinding.inflate(approval.layoutInflater)
                    approval.setContentView(dialog.root)
                    approval.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialog.editWarningTitle.typeface = get(ctx, FontsConstants.BOLD)
                    dialog.editWarningMessage.typeface = get(ctx, FontsConstants.SEMIBOLD)
                    dialog.editWarningCancel.typeface = get(ctx, FontsConstants.SEMIBOLD)
                    dialog.editWarningProceed.typeface = get(ctx, FontsConstants.SEMIBOLD)

                    if (post.approvalPostType == ApprovalPostStatusType.APPROVED) {
                        dialog.editWarningTitle.text =
                            ctx.resources.getString(R.string.dialog_title_approval_warning_approvedposts)
                        dialog.editWarningMessage.text =
                            ctx.resources.getString(R.string.dialog_message_approval_warning_approvedposts)
                        dialog.editWarningProceed.text =
                            ctx.resources.getString(R.string.action_editnow_approvedposts)
                    } else {
                        dialog.editWarningTitle.text =
                            ctx.resources.getString(R.string.dialog_title_approval_warning)
                        dialog.editWarningMessage.text =
                            ctx.resources.getString(R.string.dialog_message_approval_warning)
                        dialog.editWarningProceed.text =
                            ctx.resources.getString(R.string.action_editnow)
                    }
                    dialog.editWarningCancel.setOnClickListener {
                        approval.dismiss()
                    }
                    dialog.editWarningProceed.setOnClickListener {
                        editPost(post)
                        approval.dismiss()
                    }
                    approval.show()
                } else {
                    editPost(post)
                }
                // Closes the sheet once the action has been chosen; the warning Dialogs are built
                // on ctx and not on this sheet, so they stay on screen.
                dialog?.dismiss()
            }
        }

        // Edit as new shows only the general warning when showWarning is set and, unlike plain
        // edit, never shows the approval warning.
        mBinding.scheduleEditNewFrame.setOnClickListener {
            setupPermissions {
                if (post.showWarning) {
                    val editAlert = Dialog(ctx)
                    val dialogEditWarningBinding: DialogEditWarningBinding =
                        DialogEditWarningBinding.inflate(editAlert.layoutInflater)
                    editAlert.setContentView(dialogEditWarningBinding.root)
                    editAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialogEditWarningBinding.editWarningTitle.typeface =
                        get(ctx, FontsConstants.BOLD)
                    dialogEditWarningBinding.editWarningMessage.typeface =
                        get(ctx, FontsConstants.SEMIBOLD)
                    dialogEditWarningBinding.editWarningCancel.typeface =
                        get(ctx, FontsConstants.SEMIBOLD)
                    dialogEditWarningBinding.editWarningProceed.typeface =
                        get(ctx, FontsConstants.SEMIBOLD)
                    dialogEditWarningBinding.editWarningCancel.setOnClickListener {
                        editAlert.dismiss()
                    }
                    dialogEditWarningBinding.editWarningProceed.setOnClickListener {
                        editAsNewPost(post)
                        editAlert.dismiss()
                    }
                    editAlert.show()
                } else {
                    editAsNewPost(post)
                }
                dialog?.dismiss()
            }
        }

        // Logs a story or a general post-now event, then asks the presenter, when one was found,
        // to publish the post at once.
        mBinding.schedulePostNowFrame.setOnClickListener {
            if(post.network_post_type == NetworkPostType.STORY){
                ZAnalyticsUtil.addEventNew(
                        ZAEvents.ScheduledStoriesMore.PostNow,
                        hashMapOf(
                            SCHEDULE_STORIES_MORE.Events.POST_NOW to SCHEDULE_STORIES_MORE.group
                        )
                )
            }else{
                ZAnalyticsUtil.addEventNew(
                        ZAEvents.ScheduledPostGeneral.PostNow,
                        hashMapOf(
                            SCHEDULE_POST_MORE.Events.POST_NOW to SCHEDULE_POST_MORE.group
                        )
                )
            }
            if (currentTab is ScheduledPostsFragment)
                currentTab.presenter.postNow(post)
            dialog?.dismiss()
        }

        // Logs a story or a general move-to-draft event, then asks the presenter, when one was
        // found, to move the post to drafts.
        mBinding.scheduleMoveFrame.setOnClickListener {
            if(post.network_post_type == NetworkPostType.STORY){
                ZAnalyticsUtil.addEventNew(
                        ZAEvents.ScheduledStoriesMore.MoveToDraft,
                        hashMapOf(
                            SCHEDULE_STORIES_MORE.Events.MOVE_TO_DRAFT to SCHEDULE_STORIES_MORE.group
                        )
                )
            }else{
                ZAnalyticsUtil.addEventNew(
                        ZAEvents.ScheduledPostGeneral.MoveToDraft,
                        hashMapOf(
                            SCHEDULE_POST_MORE.Events.MOVE_TO_DRAFT to SCHEDULE_POST_MORE.group
                        )
                )
            }
            if(currentTab is ScheduledPostsFragment)
                currentTab.presenter.moveToDrafts(post)
            dialog?.dismiss()
        }

        // Applies the semibold font to the label of each of the five actions.
        mBinding.scheduleMove.typeface =
            get(ctx, FontsConstants.SEMIBOLD)
        mBinding.schedulePostNow.typeface =
            get(ctx, FontsConstants.SEMIBOLD)
        mBinding.scheduleEdit.typeface =
            get(ctx, FontsConstants.SEMIBOLD)
        mBinding.scheduleEditNew.typeface =
            get(ctx, FontsConstants.SEMIBOLD)
        mBinding.scheduleDelete.typeface =
            get(ctx, FontsConstants.SEMIBOLD)

        // Hides post now, move, edit and delete unless the brand allows new posts or the user owns
        // an approved post; edit as new keeps the visibility given by the layout. Example: a brand
        // without is_newpost_allowed and another user's approved post hides all four, while the
        // same brand and the user's own approved post shows them.
        if (!curBrand.is_newpost_allowed && !(sameUser && post.approvalPostType == ApprovalPostStatusType.APPROVED)) {
            mBinding.schedulePostNowFrame.visibility = View.GONE
            mBinding.scheduleMoveFrame.visibility = View.GONE
            mBinding.scheduleEditFrame.visibility = View.GONE
            mBinding.scheduleDeleteFrame.visibility = View.GONE
        } else {
            mBinding.schedulePostNowFrame.visibility = View.VISIBLE
            mBinding.scheduleMoveFrame.visibility = View.VISIBLE
            mBinding.scheduleEditFrame.visibility = View.VISIBLE
            mBinding.scheduleDeleteFrame.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the edit event, then either downloads the post's media behind the loading dialog and
     * leaves the rest to onSuccess or onFailure, or, with no media, opens the story or post
     * compose screen with the post and the isEditNew flag.
     */
    fun editPost(post: SocialPostModel) {
        if (post.network_post_type == NetworkPostType.STORY) {
            ZAnalyticsUtil.addEventNew(
                    ZAEvents.ScheduledStoriesMore.EditPost,
                    hashMapOf(
                            SCHEDULE_STORIES_MORE.Events.EDIT_POST to SCHEDULE_STORIES_MORE.group
                    )
            )
        } else {
            ZAnalyticsUtil.addEventNew(
                    ZAEvents.ScheduledPostGeneral.EditPost,
                    hashMapOf(
                            SCHEDULE_POST_MORE.Events.EDIT_POST to SCHEDULE_POST_MORE.group
                    )
            )
        }
        if (post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            // The bound references ::onSuccess and ::onFailure tie the download result back to
            // this fragment instance and its fields.
            ComposeMediaDownloader(ctx).downloadMediaFiles(
                post.media, ::onSuccess, ::onFailure
            )
        } else {
            if (post.network_post_type == NetworkPostType.STORY) {
                val i = Intent(ctx, ComposeStoryActivity::class.java)
                i.putExtra("SCHEDULEDPOST", post)
                i.putExtra("EDITNEW", isEditNew)

                // Story edits use the composeStoryScreen request code and other posts use
                // composeScreen, so the host can tell which compose screen returned.
                if (acty is MainActivity)
                    (acty as MainActivity).startActivityForResult(
                        i,
                        IntentConstants.composeStoryScreen
                    )
                else if (acty is SocialPostDetailActivity)
                    (acty as SocialPostDetailActivity).startActivityForResult(
                        i,
                        IntentConstants.composeStoryScreen
                    )
            } else {
                val i = Intent(ctx, ComposeActivity::class.java)
                i.putExtra("SCHEDULEDPOST", post)
                i.putExtra("EDITNEW", isEditNew)
                if (acty is MainActivity)
                    (acty as MainActivity).startActivityForResult(i, IntentConstants.composeScreen)
                else if (acty is SocialPostDetailActivity)
                    (acty as SocialPostDetailActivity).startActivityForResult(
                        i,
                        IntentConstants.composeScreen
                    )
            }
        }
    }

    /**
     * Works like editPost but first sets isEditNew to true and logs the edit-as-new event; the
     * flag is set before any download starts, so onSuccess and onFailure also send true.
     */
    fun editAsNewPost(post: SocialPostModel) {
        isEditNew = true
        if (post.network_post_type == NetworkPostType.STORY) {
            ZAnalyticsUtil.addEventNew(
                    ZAEvents.ScheduledStoriesMore.EditAsNewPost,
                    hashMapOf(
                            SCHEDULE_STORIES_MORE.Events.EDIT_AS_NEW_POST to SCHEDULE_STORIES_MORE.group
                    )
            )
        } else {
            ZAnalyticsUtil.addEventNew(
                    ZAEvents.ScheduledPostGeneral.EditAsNewPost,
                    hashMapOf(
                            SCHEDULE_POST_MORE.Events.EDIT_AS_NEW_POST to SCHEDULE_POST_MORE.group
                    )
            )
        }
        if (post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            ComposeMediaDownloader(ctx).downloadMediaFiles(
                post.media, ::onSuccess, ::onFailure
            )
        } else {
            if (post.network_post_type == NetworkPostType.STORY) {
                val i = Intent(ctx, ComposeStoryActivity::class.java)
                i.putExtra("SCHEDULEDPOST", post)
                i.putExtra("EDITNEW", isEditNew)

                if (acty is MainActivity)
                    (acty as MainActivity).startActivityForResult(
                        i,
                        IntentConstants.composeStoryScreen
                    )
                else if (acty is SocialPostDetailActivity)
                    (acty as SocialPostDetailActivity).startActivityForResult(
                        i,
                        IntentConstants.composeStoryScreen
                    )
            } else {
                val i = Intent(ctx, ComposeActivity::class.java)
                i.putExtra("SCHEDULEDPOST", post)
                i.putExtra("EDITNEW", isEditNew)
                if (acty is MainActivity)
                    (acty as MainActivity).startActivityForResult(i, IntentConstants.composeScreen)
                else if (acty is SocialPostDetailActivity)
                    (acty as SocialPostDetailActivity).startActivityForResult(
                        i,
                        IntentConstants.composeScreen
                    )
            }
        }
    }

    /**
     * Stores the action in dothis before handing it to checkAppPermissions, so it can still be run
     * from onRequestPermissionsResult once the system answers.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            ctx,
            dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Only results for this fragment's request code are handled; a grant runs the stored action if
     * one was set, and a denial shows a PermissionsDialog asking for photo access.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                // The isInitialized guard keeps a grant that arrives without a stored action from
                // throwing UninitializedPropertyAccessException.
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(
                    ctx,
                    "To continue, give Zoho Social access to your Photos."
                ).show()
            }
        }
    }

    /**
     * Hides the loading dialog and opens the story or post compose screen with the downloaded
     * media under "MEDIALIST", plus the post and the isEditNew flag; it reads the post field,
     * which is the object the edit listeners passed to editPost or editAsNewPost.
     */
    fun onSuccess(downloadedList: ArrayList<ComposeMediaViewModel>) {
        editPostLoadingDialog.hide()
        if (post.network_post_type == NetworkPostType.STORY) {
            val i = Intent(ctx, ComposeStoryActivity::class.java)
            i.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            i.putExtra("SCHEDULEDPOST", post)
            i.putExtra("EDITNEW", isEditNew)

            if (acty is MainActivity)
                (acty as MainActivity).startActivityForResult(i, IntentConstants.composeStoryScreen)
            else if (acty is SocialPostDetailActivity)
                (acty as SocialPostDetailActivity).startActivityForResult(
                    i,
                    IntentConstants.composeStoryScreen
                )
        } else {
            val i = Intent(ctx, ComposeActivity::class.java)
            i.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            i.putExtra("SCHEDULEDPOST", post)
            i.putExtra("EDITNEW", isEditNew)
            if (acty is MainActivity)
                (acty as MainActivity).startActivityForResult(i, IntentConstants.composeScreen)
            else if (acty is SocialPostDetailActivity)
                (acty as SocialPostDetailActivity).startActivityForResult(
                    i,
                    IntentConstants.composeScreen
                )
        }
    }

    /**
     * Hides the loading dialog and shows a failure alert: stories get an alert with only an OK
     * button and no errorMsg, while other posts show errorMsg and let the user either cancel or go
     * on to compose without media. The sheet is dismissed at the end.
     */
    fun onFailure(errorMsg: String) {
        editPostLoadingDialog.hide()
        val alertDialog = Dialog(ctx)
        if (post.network_post_type == NetworkPostType.STORY) {
            val downloadAlertBinding: DialogDownloadFailedAlertStoryBinding =
                DialogDownloadFailedAlertStoryBinding.inflate(alertDialog.layoutInflater)
            alertDialog.setContentView(downloadAlertBinding.root)

            // Let the dialog fill the screen width.
            val lp = WindowManager.LayoutParams()
            // Copying the window's current attributes keeps its other settings, so only width and
            // height change; this runs after setContentView.
            lp.copyFrom(alertDialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window?.attributes = lp
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            downloadAlertBinding.titl.typeface =
                get(ctx, FontsConstants.BOLD)
            downloadAlertBinding.contnt.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.txtOk.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.txtOk.setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } else {
            val downloadAlertBinding: DialogMediaDownloadAlertBinding =
                DialogMediaDownloadAlertBinding.inflate(alertDialog.layoutInflater)
            alertDialog.setContentView(downloadAlertBinding.root)
            // Let the dialog fill the screen width.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(alertDialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window?.attributes = lp
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Only this non-story alert shows the download error text passed in by the downloader.
            downloadAlertBinding.content.text = errorMsg
            downloadAlertBinding.title.typeface =
                get(ctx, FontsConstants.BOLD)
            downloadAlertBinding.content.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.cancel.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.proceed.typeface =
                get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.cancel.setOnClickListener {
                alertDialog.dismiss()
            }

            // Proceeding opens the compose screen with the post and the isEditNew flag but no
            // "MEDIALIST" extra, so the edit goes on without the media that failed to download.
            downloadAlertBinding.proceed.setOnClickListener {
                if (post.network_post_type == NetworkPostType.STORY) {
                    val i = Intent(ctx, ComposeStoryActivity::class.java)
                    i.putExtra("SCHEDULEDPOST", post)
                    i.putExtra("EDITNEW", isEditNew)

                    if (acty is MainActivity)
                        (acty as MainActivity).startActivityForResult(
                            i,
                            IntentConstants.composeStoryScreen
                        )
                    else if (acty is SocialPostDetailActivity)
                        (acty as SocialPostDetailActivity).startActivityForResult(
                            i,
                            IntentConstants.composeStoryScreen
                        )
                } else {
                    val i = Intent(ctx, ComposeActivity::class.java)
                    i.putExtra("SCHEDULEDPOST", post)
                    i.putExtra("EDITNEW", isEditNew)
                    if (acty is MainActivity)
                        (acty as MainActivity).startActivityForResult(
                            i,
                            IntentConstants.composeScreen
                        )
                    else if (acty is SocialPostDetailActivity)
                        (acty as SocialPostDetailActivity).startActivityForResult(
                            i,
                            IntentConstants.composeScreen
                        )
                }
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        // Closes the bottom sheet; the failure alert is built on ctx and not on this sheet, so it
        // stays on screen.
        dismiss()
    }
}
