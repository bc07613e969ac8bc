package com.zoho.zohosocial.compose.main.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.isSpaceMissingAfterUrl
import com.zoho.zohosocial.common.utils.throttleLatest
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack,
    RemoteConfig.ConfigStatus,
    BoardContract,
    HashtagManagerContract,
    ApprovalPostsContract {

    private var isReelPost = false

    lateinit var mBinding: ActivityComposeMainBinding
    lateinit var mComposeBinding: ActivityComposeBinding
    lateinit var mComposeScope: CoroutineScope

    private var isTwitterThumbnailChecked = false

    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    override fun checkIfManualPublishingApplicable() {
        // Views are touched here, so the work runs through RunOnUiThread.
        RunOnUiThread(this).safely {
            val imageChannels =
                presenter.checkImageDimensionValidations(presenter.getSelectedChannelMap())

            val videoChannels =
                presenter.checkVideoAttrValidations(presenter.getSelectedChannelMap())


            // Validation results hold display names, so Instagram is matched by its display name.
            // Instagram counts if it fails the video or image checks, or if it is selected and the
            // post is already marked manual. No selected channel means not valid.
            val isInstaManualValid =
                presenter.getSelectedChannelMap().isNotEmpty() && (videoChannels.contains(
                    SocialNetworkUtil.getNetworkDisplayName(
                        NetworkObject.INSTAGRAM_USER
                    )
                ) ||
                        imageChannels.contains(
                            SocialNetworkUtil.getNetworkDisplayName(
                                NetworkObject.INSTAGRAM_USER
                            )
                        ) || (presenter.getSelectedChannelMap()
                    .containsKey(NetworkObject.INSTAGRAM_USER)&&isInstaManualPost()))

            // Reel posts never show the manual option. The else branch also unchecks it, so an
            // earlier choice does not carry over once Instagram no longer applies.
            if (isInstaManualValid && !isReelPost()) {
                mBinding.publishingOptionFrame.visibility = View.VISIBLE
                val bottomSheetBehavior =
                    BottomSheetBehavior.from(mBinding.publishingOptionDialog.root)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                mBinding.publishingOptionDialog.optManualInstaFrame.visibility = View.VISIBLE
                mBinding.publishingOptionDialog.optInstaManual.isChecked = isInstaManualPost()
            } else {
                mBinding.publishingOptionDialog.optInstaManual.isChecked = false
                mBinding.publishingOptionFrame.visibility = View.GONE
            }
        }
    }

    private fun checkIfCustomThumbnailsApplicable() {
        // Only the four video media types are examined; images are left as they are.
        composeMediaList.forEachIndexed { index, composeMedia ->
            if (composeMedia.getType() == MediaTypes.VIDEO ||
                composeMedia.getType() == MediaTypes.VIDEO_FILE_URI ||
                composeMedia.getType() == MediaTypes.VIDEO_INTERNAL ||
                composeMedia.getType() == MediaTypes.VIDEO_GIF
            ) {
                val thumbnailList = composeMedia.getMedia().getThumbnailList()
                if (thumbnailList.isNotEmpty()) {
                    val customizableChannels =
                        presenter.getCustomThumbnailPreviewChannels(composeMedia)
                    if (customizableChannels.size > 0) {
                        updateCustomThumbnailListItems(thumbnailList, customizableChannels, index)
                    } else {
                        // No selected channel supports custom thumbnails, so the video falls back
                        // to its default frame. Every item is deselected and hidden before the
                        // default is selected. If several items are marked default, the last one
                        // ends up selected.
                        thumbnailList.forEach { defaultItem ->
                            if (defaultItem.isDefault == true) {
                                thumbnailList.forEach { thumbItem -> thumbItem.isSelected = false;thumbItem.canShow=false }
                                defaultItem.isSelected = true

                                //update thumbnail to main data model
                                composeMediaList[index].getMedia()
                                    .setThumbnailList(thumbnailList)
                                // A default item must have a thumbnailSrc, and the adapter must be
                                // set by this point.
                                composeMediaList[index].getMedia()
                                    .setThumbnail(defaultItem.thumbnailSrc!!)

                                mComposeBinding.imagesRecyclerView.adapter!!.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateCustomThumbnailListItems(
        thumbnailList: ArrayList<VideoThumbnailModel>,
        customThumbPreviewChannels: ArrayList<Int>,
        position: Int
    ) {
        // position must be a valid index into composeMediaList.
        RunOnUiThread(this).safely {
            composeMediaList[position].getMedia().setThumbnailList(thumbnailList)
            mComposeBinding.imagesRecyclerView.adapter?.notifyItemChanged(position)
        }
    }

    override fun initTextAreaView() {
        mComposeBinding.content.apply {
            this.setMentionColor(
                ThemeManager.getColorByThemeAttr(
                    this@ComposeActivity,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            this.setHashtagColor(
                ThemeManager.getColorByThemeAttr(
                    this@ComposeActivity,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            this.setHyperlinkColor(
                ThemeManager.getColorByThemeAttr(
                    this@ComposeActivity,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            this.setOnClickListener {
                collapsePublishingOptionsDialog()
            }
        }
        // Content edits are handled at most once every 500 ms
        mComposeScope.launch(Dispatchers.IO) {
            // If mProgrammaticTextChanger is null when this starts, nothing is collected and the
            // coroutine ends.
            mProgrammaticTextChanger?.editableFlow
                ?.throttleLatest(500)
                ?.collect { presenter.observeContent(it) }
        }

        mComposeBinding.content.setOnCutCopyPasteListener(object :
            SocialEditText.OnCutCopyPasteListener {
            override fun onCut() {}
            override fun onCopy() {}
            override fun onPaste(text: CharSequence, newCursorPosition: Int) {
                val sb = SpannableStringBuilder(mComposeBinding.content.text)
                var string = sb.toString()
                // When isSpaceMissingAfterUrl flags the text, one space is appended at the end.
                // The cursor position passed in is kept as is.
                if (string.isSpaceMissingAfterUrl()) {
                    sb.append(" ")
                }

                mProgrammaticTextChanger?.updateText(sb, newCursorPosition)
                // A paste is reported to the presenter at once rather than waiting on the
                // throttled flow.
                presenter.observeContent(mComposeBinding.content.text)
            }
        })

        mComposeBinding.content.setOnTouchListener { view, motionEvent ->
            if (presenter.mentionDialog != null && presenter.mentionDialog?.isShowing == true) {
                presenter.mentionDialog?.hidePopup()
                // Closing the mention popup by touch may leave the text without a trailing
                // separator, so the presenter gets a chance to add one.
                presenter.addExtraSpaceIfNeeded(mComposeBinding.content)
            }
            view.requestFocus()
            // Returning false leaves the touch unconsumed, so the EditText still places the cursor
            // and handles selection.
            false
        }
    }

    private fun setlinkCardPostAsThumbState() {
        if (isTwitterThumbnailChecked) {
            mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_check)
        } else {
            mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_uncheck)
        }
    }

    override fun initLinkTwitterThumbnailCheck() {
        mComposeBinding.twThumbnailFrame.setOnClickListener {
            // The flag and the check icon are flipped together, matching
            // setlinkCardPostAsThumbState.
            isTwitterThumbnailChecked = if (isTwitterThumbnailChecked) {
                mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_uncheck)
                false
            } else {
                mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_check)
                true
            }
            // With media attached, alt text needs images, no video, and alt-text channels that are
            // not Pinterest alone. For example, {PINTEREST} gives false and {PINTEREST, another}
            // gives true. With no media, it follows the thumbnail check.
            presenter.setAltTextEnabled((if (composeMediaList.isNotEmpty()) {
                presenter.hasImage(composeMediaList) && !(presenter.hasVideo(composeMediaList)) &&
                        (presenter.getAltTextSupportedChannels().size > 1
                                || (presenter.getAltTextSupportedChannels().size == 1 && !presenter.getAltTextSupportedChannels()
                            .contains(
                                NetworkObject.PINTEREST_USER
                            )))
            } else {
                isTwitterThumbChecked()
            }))
        }
    }

    private fun addToContent(text: String) {
        val message = mComposeBinding.content.text
        val sb = SpannableStringBuilder(message)
        // A space always goes before the added text, even if the content is empty. The cursor then
        // moves to the end.
        sb.append(" $text")
        mComposeBinding.content.setText(sb as CharSequence)
        mComposeBinding.content.setSelection(getContent().length)
    }

}
