package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.AppConstants.Mention
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SentenceFormatter
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.BOLD
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.REGULAR
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.SEMIBOLD
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ComposeValidationType.ALLOWED_URL_LIMIT_REACHED
import com.zoho.zohosocial.compose.data.ComposeValidationType.COMPOSE_MEDIA_INVALID
import com.zoho.zohosocial.compose.data.ComposeValidationType.EXCEED_HASHTAGS
import com.zoho.zohosocial.compose.data.ComposeValidationType.EXCEED_LIMIT
import com.zoho.zohosocial.compose.data.ComposeValidationType.IMAGE_ATTACHMENTS
import com.zoho.zohosocial.compose.data.ComposeValidationType.IMAGE_NOT_SUPPORTED
import com.zoho.zohosocial.compose.data.ComposeValidationType.INVALID_IMAGE
import com.zoho.zohosocial.compose.data.ComposeValidationType.INVALID_VIDEO
import com.zoho.zohosocial.compose.data.ComposeValidationType.MEDIA_CONTENT_VALIDATION
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_BRANDS
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_CHANNELS_SELECTED
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_CONTENT
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_PERMISSION
import com.zoho.zohosocial.compose.data.ComposeValidationType.VIDEO_NOT_SUPPORTED
import com.zoho.zohosocial.compose.data.NetworkObject.GOOGLE_MY_BUSINESS_PAGE
import com.zoho.zohosocial.compose.data.NetworkObject.INSTAGRAM_USER
import com.zoho.zohosocial.compose.data.NetworkObject.PINTEREST_USER
import com.zoho.zohosocial.compose.data.NetworkObject.TIKTOK
import com.zoho.zohosocial.compose.data.NetworkObject.TWITTER_USER
import com.zoho.zohosocial.compose.dialogs.brandselection.BrandSelectionFragment
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {

    var currentBrand: RBrand? = null

    lateinit var ctx: Context
    lateinit var composeViewModel: ComposeViewModel
     /**
      * With Main.immediate, launched work starts at once when the caller is already on the main
      * thread instead of being posted.
      */
     val mComposeScope = CoroutineScope(Dispatchers.Main.immediate)

    private lateinit var composeMediaList: ArrayList<ComposeMediaViewModel>

    lateinit var mComposeBinding: ActivityComposeBinding

    private fun getErrorList(): ArrayList<String> {
        val errorList = ArrayList<String>()
        if (getPresenter().validationsMap.containsKey(NO_BRANDS))
            errorList.add(resources.getString(R.string.compose_select_brand))
        // When NO_BRANDS is present it is the only message shown, because every other check
        // depends on a brand being chosen.
        if (!getPresenter().validationsMap.containsKey(NO_BRANDS)) {
            if (getPresenter().validationsMap.containsKey(NO_PERMISSION))
                errorList.add(resources.getString(R.string.compose_validation_permissions))
            if (getPresenter().validationsMap.containsKey(NO_CONTENT))
                errorList.add(resources.getString(R.string.compose_validation_content))
            // This message names only the selected networks among Instagram, TikTok and Pinterest.
            // If none of them is selected, no message is added even though the validation is
            // present.
            if (getPresenter().validationsMap.containsKey(MEDIA_CONTENT_VALIDATION)) {
                val supportNetworks = arrayListOf<String>()
                if (getPresenter().selectedChannelMap.containsKey(INSTAGRAM_USER))
                    supportNetworks.add(SocialNetworkUtil.getNetworkDisplayName(INSTAGRAM_USER))
                if (getPresenter().selectedChannelMap.containsKey(TIKTOK))
                    supportNetworks.add(SocialNetworkUtil.getNetworkDisplayName(TIKTOK))
                if (getPresenter().selectedChannelMap.containsKey(PINTEREST_USER))
                    supportNetworks.add(SocialNetworkUtil.getNetworkDisplayName(PINTEREST_USER))
                val networkAccType = SentenceFormatter.format(supportNetworks)
                if (networkAccType.isNotEmpty())
                    errorList.add(resources.getString(R.string.compose_validation_instagram_image) + " " + networkAccType)
            }
            if (getPresenter().validationsMap.containsKey(NO_CHANNELS_SELECTED))
                errorList.add(resources.getString(R.string.compose_validation_no_channels_selected))
            if (getPresenter().validationsMap.containsKey(EXCEED_LIMIT))
                errorList.add(resources.getString(R.string.compose_validation_character_limit))
            if (getPresenter().validationsMap.containsKey(IMAGE_ATTACHMENTS))
                errorList.add(resources.getString(R.string.compose_image_attachments))
            // Only one hashtag message is shown. Twitter takes precedence over Instagram when both
            // exceeded the limit.
            if (getPresenter().validationsMap.containsKey(EXCEED_HASHTAGS) && getPresenter().hashTagExceededChannelList.isNotEmpty()) {
                if (getPresenter().hashTagExceededChannelList.contains(TWITTER_USER))
                    errorList.add(resources.getString(R.string.compose_validation_hashtag_twitter))
                else if (getPresenter().hashTagExceededChannelList.contains(INSTAGRAM_USER))
                    errorList.add(resources.getString(R.string.compose_validation_hashtag_instagram))
            }
            if (getPresenter().validationsMap.containsKey(IMAGE_NOT_SUPPORTED)) {
                val channelName = arrayListOf<String>()
                if (getPresenter().selectedChannelMap.containsKey(TIKTOK))
                    channelName.add(SocialNetworkUtil.getNetworkDisplayName(TIKTOK))
                val networkAccType = SentenceFormatter.format(channelName)
                if (networkAccType.isNotEmpty())
                    errorList.add(resources.getString(R.string.compose_validation_image_unsupported) + " " + networkAccType)
            }
            // Unlike the checks around it, this message lists every network in
            // MULTIMEDIA.SUPPORTED_NETWORK, not just the selected ones, and it is always added.
            if (getPresenter().validationsMap.containsKey(COMPOSE_MEDIA_INVALID)) {
                val channelList = AppConstants.MULTIMEDIA.SUPPORTED_NETWORK.map { rChannelNetworkId ->
                    SocialNetworkUtil.getNetworkDisplayName(rChannelNetworkId)
                }
                val channelName = SentenceFormatter.format(channelList)
                errorList.add(resources.getString(R.string.compose_validation_multimedia_unsupported) + " " + channelName)
            }
            // Invalid images and invalid videos share a single message.
            if (getPresenter().validationsMap.containsKey(INVALID_IMAGE) || getPresenter().validationsMap.containsKey(
                    INVALID_VIDEO)
            )
                errorList.add(resources.getString(R.string.compose_validation_media_invalid))
            if (getPresenter().validationsMap.containsKey(VIDEO_NOT_SUPPORTED)) {
                val channelName = arrayListOf<String>()
                val preferenceManager = SessionManager(ctx)
                val brandId = SessionManager(ctx).currentBrandId
                val currentBrand = preferenceManager.getCurrentBrand(brandId)
                if (getPresenter().selectedChannelMap.containsKey(GOOGLE_MY_BUSINESS_PAGE))
                    channelName.add(SocialNetworkUtil.getNetworkDisplayName(GOOGLE_MY_BUSINESS_PAGE))
                // Instagram is listed only when the current brand's Instagram account is not a
                // business account. Google My Business is listed whenever it is selected.
                if (getPresenter().selectedChannelMap.containsKey(INSTAGRAM_USER) && !currentBrand.instagram_business) {
                    channelName.add(SocialNetworkUtil.getNetworkDisplayName(INSTAGRAM_USER))
                }
                val networkAccType = SentenceFormatter.format(channelName)
                if (networkAccType.isNotEmpty())
                    errorList.add(resources.getString(R.string.compose_validation_video_unsupported) + " " + networkAccType)
            }
            if (getPresenter().validationsMap.containsKey(ALLOWED_URL_LIMIT_REACHED))
                errorList.add(resources.getString(R.string.compose_validation_url_allowed_limit_reached))

        }
        return errorList
    }

    /**
     * A non-empty validationMap switches to the per-media errors for the item at position, and
     * position must then index composeMediaList. The default empty map shows the general compose
     * errors instead.
     */
    fun showConstraintsDialog(validationMap: LinkedHashMap<Int, String> = LinkedHashMap(), position: Int = 0) {
        val errorList: ArrayList<String>
        var mediaAction = ""
        if (validationMap.isNotEmpty()) {
            errorList = getmediaErrorList(validationMap)
            mediaAction = composeMediaList[position].getVideoAction()
        } else {
            errorList = getErrorList()
        }
        var t = ""
        // Bullets and line breaks appear only when there is more than one error. For example,
        // ["A", "B"] becomes "• A\n• B", while ["A"] stays "A".
        errorList.forEachIndexed { index, string ->
            t += if (errorList.size > 1) {
                "\u2022 " + string + if (index != errorList.size - 1) {
                    "\n"
                } else {
                    ""
                }
            } else {
                string
            }
        }
        val dialog = Dialog(this)
        val binding = DialogComposeConstraintsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // The window's default background is replaced so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        // Start from the window's current attributes so that only the width and height change.
        lp.copyFrom(dialog.window?.attributes)
        // Multiplying before dividing keeps integer precision, so a 1080 px wide screen gives 864
        // px.
        lp.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        binding.constraintsTitle.typeface = FontsHelper.get(this, BOLD)
        binding.constraintsLabel.typeface = FontsHelper.get(this, REGULAR)
        binding.constraintsOk.typeface = FontsHelper.get(this, SEMIBOLD)
        binding.learnMore.typeface = FontsHelper.get(this, SEMIBOLD)
        binding.learnMore.paintFlags = binding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.constraintsLabel.text = t
        if (mediaAction.isNotEmpty()) {
            // This must run after the label text is set, because the span is built from the
            // current text.
            binding.constraintsLabel.updateMediaActionLink(mediaAction, dialog, position)
        }
        binding.constraintsOk.setOnClickListener { dialog.dismiss() }
        binding.learnMore.setOnClickListener {
            val runOnUiThread = RunOnUiThread(this@ComposeActivity)
            // next() is run through RunOnUiThread.safely before the dialog is dismissed.
            runOnUiThread.safely {
                next()
            }
            dialog.dismiss()
        }
        dialog.show()
        MLog.e("CONSTRAINTS", errorList.toString())
    }

    /**
     * Makes the first occurrence of the action text inside this label clickable. Clicking it
     * closes the dialog.
     */
    private fun TextView.updateMediaActionLink(action: String, dialog: Dialog, position: Int) {
        val string = SpannableString(this.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dialog.dismiss()
            }
        }
        val actIndex = string.indexOf(action.trim())
        string.setSpan(clickableSpan, actIndex, actIndex + action.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = string
        // Without LinkMovementMethod the ClickableSpan gets no clicks. The transparent highlight
        // hides the tap highlight on the link.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.highlightColor = Color.TRANSPARENT
    }

    private fun showBrandSwitch(brandList: ArrayList<RBrand>) {
        val args = Bundle()
        args.putParcelableArrayList("brands", brandList)
        // The current selection is passed so the brand picker can start from it.
        args.putString("selectedBrandId", getPresenter().SELECTED_BRAND_ID)
        val brandSelectionFragment = BrandSelectionFragment()
        brandSelectionFragment.arguments = args
        brandSelectionFragment.show(supportFragmentManager, BrandSelectionFragment::class.java.canonicalName)
    }

    fun updateChannelsSelection(list: ArrayList<RChannel>) {
        if (mComposeBinding.imagesRecyclerView.adapter != null) {
            // Rebinds every media item, from 0 through the adapter's list size, whenever the
            // channel selection changes.
            mComposeBinding.imagesRecyclerView.adapter?.notifyItemRangeChanged(0, (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).mediaList.size)
        }
        // The selected map is rebuilt from scratch on an IO thread, and updateChannels runs only
        // after the rebuild finishes.
        CoroutineScope(Dispatchers.IO).launch {
            getPresenter().selectedChannelMap.clear()
            list.forEach { channel ->
                if (channel.isSelected && channel.status == "1") {
                    getPresenter().selectedChannelMap[channel.network] = channel
                }
            }
            (getPresenter()).updateChannels()
        }
        // This is set on the calling thread without waiting for the coroutine above.
        composeViewModel.channelList = list
    }

    private fun updateMentionMap() {
        // Work on a snapshot of the selected channels
        val channelMap = LinkedHashMap(getPresenter().selectedChannelMap)
        // Only selected networks listed in Mention.SUPPORTED_NETWORK are passed to MentionUtil.
        val validatedList = channelMap.keys.toList().filter { it in Mention.SUPPORTED_NETWORK } as ArrayList<Int>
        MentionUtil.removeSpanInfoFromInput(mComposeScope, validatedList, mComposeBinding.content)
    }


}
