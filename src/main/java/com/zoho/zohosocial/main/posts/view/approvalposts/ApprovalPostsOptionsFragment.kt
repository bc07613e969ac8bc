/*
 * Lets the user act on one approval post from a bottom sheet. onCreateView records the context and
 * inflates the layout; onViewCreated reads the post, resolves a presenter and wires one click
 * listener per action. Delete asks for confirmation in a separate dialog, while post now and move
 * to drafts call the presenter at once. Both edit actions pass through setupPermissions, which
 * keeps the action in dothis so onRequestPermissionsResult can replay it after a grant. editPost
 * then downloads any media behind a loading dialog, and openComposer starts the composer for a
 * result on the hosting activity.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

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
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.PermissionsConstants.READ_WRITE_GROUP_PERMISSION
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.utils.data.ComposeMediaDownloader
import com.zoho.zohosocial.databinding.DialogApprovalPostDeleteBinding
import com.zoho.zohosocial.databinding.FragmentApprovalPostsOptionsBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

/**
 * Bottom sheet of actions for one post awaiting approval: delete, post now, move to drafts, edit
 * and edit as new. The post arrives under "APPROVALPOST". Delete, post now and drafts go to the
 * approval-posts presenter; the edits open the composer with the post.
 */
class ApprovalPostsOptionsFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentApprovalPostsOptionsBinding
    lateinit var ctx: Context
    lateinit var post: SocialPostModel
    /**
     * Set in onViewCreated; openComposer launches only when this is a MainActivity or
     * SocialPostDetailActivity, and does nothing for null or any other host.
     */
    var acty: Activity? = null
    /**
     * Written by the edit buttons right before editPost and read in openComposer, which may run
     * later, after a media download; sent to the composer as EDITNEW.
     */
    var isEditNew = false
    /**
     * Last action passed to setupPermissions, kept so a permission grant can replay it; each call
     * overwrites the previous one.
     */
    lateinit var dothis: () -> Unit
    /**
     * Matched in onRequestPermissionsResult; results with any other request code are ignored.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Built on first show, so ctx must already be set by onCreateView; the same dialog instance is
     * shown and hidden on each edit.
     */
    private val editPostLoadingDialog: Dialog by lazy { LoadingDialog(ctx, ctx.resources.getString(R.string.label_preparing_post)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before any use of ctx, including the lazy loading dialog and the font lookups
        // in onViewCreated.
        ctx = inflater.context
        mBinding = FragmentApprovalPostsOptionsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        acty = activity
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With no argument under that key, an empty SocialPostModel is used, so the actions run
        // against a default post instead of failing here.
        post = arguments?.getCompatParcelable("APPROVALPOST", SocialPostModel::class.java) ?: SocialPostModel()
        val isStory = post.network_post_type == NetworkPostType.STORY

        // In MainActivity the presenter is the one of the approval tab shown; on the detail screen
        // a fragment bound to that activity supplies one.
        val presenter: ApprovalPostsPresenterImpl? = if (activity is MainActivity) {
            ((activity as MainActivity).getCurrentScreen() as? AllPostsView)?.getCurrentTab().let { (it as? ApprovalPostsFragment)?.presenter }
        } else {
            // Outside MainActivity a new ApprovalPostsFragment is created only to read its
            // presenter; the cast throws if the host is not a SocialPostDetailActivity.
            val tab = ApprovalPostsFragment()
            tab.ctx = activity as SocialPostDetailActivity
            tab.presenter
        }

        // The presenter may be null, for example when MainActivity shows another screen or tab;
        // every presenter?. call below then does nothing.
        mBinding.run {
            approvalDelete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            approvalPostNow.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            approvalMove.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            approvalEdit.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            approvalEditNew.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            // The sheet is dismissed before the confirmation dialog opens; only yes deletes, and
            // no just closes the dialog.
            approvalDeleteFrame.setOnClickListener {
                this@ApprovalPostsOptionsFragment.dialog?.dismiss()
                val dlg = Dialog(ctx)
                val binding = DialogApprovalPostDeleteBinding.inflate(dlg.layoutInflater)
                dlg.setContentView(binding.root)
                dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                binding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                binding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                binding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                binding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                binding.no.setOnClickListener { dlg.dismiss() }
                binding.yes.setOnClickListener {
                    ZAnalyticsUtil.addEvent(if (isStory) ZAEvents.ApprovalStoriesMore.Delete else ZAEvents.ApprovalPostsMore.Delete)
                    presenter?.deleteApprovalPost(post)
                    dlg.dismiss()
                }
                dlg.show()
            }

            // Unlike delete, post now and move to drafts act at once with no confirmation, logging
            // the story or post event first.
            approvalPostNowFrame.setOnClickListener {
                ZAnalyticsUtil.addEvent(if (isStory) ZAEvents.ApprovalStoriesMore.PostNow else ZAEvents.ApprovalPostsMore.PostNow)
                presenter?.postNow(post)
                this@ApprovalPostsOptionsFragment.dialog?.dismiss()
            }

            approvalMoveFrame.setOnClickListener {
                ZAnalyticsUtil.addEvent(if (isStory) ZAEvents.ApprovalStoriesMore.MoveToDraft else ZAEvents.ApprovalPostsMore.MoveToDraft)
                presenter?.moveToDrafts(post)
                this@ApprovalPostsOptionsFragment.dialog?.dismiss()
            }

            approvalEditFrame.setOnClickListener {
                // The edit block is handed to setupPermissions, and after a permission-request
                // grant onRequestPermissionsResult replays it.
                setupPermissions {
                    // The approval status only picks which analytics event is logged; both
                    // branches edit the post the same way.
                    if (post.approvalPostType == ApprovalPostStatusType.APPROVED) {
                        ZAnalyticsUtil.addEvent(if (isStory) ZAEvents.ApprovalStoriesMore.EditApprovedPost else ZAEvents.ApprovalPostsMore.EditApprovedPost)
                    } else {
                        ZAnalyticsUtil.addEvent(if (isStory) ZAEvents.ApprovalStoriesMore.EditPostSentForApproval else ZAEvents.ApprovalPostsMore.EditPostSentForApproval)
                    }
                    // Reset to false because openComposer reads this field later and an earlier
                    // edit-as-new click may have left it true.
                    isEditNew = false
                    editPost()
                    this@ApprovalPostsOptionsFragment.dialog?.dismiss()
                }
            }

            approvalEditNewFrame.setOnClickListener {
                setupPermissions {
                    ZAnalyticsUtil.addEvent(if (isStory) ZAEvents.ApprovalStoriesMore.EditAsNewPost else ZAEvents.ApprovalPostsMore.EditAsNewPost)
                    isEditNew = true
                    editPost()
                    this@ApprovalPostsOptionsFragment.dialog?.dismiss()
                }
            }
        }
    }

    /**
     * With media attached, the composer opens once the files are downloaded; otherwise at once.
     */
    private fun editPost() {
        // With media, the loading dialog covers the download and the composer opens from
        // onSuccess; with none, it opens at once without a MEDIALIST extra.
        if (post.media.isNotEmpty()) {
            editPostLoadingDialog.show()
            ComposeMediaDownloader(ctx).downloadMediaFiles(post.media, ::onSuccess, ::onFailure)
        } else {
            openComposer(null)
        }
    }

    fun onSuccess(downloadedList: ArrayList<ComposeMediaViewModel>) {
        editPostLoadingDialog.hide()
        openComposer(downloadedList)
    }

    /**
     * On a failed download the loader is hidden and the message is toasted, and the composer is
     * not opened.
     */
    fun onFailure(errorMsg: String) {
        editPostLoadingDialog.hide()
        Toast.makeText(ctx, errorMsg, Toast.LENGTH_LONG).show()
    }

    private fun openComposer(mediaList: ArrayList<ComposeMediaViewModel>?) {
        val isStory = post.network_post_type == NetworkPostType.STORY
        // A story opens ComposeStoryActivity with request code composeStoryScreen; any other post
        // type opens ComposeActivity with composeScreen.
        val intent = Intent(ctx, if (isStory) ComposeStoryActivity::class.java else ComposeActivity::class.java)
        if (mediaList != null) intent.putParcelableArrayListExtra("MEDIALIST", mediaList)
        intent.putExtra("APPROVALPOST", post)
        intent.putExtra("EDITNEW", isEditNew)
        val requestCode = if (isStory) IntentConstants.composeStoryScreen else IntentConstants.composeScreen
        // Results return to the hosting activity, not this sheet; a host of any other type starts
        // nothing, as the when has no else branch.
        when (acty) {
            is MainActivity -> (acty as MainActivity).startActivityForResult(intent, requestCode)
            is SocialPostDetailActivity -> (acty as SocialPostDetailActivity).startActivityForResult(intent, requestCode)
        }
    }

    private fun setupPermissions(doSomething: () -> Unit) {
        // Stored before checking so onRequestPermissionsResult can run the same block after a
        // grant.
        dothis = doSomething
        checkAppPermissions(this, ctx, dothis, READ_WRITE_GROUP_PERMISSION, PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // On a grant the stored action runs if one was set; on denial the permissions dialog is
        // shown and the action is dropped.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                if (::dothis.isInitialized) dothis.invoke()
            } else {
                PermissionsDialog(ctx, "To continue, give Example App access to your Photos.").show()
            }
        }
    }
}
