/*
 * A clickable text span that opens an editor for one compose media item, chosen by its action
 * string, and then closes the given dialog. Matching ignores case. "resize" opens the image editor
 * with Instagram crop on. "Trim" opens the trimmer when no channel needs a custom thumbnail
 * preview, and otherwise opens the full video editor with the thumbnail data. Results return to
 * the activity under the imageEditor or videoEditor request codes. Any other string only dismisses
 * the dialog.
 */
package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.compose.videoeditor.VideoEditorActivity
import com.zoho.zohosocial.compose.videoeditor.VideoTrimmerActivity

/**
 * position indexes composeMediaList, and every branch reads that entry, so a position out of range
 * throws.
 */
class MediaActionClickableSpan(
    private val actionString: String,
    private val activity: ComposeActivity,
    private val position: Int,
    private val dialog: Dialog
) : ClickableSpan() {

    override fun onClick(textView: View) {
        when {
            // equals with ignoreCase true, so "Resize" or "RESIZE" also match.
            actionString.equals("resize",true) -> {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)
                val intent = Intent(activity.ctx, ImageEditorActivity::class.java)
                intent.putExtra("IMGPOS", position)
                // activity.ctx is cast to ComposeActivity here and below, so a ctx of any other
                // type throws ClassCastException.
                intent.putExtra("PATH", (activity.ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("INSTAGRAM_CROP_ACTION", true)
                (activity.ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
            }
            actionString.equals("Trim",true) -> {
                // An empty channel list (size <= 0) means no channel takes a custom thumbnail, so
                // only trimming is offered.
                if ((activity.ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels(
                        (activity.ctx as ComposeActivity).composeMediaList[position]
                    ).size <= 0
                ) {
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo,hashMapOf("Action" to "TrimVideo"))
                    val intent = Intent(activity.ctx, VideoTrimmerActivity::class.java)
                    intent.putExtra("PATH", activity.composeMediaList[position].media.src)
                    intent.putExtra("position",position)
                    // The ratio and duration bounds come from the presenter, and the same four
                    // extras are sent in both branches.
                    intent.putExtra("MINRATIO",activity.presenter.getAllowedMinimumRatio())
                    intent.putExtra("MAXRATIO",activity.presenter.getAllowedMaximumRatio())
                    intent.putExtra("MINDURATION",activity.presenter.getAllowedMinimumDuration())
                    intent.putExtra("MAXDURATION",activity.presenter.getAllowedMaximumDuration())
                    (activity.ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
                } else {
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo,hashMapOf("Action" to "EditVideo"))
                    val intent = Intent(activity.ctx, VideoEditorActivity::class.java)
                    intent.putExtra("PATH", activity.composeMediaList[position].media.src)
                    intent.putExtra("position",position)
                    // The current thumbnail and the full thumbnail list are passed so the editor
                    // opens with the existing choices.
                    intent.putExtra("THUMBNAIL", activity.composeMediaList[position].media.thumbnail)
                    intent.putParcelableArrayListExtra("THUMBLIST",activity.composeMediaList[position].media.thumbnailList)
                    intent.putExtra("MINRATIO",activity.presenter.getAllowedMinimumRatio())
                    intent.putExtra("MAXRATIO",activity.presenter.getAllowedMaximumRatio())
                    intent.putExtra("MINDURATION",activity.presenter.getAllowedMinimumDuration())
                    intent.putExtra("MAXDURATION",activity.presenter.getAllowedMaximumDuration())
                    intent.putExtra("ISREELPOST",activity.isReelPost)
                    // The channel list is computed again here rather than reused from the check
                    // above.
                    intent.putIntegerArrayListExtra("THUMBPREVCHANNELS",activity.presenter.getCustomThumbnailPreviewChannels(activity.composeMediaList[position]))
                    (activity.ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
                }
            }
        }
        // This runs after any branch, including an unmatched action, so every click closes the
        // dialog.
        dialog.dismiss()
    }

    override fun updateDrawState(drawState: TextPaint) {
        // super applies the default link styling first. The lines after it turn off the underline
        // and override the colour and typeface with semibold.
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
        drawState.color = Color.parseColor("#5f75ec")
        drawState.typeface = FontsHelper.get(activity, FontsConstants.SEMIBOLD)
    }
}
