package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SentenceFormatter
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.brandselection.BrandSelectionFragment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlin.properties.Delegates

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract,
        LoginApiManager.CallBack, ApprovalPostsContract {

    /**
     * The handler runs on every assignment, even when the value is unchanged, so each set
     * re-applies the button state. The initial false does not run it.
     */
    private var isProceedEnabled: Boolean by Delegates.observable(false) { _, _, _ ->
        if (isProceedEnabled) {
            binding.composePostText.setProceedEnableState()
        } else {
            binding.composePostText.setProceedDisableState()
        }
    }

    private lateinit var ctx:Context
    private var composeMediaList = ArrayList<ComposeMediaViewModel>()


    /**
     * Keys are network ids and values are validation types. Because `when` stops at the first
     * match, at most one message is returned, and the branch order sets which failure wins. An
     * empty or unmatched map gives an empty list.
     */
    private fun getmediaErrorList(validationMap: LinkedHashMap<Int, String>): ArrayList<String> {
        var errorList = ArrayList<String>()
        when {
            validationMap.containsValue(ComposeValidationType.IMAGE_DIMENSIONS) -> {
                errorList.add((resources.getString(R.string.compose_validation_image_dimension_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.IMAGE_DIMENSIONS }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_DURATION) -> {
                errorList.add((resources.getString(R.string.compose_validation_minimum_duration) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_DURATION }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_DURATION) -> {
                // The " Trim" suffix is the action word that the dialog turns into a link. It is
                // removed again when the media has no video action.
                errorList.add((resources.getString(R.string.compose_validation_maximum_duration) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_DURATION }).keys))) + " Trim"))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO) -> {
                errorList.add((resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO) -> {
                errorList.add((resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_RESOLUTION) -> {
                errorList.add((resources.getString(R.string.compose_validation_minimum_resolution_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_RESOLUTION }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION) -> {
                // The " Compress" suffix is the action word for the link.
                errorList.add((resources.getString(R.string.compose_validation_maximum_resolution_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION }).keys))+ " Compress")))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_SIZE) -> {
                errorList.add((resources.getString(R.string.compose_validation_maximum_size_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_SIZE }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.UNSUPPORTED_FORMAT) -> {
                errorList.add((resources.getString(R.string.compose_validation_video_format_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.UNSUPPORTED_FORMAT }).keys)))))
            }
            else -> {
            }
        }
        return errorList
    }

    /**
     * Messages are added in check order, and that order is the order they appear in the dialog.
     */
    private fun getErrorList(): ArrayList<String> {
        val errorsList = ArrayList<String>()
        if (presenter.validationsMap.containsKey(ComposeValidationType.NO_BRANDS)) {
            errorsList.add(resources.getString(R.string.compose_select_brand))
        }
        // When no brand is selected, only the brand message is shown and every other check is
        // suppressed.
        if (!presenter.validationsMap.containsKey(ComposeValidationType.NO_BRANDS)) {
            if (presenter.validationsMap.containsKey(ComposeValidationType.NO_PERMISSION)) {
                errorsList.add(resources.getString(R.string.compose_validation_permissions))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.MEDIA_CONTENT_VALIDATION)) {
                // More than one selected channel is read as both the Facebook page and the
                // Instagram user.
                val channelName = if (presenter.selectedChannelMap.size>1) {
                    SocialNetworkUtil.getNetworkDisplayName(NetworkObject.FACEBOOK_PAGE) + " and " + SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                } else {
                    if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                        SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                    } else {
                        SocialNetworkUtil.getNetworkDisplayName(NetworkObject.FACEBOOK_PAGE)
                    }
                }
                errorsList.add(resources.getString(R.string.compose_validation_instagram_image) + " " + channelName)
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.COMPOSE_MEDIA_INVALID)) {
                errorsList.add(resources.getString(R.string.compose_validation_multimedia_unsupported))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.NO_CHANNELS_SELECTED)) {
                errorsList.add(resources.getString(R.string.compose_validation_no_channels_selected))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.IMAGE_ATTACHMENTS)) {
                errorsList.add(resources.getString(R.string.compose_image_attachments))
            }
            // When both channels are selected, this adds two messages.
            if (presenter.validationsMap.containsKey(ComposeValidationType.EXCEED_MEDIA_LIMIT)) {
                if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                    errorsList.add(resources.getString(R.string.compose_story_direct_publishing_limit_exceed_msg_insta))
                }
                if (presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                    errorsList.add(resources.getString(R.string.compose_story_direct_publishing_limit_exceed_msg))
                }
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.MANUAL_PUBLISH_NOT_ALLOWED)) {
                errorsList.add(resources.getString(R.string.compose_validation_facebook_story))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.INVALID_IMAGE) || presenter.validationsMap.containsKey(ComposeValidationType.INVALID_VIDEO)) {
                errorsList.add(resources.getString(R.string.compose_validation_media_invalid))
            }
        }
        return errorsList
    }


    /**
     * An empty validationMap shows compose-level errors. A non-empty map shows errors for the
     * media at position, which must be a valid index into composeMediaList.
     */
    fun showConstraintsDialog(validationMap: LinkedHashMap<Int, String> = linkedMapOf(), position:Int=0) {
        var errorsString = ""
        var list: ArrayList<String>
        var videoActionString = ""
        if (validationMap.isNotEmpty()) {
            list = getmediaErrorList(validationMap)
            videoActionString = composeMediaList[position].videoAction
        }else{
            list = getErrorList()
        }
        // Bullets are added only when there is more than one message, with no trailing newline.
        // For example, ["A", "B"] becomes "• A\n• B", while ["A"] stays "A".
        for (i in list.indices) {
            errorsString += if (list.size > 1) {
                "• " + list[i] + (if (i != list.size - 1)
                    "\n"
                else
                    "")
            } else {
                list[i]
            }
        }

        val dialog = Dialog(this)
        val dialogBinding: DialogComposeConstraintsBinding = DialogComposeConstraintsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // The transparent background lets only the inflated layout's own background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        // This starts from the window's current attributes so that only the width and height are
        // overridden.
        layoutParams.copyFrom(dialog.window?.attributes)
        // Multiplying before dividing keeps integer precision. For example, 1080 px gives 864 px.
        val width = (Resources.getSystem().displayMetrics.widthPixels) * 80 / 100
        layoutParams.width = width
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams

        dialogBinding.constraintsTitle.typeface = FontsHelper[this, FontsConstants.BOLD]
        dialogBinding.constraintsLabel.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        dialogBinding.constraintsOk.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        dialogBinding.learnMore.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        dialogBinding.learnMore.paintFlags = dialogBinding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if(videoActionString.isNotEmpty()) {
            // The text must be set before the link is applied, because updateMediaActionLink
            // builds its spans from the current text.
            dialogBinding.constraintsLabel.text = errorsString

            dialogBinding.constraintsLabel.updateMediaActionLink(
                videoActionString,
                dialog,
                position
            )
        }else {
            // Without a video action there is no link, so the "Trim" word is dropped from the
            // message.
            if (errorsString.contains("Trim")) {
                dialogBinding.constraintsLabel.text = errorsString.replace("Trim", "")
            } else {
                dialogBinding.constraintsLabel.text = errorsString
            }
        }

        dialogBinding.constraintsOk.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.learnMore.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://help.example/kb/media-guidelines#Instagram")
            // ctx is lateinit and must be assigned before this click fires.
            ctx.startActivity(intent)
            dialog.dismiss()
        }

        dialog.show()
        MLog.e("CONSTRAINTS", list.toString())
    }

    // Turns the action word inside the label into a clickable link
    private fun TextView.updateMediaActionLink(
        actionString: String,
        dialog: Dialog, position:Int
    ) {
        // The span is applied over the current text, so the action word must already be present in
        // it.
        val ss = SpannableString(text)
        val clickableStr = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onActionButtonClicked(position, dialog)
            }

            // The link is drawn in the brand color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = FontsHelper.get(this@ComposeStoryActivity, FontsConstants.SEMIBOLD)
                ds.linkColor = ContextCompat.getColor(this@ComposeStoryActivity, R.color.brand_primary_color)
                ds.isFakeBoldText = true
                ds.color = ContextCompat.getColor(this@ComposeStoryActivity, R.color.brand_primary_color)
                ds.isUnderlineText = false
            }
        }
        val applyStr = actionString.trim()
        // The action word is located by its first occurrence in the label.
        val startIndexOnLink: Int = (ss as CharSequence).indexOf(applyStr)
        ss.setSpan(
            clickableStr,
            startIndexOnLink,
            startIndexOnLink + actionString.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = ss
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight suppresses the default tint shown when the link is pressed.
        highlightColor = Color.TRANSPARENT
    }

    private fun showBrandSwitch(brandsList: ArrayList<RBrand>) {
        val bundle = Bundle()
        // The fragment receives the brand list and the current brand id through these argument
        // keys.
        bundle.putParcelableArrayList("brands", brandsList)
        bundle.putString("selectedBrandId", presenter.SELECTED_BRAND_ID)
        val brandSelectionFragment = BrandSelectionFragment()
        brandSelectionFragment.arguments = bundle
        brandSelectionFragment.show(
            supportFragmentManager,
            BrandSelectionFragment::class.java.canonicalName
        )
    }

    fun updateBrand(brandId: String) {
        ZAnalyticsUtil.addEventNew(ZAEvents.ComposeStory.BrandSwitch, hashMapOf(ZAnalyticsConstants.COMPOSESTORY.Events.BRAND_SWTICH to ZAnalyticsConstants.COMPOSESTORY.group))
        // The lists are reloaded first, so that the header, footer and proceed button read the new
        // brand's data.
        presenter.initLists(brandId)
        initHeaderView()
        initFooterView()
        updateProceedButton()
        val settings = PreferencesManager.customPrefs(presenter.contract.myContext, "APP_PAGE")
        // This flag marks the home screen as needing a refresh after the brand change.
        PreferencesManager.set(settings, "IS_REFRESH_HOME_NEEDED", true)
    }

}
