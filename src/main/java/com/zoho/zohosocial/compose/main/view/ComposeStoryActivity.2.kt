package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModelProvider
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.portalselection.PortalSelectionFragment
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.databinding.DialogConfirmPublishingSwitchOptionBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
    ApprovalPostsContract {

    lateinit var ctx: Context
    lateinit var dialog: Dialog
    lateinit var mBinding: ActivityComposeStoryBinding
    /**
     * When true, the checked-change listener skips exactly one following change event and clears
     * itself. Both Cancel handlers set it so that the next change event is not treated as a user
     * choice.
     */
    private var ignoreNxtChange = false
    private lateinit var portalSwitchDialog: Dialog
    private lateinit var draftLiveData: DraftLiveViewModel
    private lateinit var composeViewModel: ComposeViewModel
    private var composeMediaList = ArrayList<ComposeMediaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityComposeStoryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        draftLiveData = ViewModelProvider(this).get(DraftLiveViewModel::class.java)
        composeViewModel = ViewModelProvider(this).get(ComposeViewModel::class.java)

        // This runs off the main thread, and onCreate carries on without waiting, so the current
        // brand is loaded separately from the view setup below.
        CoroutineScope(Dispatchers.IO).launch {
            val currentBrandId = SessionManager(myContext).currentBrandId
            currentBrand = SessionManager(myContext).getCurrentBrand(currentBrandId)
        }

        // The launch intent is handled only on first creation, so a recreated activity does not
        // process it again.
        if (savedInstanceState == null) {
            manageIntents(intent)
        }

        initViews()

        // This dialog cannot be dismissed by back press or outside touch, so it stays up until the
        // code closes it.
        portalSwitchDialog = Dialog(ctx)
        portalSwitchDialog.setContentView(R.layout.dialog_main_loading)
        portalSwitchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        portalSwitchDialog.findViewById<TextView>(R.id.title).also {
            it.text = resources.getString(R.string.label_switching_portals)
            it.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        portalSwitchDialog.setCancelable(false)
        portalSwitchDialog.setCanceledOnTouchOutside(false)

        // The portal banner and portal handling apply only when the intent carries an action.
        if (intent.action != null) {

            mBinding.portalFrame.visibility = View.VISIBLE
            val portalsData = SqlToModel(ctx).portals
            val currentPortalData =
                portalsData.filter { it.portal_id == presenter.SELECTED_PORTAL_ID }
            // With no stored portal matching the selected ID, the banner asks the user to change
            // portal instead of naming one.
            if (currentPortalData.isNotEmpty())
                mBinding.portalName.text =
                    "${resources.getString(R.string.label_selected_portal)}: ${currentPortalData[0].portal_name}"
            else
                mBinding.portalName.text =
                    "${resources.getString(R.string.label_change_portal_string)}"

            handleActions(intent)

            // The picker opens by itself only when there is more than one portal to choose from;
            // with one, the user can still open it from the banner.
            if (portalsData.size > 1) {
                val dialog = PortalSelectionFragment()
                dialog.show(supportFragmentManager, "PORTALSELECTION")
            }
        }
        mBinding.portalFrame.setOnClickListener {
            val dialog = PortalSelectionFragment()
            dialog.show(supportFragmentManager, "PORTALSELECTION")
        }
        mBinding.addStoryFrame.setOnClickListener {
            if (mBinding.btnAddStory.isEnabled)
            {
                // At most 10 media items are allowed; at the limit a tap on an enabled button does
                // nothing.
                if (composeMediaList.size < 10)
                setupPermissions {
                    // Lets the user pick the media for the next story
                    val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                    pickIntent.type = "image/*"
                    // The picked image comes back through onActivityResult with request code 1.
                    startActivityForResult(pickIntent, 1)
                }
            }
            else
            {
                // With the add button disabled, a message explains why based on the selected
                // channels; with none selected, nothing is shown. For manual Instagram, the limit
                // message appears only at 10 or more items.
                if (presenter.selectedChannelMap.isNotEmpty()) {
                    if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && isManualPost)
                    {
                        if (composeMediaList.size >= 10)
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.compose_instagram_stories_limit_info),
                                Toast.LENGTH_LONG
                            )
                                .show()

                    }
                    else if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER))
                    {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.compose_instagram_stories_limit_info_direct_IG),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    else
                    {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.compose_instagram_stories_limit_info_direct_FB),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }

        mBinding.closeFrame.setOnClickListener {
            onBackPressed()
        }

        mBinding.optManualPublish.setOnCheckedChangeListener { t, b ->
            if (!ignoreNxtChange) {
                // Toggles while the manual-publish frame is hidden change no state.
                if (mBinding.optManualPublishFrame.visibility == View.VISIBLE) {
                    if (composeMediaList.size > 1 && isInstaManual) {
                        // The switch dialogs appear only when changing mode would affect existing
                        // media: more than one item while in manual Instagram mode, or leaving
                        // direct mode while a Facebook page is selected. Otherwise the new value
                        // applies at once.
                        mBinding.optManualPublish.isChecked = b
                        val dialog = Dialog(this)
                        val dialogBinding =
                            DialogConfirmPublishingSwitchOptionBinding.inflate(dialog.layoutInflater)
                        dialogBinding.switchDialogTitle.text =
                            resources.getString(R.string.dialog_title_switch_to_direct_publish)
                        dialogBinding.switchDialogMessage.text =
                            resources.getString(R.string.dialog_description_switch_to_direct_publish)
                        dialog.setContentView(dialogBinding.root)
                        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        // The dialog takes 80% of the physical screen width from the system
                        // metrics, e.g. 1080 px gives 864 px; the height wraps its content.
                        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                        dialog.window?.attributes = layoutParams
                        dialogBinding.switchDialogTitle.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogMessage.typeface =
                            FontsHelper.get(this, FontsConstants.REGULAR)
                        dialogBinding.switchDialogProceed.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogCancel.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialog.show()
                        dialogBinding.switchDialogProceed.setOnClickListener {
                            dialog.dismiss()
                            // The mode changes only on Proceed, and the count, add button, media
                            // list and proceed button are then refreshed to match it.
                            isInstaManual = b
                            updateMediaCountFrame()
                            setAddStoryEnabledState()
                            // A new adapter is set so every item is rebound under the new mode,
                            // and the list then scrolls to the last item.
                            mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(composeMediaList, this)
                            mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size - 1)
                            updateProceedButton()
                        }
                        dialogBinding.switchDialogCancel.setOnClickListener {
                            dialog.dismiss()
                            // Cancel keeps manual mode. The flag makes the listener skip the next
                            // change event once, so no second dialog opens.
                            ignoreNxtChange = true
                            isInstaManual = true
                            setAddStoryEnabledState()
                        }
                    }
                    else if (!isInstaManual && presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE))
                    {
                        mBinding.optManualPublish.isChecked = b
                        val dialog = Dialog(this)
                        val dialogBinding = DialogConfirmPublishingSwitchOptionBinding.inflate(layoutInflater)
                        dialogBinding.switchDialogTitle.text =
                            resources.getString(R.string.dialog_title_switch_to_manual_publish)
                        dialogBinding.switchDialogMessage.text =
                            resources.getString(R.string.dialog_desc_switch_to_manual_publish)
                        dialog.setContentView(dialogBinding.root)
                        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                        dialog.window?.attributes = layoutParams
                        dialogBinding.switchDialogTitle.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogMessage.typeface =
                            FontsHelper.get(this, FontsConstants.REGULAR)
                        dialogBinding.switchDialogProceed.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogCancel.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialog.show()
                        dialogBinding.switchDialogProceed.setOnClickListener {
                            dialog.dismiss()
                            isInstaManual = b
                            updateMediaCountFrame()
                            setAddStoryEnabledState()
                            mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(composeMediaList, this)
                            mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size - 1)
                            updateProceedButton()
                        }
                        dialogBinding.switchDialogCancel.setOnClickListener {
                            dialog.dismiss()
                            // Cancel keeps direct mode. The flag makes the listener skip the next
                            // change event once, so no second dialog opens.
                            ignoreNxtChange = true
                            isInstaManual = false
                            setAddStoryEnabledState()
                        }
                    }
                    else {
                        isInstaManual = b
                        updateMediaCountFrame()
                        setAddStoryEnabledState()
                        mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(composeMediaList, this)
                        mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size - 1)
                        updateProceedButton()
                    }
                }
            }
            else
            {
                // Only one event is skipped; later user toggles go through the normal checks
                // again.
                ignoreNxtChange = false
            }
        }
    }

}
