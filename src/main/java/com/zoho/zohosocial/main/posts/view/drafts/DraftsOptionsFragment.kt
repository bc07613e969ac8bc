/*
 * A bottom sheet offering edit, edit-as-new and delete actions for one draft post, which it reads
 * from its arguments under "DRAFT". onViewCreated resolves the post, the session's brand and user,
 * and the drafts fragment that can delete online drafts, then decides which actions to show and
 * wires their clicks. Both edit actions pass through setupPermissions, which stores the action in
 * dothis so onRequestPermissionsResult can run it once the permission is granted. editPost and
 * editAsNewPost either download the post's media first, finishing in onSuccess or onFailure, or
 * open the compose screen at once. Each launch goes through the host activity's
 * startActivityForResult with the DRAFTPOST and EDITNEW extras, and isEditNew is the state these
 * paths share.
 */
package com.zoho.zohosocial.main.posts.view.drafts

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
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.utils.data.ComposeMediaDownloader
import com.zoho.zohosocial.databinding.DialogDownloadFailedAlertStoryBinding
import com.zoho.zohosocial.databinding.DialogDraftPostDeleteBinding
import com.zoho.zohosocial.databinding.DialogEditWarningBinding
import com.zoho.zohosocial.databinding.DialogMediaDownloadAlertBinding
import com.zoho.zohosocial.databinding.FragmentDraftsMoreMenuBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel

class DraftsOptionsFragment: BottomSheetDialogFragment() {

    /**
     * Holds the pending action across a permission request. Only setupPermissions assigns it,
     * which is why onRequestPermissionsResult checks isInitialized before calling it.
     */
    lateinit var dothis: () -> Unit
    /**
     * Set from the inflater's context in onCreateView. The lazy loading dialog and every dialog
     * built here read it, so none of them may be used before onCreateView has run.
     */
    lateinit var ctx:Context
    private lateinit var mBinding:FragmentDraftsMoreMenuBinding
    /**
     * Captured in onViewCreated. Launch code checks its type, so while it is null, or when the
     * host is another activity, no compose screen is started.
     */
    private var acty: Activity? = null
    /**
     * Assigned in onViewCreated. It falls back to an empty SocialPostModel when the argument is
     * missing.
     */
    lateinit var post: SocialPostModel
    /**
     * False for a plain edit. editAsNewPost sets it to true and nothing in this class sets it
     * back, so every later launch from this instance sends EDITNEW as true.
     */
    var isEditNew: Boolean = false

    /**
     * Scoped to this fragment through ViewModelProvider(this). It is used only to remove offline
     * drafts.
     */
    lateinit var draftLiveData: DraftLiveViewModel
    /**
     * Lazy, so ctx is read only when the dialog is first shown. The same instance is shown by the
     * edit methods and hidden again in onSuccess and onFailure.
     */
    private val editPostLoadingDialog by lazy { LoadingDialog(ctx, ctx.resources.getString(R.string.label_preparing_post)) }

    /**
     * Captures the context and view model before inflating, so both are ready when onViewCreated
     * wires the handlers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        draftLiveData = ViewModelProvider(this).get(DraftLiveViewModel::class.java)
        mBinding =
            FragmentDraftsMoreMenuBinding.inflate(
                inflater,
                container,
                false
            )
        return mBinding.root
    }

    /**
     * Runs after the view exists. It decides which actions are visible from the post and the
     * session, then attaches the click handlers that read post and postsFragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        acty = activity
        // Makes the sheet window's background transparent so only the layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val args = arguments
        val sessionManager = SessionManager(ctx)
        val brandId = sessionManager.getCurrentBrandId()
        val currentBrand = sessionManager.getCurrentBrand(brandId)
        val currentZuid = sessionManager.getCurrentZuid()

        // A missing or unreadable argument gives an empty model rather than a crash, so the checks
        // below run against its default field values.
        post = args?.getCompatParcelable("DRAFT", SocialPostModel::class.java) ?: SocialPostModel()

        // Under MainActivity, postsFragment is the current tab of the all-posts screen, or null if
        // another screen is showing. Under any other host a new DraftsFragment is created, and the
        // cast requires that host to be SocialPostDetailActivity or it throws.
        var postsFragment: Fragment? = null
        if(activity is MainActivity) {
            val mainScreen = (activity as? MainActivity)?.getCurrentScreen()
            if (mainScreen is AllPostsView) {
                postsFragment = mainScreen.getCurrentTab()
            }
        } else {
            postsFragment = DraftsFragment().apply {
                ctx = this@DraftsOptionsFragment.activity as SocialPostDetailActivity
            }
        }

        // An author can edit and delete their own draft even when the brand does not allow new
        // posts.
        val isSameUser = post.zuid == currentZuid

        if (post != null) {
            if(post.hasMedia == "2") {
                mBinding.draftEditFrame.visibility = View.GONE
                mBinding.draftEditNewFrame.visibility = View.GONE
            }

            mBinding.apply {
                draftEdit.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                draftEditNew.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                draftDelete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }

            // Example: with unrestricted channels, is_newpost_allowed false and another user's
            // draft, only edit-as-new is shown. With restricted channels all three actions are
            // hidden whatever the other flags say.
            if (!post.hasRestrictedChannels) {
                if(currentBrand.is_newpost_allowed || isSameUser) {
                    mBinding.draftEditFrame.visibility = View.VISIBLE
                    mBinding.draftDeleteFrame.visibility = View.VISIBLE
                } else {
                    mBinding.draftEditFrame.visibility = View.GONE
                    mBinding.draftDeleteFrame.visibility = View.GONE
                }
                mBinding.draftEditNewFrame.visibility = View.VISIBLE
            } else {
                mBinding.draftEditFrame.visibility = View.GONE
                mBinding.draftEditNewFrame.visibility = View.GONE
                mBinding.draftDeleteFrame.visibility = View.GONE
            }

            // Builds a separate confirmation dialog on ctx. The sheet itself is dismissed just
            // before this dialog is shown, so the confirmation outlives the sheet.
            mBinding.draftDeleteFrame.setOnClickListener {
                val dialog = Dialog(ctx)
                val deleteDialogBinding = DialogDraftPostDeleteBinding.inflate(dialog.layoutInflater)
                dialog.setContentView(deleteDialogBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                deleteDialogBinding.drafttitle.typeface = FontsHelper.get(ctx,
                    FontsConstants.BOLD)
                deleteDialogBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                deleteDialogBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                deleteDialogBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                deleteDialogBinding.no.setOnClickListener {
                    dialog.dismiss()
                }
                deleteDialogBinding.yes.setOnClickListener{
                    // The analytics event and group follow the post type, so stories and posts are
                    // counted separately.
                    if (post.network_post_type == NetworkPostType.STORY) {
                        ZAnalyticsUtil.addEventNew(ZAEvents.DraftStoriesMore.Delete, hashMapOf(ZAnalyticsConstants.DRAFT_STORIES_MORE.Events.DELETE to ZAnalyticsConstants.DRAFT_STORIES_MORE.group))
                    } else {
                        ZAnalyticsUtil.addEventNew(ZAEvents.DraftPostMore.Delete, hashMapOf(ZAnalyticsConstants.DRAFT_POST_MORE.Events.DELETE to ZAnalyticsConstants.DRAFT_POST_MORE.group))
                    }
                    // Online drafts are deleted through the drafts fragment's presenter, and only
                    // when postsFragment really is a DraftsFragment. Offline drafts are removed
                    // from the local view model by postid, and NotifyDataUpdate tells the draft
                    // lists to refresh.
                    if(post.isOnline) {
                        if(postsFragment is DraftsFragment) {
                            postsFragment.presenter.deleteDraftPost(post)
                        }
                    } else {
                        draftLiveData.removeDraft(post.postid)
                        NotifyDataUpdate.updateDraftPosts(ctx)
                    }
                    dialog.dismiss()
                }
                this@DraftsOptionsFragment.dialog?.dismiss()
                dialog.show()
            }

            // Opens the draft for editing. The permission check runs first; then, if the post is
            // flagged with showWarning, the user must confirm before editPost runs.
            mBinding.draftEditFrame.setOnClickListener {
                setupPermissions {
                    if (post.showWarning) {
                        val dialog = Dialog(ctx)
                        val editDialogBinding = DialogEditWarningBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(editDialogBinding.root)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        editDialogBinding.editWarningTitle.typeface = FontsHelper.get(ctx,
                            FontsConstants.BOLD)
                        editDialogBinding.editWarningMessage.typeface = FontsHelper.get(ctx,
                            FontsConstants.SEMIBOLD)
                        editDialogBinding.editWarningCancel.typeface = FontsHelper.get(ctx,
                            FontsConstants.SEMIBOLD)
                        editDialogBinding.editWarningProceed.typeface = FontsHelper.get(ctx,
                            FontsConstants.SEMIBOLD)
                        editDialogBinding.editWarningCancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        editDialogBinding.editWarningProceed.setOnClickListener{
                            editPost(post)
                            dialog.dismiss()
                        }
                        dialog.show()
                    } else {
                        editPost(post)
                    }
                    // The local dialog exists only inside the if block, so this refers to the
                    // fragment's own sheet dialog. The sheet closes while any warning dialog stays
                    // open.
                    dialog?.dismiss()
                }
            }

            // Same flow as the edit action, but the confirmed action is editAsNewPost, which marks
            // the launch as a new post.
            mBinding.draftEditNewFrame.setOnClickListener {
                setupPermissions {
                    if (post.showWarning) {
                        val dialog = Dialog(ctx)
                        val editDialogBinding = DialogEditWarningBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(editDialogBinding.root)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        editDialogBinding.editWarningTitle.typeface = FontsHelper.get(ctx,
                            FontsConstants.BOLD)
                        editDialogBinding.editWarningMessage.typeface = FontsHelper.get(ctx,
                            FontsConstants.SEMIBOLD)
                        editDialogBinding.editWarningCancel.typeface = FontsHelper.get(ctx,
                            FontsConstants.SEMIBOLD)
                        editDialogBinding.editWarningProceed.typeface = FontsHelper.get(ctx,
                            FontsConstants.SEMIBOLD)
                        editDialogBinding.editWarningCancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        editDialogBinding.editWarningProceed.setOnClickListener{
                            editAsNewPost(post)
                            dialog.dismiss()
                        }
                        dialog.show()
                    } else {
                        editAsNewPost(post)
                    }
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Logs an edit event chosen by post type, then opens the matching compose screen. When the
     * post has media, the screen opens only after the download finishes.
     */
    internal fun editPost(post: SocialPostModel) {
        if (post.network_post_type == NetworkPostType.STORY) {
            ZAnalyticsUtil.addEventNew(ZAEvents.DraftStoriesMore.EditPost, hashMapOf(ZAnalyticsConstants.DRAFT_STORIES_MORE.Events.EDIT_POST to ZAnalyticsConstants.DRAFT_STORIES_MORE.group))
        } else {
            ZAnalyticsUtil.addEventNew(ZAEvents.DraftPostMore.EditPost, hashMapOf(ZAnalyticsConstants.DRAFT_POST_MORE.Events.EDIT_POST to ZAnalyticsConstants.DRAFT_POST_MORE.group))
        }
        // The loading dialog stays up until onSuccess or onFailure hides it. Both are passed as
        // method references, so they read this fragment's post and isEditNew when they run.
        if(post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            val mediaDownloader = (ComposeMediaDownloader(ctx))
            mediaDownloader.downloadMediaFiles(post.media, this::onSuccess, this::onFailure)
        } else {
            // With no media the compose screen opens at once. Stories use ComposeStoryActivity
            // with the composeStoryScreen request code, and other posts use ComposeActivity with
            // composeScreen, so the host can tell the results apart.
            val hostActivity = acty
            if (post.network_post_type == NetworkPostType.STORY) {
                val intent = Intent(ctx, ComposeStoryActivity::class.java)
                intent.putExtra("DRAFTPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                if (hostActivity is MainActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                } else if (hostActivity is SocialPostDetailActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                }
            } else {
                val intent = Intent(ctx, ComposeActivity::class.java)
                intent.putExtra("DRAFTPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                if (hostActivity is MainActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
                } else if (hostActivity is SocialPostDetailActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
                }
            }
        }
    }

    /**
     * Sets isEditNew before doing anything else, so the EDITNEW extra is true both on the direct
     * launch here and on the later launch from onSuccess or onFailure. Apart from that it mirrors
     * editPost, with its own analytics event.
     */
    internal fun editAsNewPost(post: SocialPostModel) {
        isEditNew = true
        if (post.network_post_type == NetworkPostType.STORY) {
            ZAnalyticsUtil.addEventNew(ZAEvents.DraftStoriesMore.EditAsNewPost, hashMapOf(ZAnalyticsConstants.DRAFT_STORIES_MORE.Events.EDIT_AS_NEW_POST to ZAnalyticsConstants.DRAFT_STORIES_MORE.group))
        } else {
            ZAnalyticsUtil.addEventNew(ZAEvents.DraftPostMore.EditAsNewPost, hashMapOf(ZAnalyticsConstants.DRAFT_POST_MORE.Events.EDIT_AS_NEW_POST to ZAnalyticsConstants.DRAFT_POST_MORE.group))
        }
        if(post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            val mediaDownloader = (ComposeMediaDownloader(ctx))
            mediaDownloader.downloadMediaFiles(post.media, this::onSuccess, this::onFailure)
        } else {
            val hostActivity = acty
            if (post.network_post_type == NetworkPostType.STORY) {
                val intent = Intent(ctx, ComposeStoryActivity::class.java)
                intent.putExtra("DRAFTPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                if (hostActivity is MainActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                } else if (hostActivity is SocialPostDetailActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                }
            } else {
                val intent = Intent(ctx, ComposeActivity::class.java)
                intent.putExtra("DRAFTPOST", post)
                intent.putExtra("EDITNEW", isEditNew)
                if (hostActivity is MainActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
                } else if (hostActivity is SocialPostDetailActivity) {
                    hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
                }

            }
        }
    }

    /**
     * Stores the action in dothis and passes it to checkAppPermissions with request code 101. The
     * result for that request arrives in onRequestPermissionsResult.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(this, ctx, dothis, PermissionsConstants.READ_WRITE_GROUP_PERMISSION, 101)
    }

    /**
     * Handles only request code 101, the one used by setupPermissions. Other codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 101) {
            // When access is granted the stored action runs, whether that is an edit or an
            // edit-as-new.
            if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                if (::dothis.isInitialized) dothis()
            } else {
                // When access is denied, a permissions dialog explains that photo access is
                // needed. The stored action is kept but not run.
                PermissionsDialog(requireActivity(), "To continue, give Zoho Social access to your Photos.").show()
            }
        }
    }

    /**
     * Called by the downloader with the media it fetched. It passes the downloaded list under
     * MEDIALIST together with the draft, so the compose screen opens with local copies of the
     * media.
     */
    fun onSuccess (downloadedList : ArrayList<ComposeMediaViewModel>) {
        editPostLoadingDialog.hide()

        val hostActivity = acty
        if (post.network_post_type == NetworkPostType.STORY) {
            val intent = Intent(ctx, ComposeStoryActivity::class.java)
            intent.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            intent.putExtra("DRAFTPOST", post)
            intent.putExtra("EDITNEW", isEditNew)
            if (hostActivity is MainActivity) {
                hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
            } else if (hostActivity is SocialPostDetailActivity) {
                hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
            }
        } else {
            val intent = Intent(ctx, ComposeActivity::class.java)
            intent.putParcelableArrayListExtra("MEDIALIST", downloadedList)
            intent.putExtra("DRAFTPOST", post)
            intent.putExtra("EDITNEW", isEditNew)

            if (hostActivity is MainActivity) {
                hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
            } else if (hostActivity is SocialPostDetailActivity) {
                hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
            }
        }
    }

    /**
     * Called when the media download fails. Stories get a fixed alert with only an OK button.
     * Other posts get an alert that shows errorMsg and lets the user cancel or continue without
     * the media.
     */
    fun onFailure (errorMsg : String) {
        editPostLoadingDialog.hide()
        val alertDialog = Dialog(ctx)
        var lp: WindowManager.LayoutParams? = null
        if (post.network_post_type == NetworkPostType.STORY) {
            val downloadAlertStoryBinding = DialogDownloadFailedAlertStoryBinding.inflate(alertDialog.layoutInflater)
            alertDialog.setContentView(downloadAlertStoryBinding.root)
            // Copies the window's current attributes and widens the dialog to the full screen
            // width while its height still wraps the content.
            lp = WindowManager.LayoutParams()
            lp.copyFrom(alertDialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window?.attributes = lp
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            downloadAlertStoryBinding.apply {
                titl.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                contnt.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                txtOk.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
            downloadAlertStoryBinding.txtOk.setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } else {
            val downloadAlertBinding = DialogMediaDownloadAlertBinding.inflate(alertDialog.layoutInflater)
            alertDialog.setContentView(downloadAlertBinding.root)
            lp = WindowManager.LayoutParams()
            lp.copyFrom(alertDialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window?.attributes = lp
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            downloadAlertBinding.content.text = errorMsg
            downloadAlertBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            downloadAlertBinding.content.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.cancel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            downloadAlertBinding.proceed.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            downloadAlertBinding.cancel.setOnClickListener {
                alertDialog.dismiss()
            }

            // Continuing opens the compose screen with the draft and EDITNEW but without
            // MEDIALIST. It logs the post-draft edit event whichever edit action started it.
            downloadAlertBinding.proceed.setOnClickListener {
                ZAnalyticsUtil.addEventNew(ZAEvents.DraftPostMore.EditPost, hashMapOf(ZAnalyticsConstants.DRAFT_POST_MORE.Events.EDIT_POST to ZAnalyticsConstants.DRAFT_POST_MORE.group))

                val hostActivity = acty
                if (post.network_post_type == NetworkPostType.STORY) {
                    val intent = Intent(ctx, ComposeStoryActivity::class.java)
                    intent.putExtra("DRAFTPOST", post)
                    intent.putExtra("EDITNEW", isEditNew)
                    if (hostActivity is MainActivity) {
                        hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                    } else if (hostActivity is SocialPostDetailActivity) {
                        hostActivity?.startActivityForResult(intent, IntentConstants.composeStoryScreen)
                    }
                } else {
                    val intent = Intent(ctx, ComposeActivity::class.java)
                    intent.putExtra("DRAFTPOST", post)
                    intent.putExtra("EDITNEW", isEditNew)
                    if (hostActivity is MainActivity) {
                        hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
                    } else if (hostActivity is SocialPostDetailActivity) {
                        hostActivity?.startActivityForResult(intent, IntentConstants.composeScreen)
                    }
                }
                alertDialog.dismiss()
            }
            alertDialog.show()
        }
        // Closes the sheet right after the alert is shown. The alert is a separate Dialog on ctx,
        // so it stays visible.
        dismiss()
    }
}
