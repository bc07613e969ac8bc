package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.dialogs.portalselection.PortalSelectionFragment
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    private lateinit var mBinding: ActivityComposeMainBinding
    private lateinit var mContentBinding: ActivityComposeContentBinding
    private var mHelpLink = "https://help.example/portal/en/kb/social/faqs/instagram-publishing/articles/manual-publishing#Publishing_an_Instagram_Post"

    private lateinit var draftLiveData: DraftLiveViewModel
    lateinit var composeViewModel: ComposeViewModel

    lateinit var mComposeBinding: ActivityComposeBinding


    private var bounceAnim: Animation? = null
    private var isInstaManual = false

    private lateinit var ctx: Context

    var isApprover = false

    private lateinit var portalSwitchDialog: Dialog

    var isShortnerEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        mBinding = ActivityComposeMainBinding.inflate(layoutInflater)
        mContentBinding = mBinding.activityComposeContent
        mComposeBinding = mBinding.activityComposeContent.activityCompose
        ctx = this

        setContentView(mBinding.root)
        draftLiveData = ViewModelProvider(this).get(DraftLiveViewModel::class.java)
        composeViewModel = ViewModelProvider(this).get(ComposeViewModel::class.java)

        // The completion handler runs after the IO block ends, including when it throws, and not
        // necessarily on the main thread, so UI work below goes through RunOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            currentBrand = SessionManager(getMyContext()).getCurrentBrand(SessionManager(getMyContext()).getCurrentBrandId())

            val currentZuid = SessionManager(ctx).getCurrentZuid()
            // Approver only when the current user is in the brand's user list and flagged as
            // approver; no matching user gives false.
            isApprover = currentBrand.getUsersList().find { it.getZuid() == currentZuid }?.isApprover() == true
        }.invokeOnCompletion {

            // Shortening is available if either shortener is allowed for the brand.
            isShortnerEnabled = currentBrand.is_zurl_allowed() || currentBrand.is_bitly_allowed()
            presenter.setShortenLinkEnabled(false)
            // Preselected only when the user setting is on (unset counts as on) and a shortener is
            // allowed.
            presenter.setShortenLinkSelected(
                PreferencesManager.customPrefs(getMyContext(), "SETTINGS_PREFS").getBoolean("AUTO_SHORTEN_LINK", true) && isShortnerEnabled
            )

            RunOnUiThread(this@ComposeActivity)
                .safely(ComposeUiAction(this@ComposeActivity))
        }

        with(mContentBinding) {
            closeFrame.setOnClickListener {
                onBackPressed()
            }
        }

        randomizeComposeHint()


        // Only on first creation, so a recreated activity does not handle the same launch intent
        // again.
        if (savedInstanceState == null) {
            manageIntents()
        }


        portalSwitchDialog = Dialog(this)
        portalSwitchDialog.setContentView(R.layout.dialog_main_loading)
        portalSwitchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        portalSwitchDialog.findViewById<TextView>(R.id.title).apply {
            text = resources.getString(R.string.label_switching_portals)
            typeface = FontsHelper.get(this@ComposeActivity, FontsConstants.getSEMIBOLD())
        }
        // The loading dialog cannot be dismissed by back or by touching outside it.
        portalSwitchDialog.setCancelable(false)
        portalSwitchDialog.setCanceledOnTouchOutside(false)
        mComposeBinding.content.requestFocus(View.FOCUS_DOWN)


        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT only requests the keyboard; the system may still keep it hidden.
        imm.showSoftInput(mComposeBinding.content, InputMethodManager.SHOW_IMPLICIT)

        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
// Use bounce interpolator with amplitude 0.5 and frequency 20
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim?.interpolator = interpolator
        if (intent.action != null) {
            val rPortalList = SqlToModel(this).getPortals()
            // The portal picker is shown only when there is more than one portal to choose from.
            if (rPortalList.size > 1) {
                mBinding.portalFrame.visibility = View.VISIBLE
            } else {
                mBinding.portalFrame.visibility = View.GONE
            }

            val filteredPortals = rPortalList.filter { it.getPortal_id() == presenter.getSELECTED_PORTAL_ID() }

            // The first portal matching the selected id names the label; with no match the label
            // prompts for a portal change.
            if (filteredPortals.isNotEmpty()) {
                mBinding.portalName.text = resources.getString(R.string.label_selected_portal) + ": " + filteredPortals[0].getPortal_name()
            } else {
                mBinding.portalName.text = resources.getString(R.string.label_change_portal_string)
            }
            if (savedInstanceState == null) {
                handleActions(intent)
            }
            if (rPortalList.size > 1) {
                // The flag lives in the ViewModel and is set before showing, so the automatic
                // picker appears once and not again after a configuration change.
                if (!composeViewModel.getPortalSectionPopupShownStatus()) {
                    composeViewModel.setPortalSectionPopupShownStatus(true)
                    val tillSelectionFragment = PortalSelectionFragment()
                    tillSelectionFragment.show(supportFragmentManager, "PORTALSELECTION")
                }
            }
        }

        mBinding.portalFrame.setOnClickListener {
            val tillSelectionFragment = PortalSelectionFragment()
            tillSelectionFragment.show(supportFragmentManager, "PORTALSELECTION")
        }
        mBinding.publishingOptionDialog.optInstaManual.setOnCheckedChangeListener { _, isChecked ->
            isInstaManual = isChecked
            doValidations()
            collapsePublishingOptionsDialog()
        }

        mBinding.publishingOptionDialog.txtLearnMore.paintFlags = mBinding.publishingOptionDialog.txtLearnMore.paintFlags
        mBinding.publishingOptionDialog.txtLearnMore.setOnClickListener {
            try {
                // A blank link does nothing.
                if (mHelpLink.trim().length > 0) {
                    var link = mHelpLink
                    if (!link.startsWith("http://", true) && !link.startsWith("https://", true)) {
                        link = "https://$link"
                    }
                    IntentScreenActions(this).openInternalWebView(link)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }


}
