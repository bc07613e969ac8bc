package com.zoho.zohosocial.compose.main.view

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.dialogs.story.AddStoryCaptionFragment
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.databinding.DialogComposeProgressBinding
import com.zoho.zohosocial.databinding.DialogNoAllowedBrandsBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract,
    LoginApiManager.CallBack, ApprovalPostsContract {
    lateinit var ctx: Context
    lateinit var mBinding: ActivityComposeStoryBinding
    var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    var dialog: Dialog? = null
    var dialogBinding: DialogComposeProgressBinding? = null

    private lateinit var draftLiveData: DraftLiveViewModel
    private lateinit var portalSwitchDialog: Dialog

    override fun showPortalChangeDialog() {
        RunOnUiThread(this).safely { portalSwitchDialog.show() }
    }

    public override fun hidePortalChangeDialog() {
        RunOnUiThread(this).safely { portalSwitchDialog.dismiss() }
    }

    override fun setPortalName(s: String) {
        RunOnUiThread(this).safely {
            mBinding.portalName.text = (s)
        }
    }

    override fun showNoAllowedBrandsDialog() {
        RunOnUiThread(this).safely {
            val dialog = Dialog(this)
            val binding = DialogNoAllowedBrandsBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.nobrandstitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
            binding.nobrandsmessage.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            binding.nobrandsyes.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            binding.nobrandsyes.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    override fun getSelectedImagesCount(): Int {
        // No adapter counts as zero selected; a set adapter must be a StoriesMediaAdapter or the
        // cast throws.
        return if (mBinding.imagesRecyclerVw.adapter != null) (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).itemCount else 0
    }

    override fun addDraftToLiveData(postModel: SocialPostModel) {
        draftLiveData.addDraft(postModel)
    }

    override fun openComposeLoader() {
        RunOnUiThread(this).safely {
            // The progress dialog is built and shown only when none exists; later calls only swap
            // the publish button for the progress view until the status dialog resets dialog to
            // null.
            if (dialog == null) {
                dialogBinding = DialogComposeProgressBinding.inflate(this.layoutInflater)
                dialog = Dialog(
                    this@ComposeStoryActivity,
                    android.R.style.Theme_Translucent_NoTitleBar
                )
                dialog?.setContentView(dialogBinding!!.root)
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
                dialog!!.setOnShowListener {
                    // A failed reveal animation is only printed; the dialog still shows.
                    try {
                        ViewUtils.revealShow(
                            this.mBinding.publishProgress.rootView,
                            this.dialogBinding!!.root,
                            true,
                            this.dialog!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val window = dialog!!.window
                val layoutparams = window?.attributes
                layoutparams?.gravity = Gravity.CENTER
                if (layoutparams != null) {
                    // Clears only the blur-behind bit with a mask and keeps every other window
                    // flag.
                    layoutparams.flags =
                        layoutparams.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
                }
                window?.attributes = layoutparams
                // Makes the translucent dialog cover the whole screen.
                dialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                dialogBinding!!.tvStaus.typeface =
                    FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                dialog?.show()
            }
            mBinding.publish.visibility = View.GONE
            mBinding.publishProgress.visibility = View.VISIBLE
        }
    }

    override fun closeComposeLoader() {
        RunOnUiThread(this).safely {
            mBinding.publish.visibility = View.VISIBLE
            mBinding.publishProgress.visibility = View.GONE
        }
    }

    override fun openPostStatusDialog(message: String) {
        RunOnUiThread(this).safely {
            dialogBinding?.tvStaus?.text = (message)
            dialogBinding?.tvClose?.setOnClickListener {
                // Clearing both fields lets the next openComposeLoader build a fresh dialog;
                // finishAffinity then closes this activity and those below it in the same task.
                dialog?.dismiss()
                dialogBinding = null
                dialog = null
                finishAffinity()
            }
            // A message counts as failed when it equals the main_action_failed string or contains
            // "failed" (case-sensitive); failure keeps the dialog open with a Close button, and
            // anything else is treated as success.
            if (message == resources.getString(R.string.main_action_failed) || message.contains("failed")) {
                dialogBinding?.lavProgress?.setAnimation(R.raw.failed_animation)
                dialogBinding?.tvClose?.visibility = View.VISIBLE
            } else {
                dialogBinding?.lavProgress?.setAnimation(R.raw.success_animation)
                dialogBinding?.tvClose?.visibility = View.GONE
                // On success there is no Close button, so the end of this animation is what
                // dismisses the dialog and leaves the screen.
                dialogBinding?.lavProgress?.addAnimatorListener(object :
                    Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        dialog?.dismiss()
                        dialogBinding = null
                        dialog = null
                        finishAffinity()
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}

                })
            }
            // The animation plays once without looping, so onAnimationEnd can fire.
            dialogBinding?.lavProgress?.playAnimation()
            dialogBinding?.lavProgress?.setRepeatCount(0)
            dialogBinding?.lavProgress?.loop(false)
            // Restores the publish button behind the status dialog, which stays open.
            closeComposeLoader()
        }
    }

    override fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>) {
        RunOnUiThread(this).safely {
            MLog.e("PostResponseDialog", "Show")
            val showPostAction = ShowPostResponseAction(postResponseList, this)
            showPostAction.run()
        }
    }

    override fun getImagesList(): ArrayList<ComposeMediaViewModel>? {
        // Returns the activity's own list rather than a copy, so changes by the caller show up
        // here.
        return composeMediaList
    }

    override fun updateError(error: String) {
        RunOnUiThread(this).safely {
            // Shows the fixed portal-switching text whatever error holds.
            Toast.makeText(this,
                resources.getString(R.string.label_portal_switching_failed)
                , Toast.LENGTH_LONG).show()
        }
    }

    override fun showAddCaptionDialog(position: Int, text: String) {
        var storyCaptionFragmentFragment = AddStoryCaptionFragment()
        var args = Bundle()
        args.putInt("POSITION", position)
        args.putString("CAPTION", text)

        storyCaptionFragmentFragment.setArguments(args)

        // "STORYCAPTION" is the fragment manager tag for this dialog.
        storyCaptionFragmentFragment.show(supportFragmentManager, "STORYCAPTION")

    }

    fun updateProceedButton() {
        RunOnUiThread(this).safely {
            MLog.e("Proceed", "Proceed Button Called")
            CoroutineScope(Dispatchers.IO).launch {
                MLog.e("Proceed", "Media count: " + composeMediaList.size)
            }.invokeOnCompletion {
                RunOnUiThread(this).safely {
                    // Enabled only when the adapter holds at least one item; composeMediaList's
                    // size is only logged.
                    mBinding.publish.isEnabled = getSelectedImagesCount() > 0
                    MLog.e("Proceed", "" + mBinding.publish.isEnabled)
                }
            }
        }
    }
}
