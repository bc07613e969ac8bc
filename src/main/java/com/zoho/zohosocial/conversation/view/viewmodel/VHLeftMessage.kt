/*
 * Binds one incoming conversation entry to the left-side chat bubble layout in a RecyclerView.
 * setData picks the avatar URL and loads it with Glide, then fills the message text from one of
 * four cases: file links built on a background coroutine for attachment-only Facebook page
 * messages, an API-limitation notice, a deleted notice, or the message body. It then sets the
 * Twitter profile tap, a long-press that either opens TwitterOptionDialog or copies the text, and
 * the shared-post row visibility. The view fields are resolved once from the binding and refilled
 * on every setData call.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.dialog.view.TwitterOptionDialog
import com.zoho.zohosocial.databinding.ItemConversationLeftBubbleBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHLeftMessage(binding: ItemConversationLeftBubbleBinding) : RecyclerView.ViewHolder(binding.root) {
    val userImage: ImageView
    val networkIcon: ImageView
    val time: TextView
    val sharedPost: TextView
    val lnShared: LinearLayout
    val message : AppCompatTextView
    val lnrLeftBubble: LinearLayout

     init {
        userImage=binding.userImage
        networkIcon=binding.networkIcon
        time=binding.time
        sharedPost=binding.sharedPost
        lnShared=binding.lnShared
        message=binding.message
        lnrLeftBubble=binding.lnrLeftBubble
    }
    fun setData(ctx: Context, data: ConversationModel, network: Int, picture: String, isDMDeleteEnabled: Boolean){
        val connectIcon = ResourceManager.getConnectIconWithStroke(network)
        networkIcon.setImageResource(connectIcon)

        // An empty picture falls back by direction: SENT uses data.to_image, RECEIVED uses
        // data.from_image, and any other type keeps the empty value.
        val picture = if (picture.isEmpty()) {
            when (data.messageType){
                MessageTypes.SENT -> data.to_image
                MessageTypes.RECEIVED -> data.from_image
                else -> picture
            }
        } else picture


        Glide.with(ctx)
            .load(picture.replace("http://","https://", true))
            .apply(RequestOptions().circleCrop()
            .error(R.drawable.ic_default_user)
            .placeholder(R.drawable.ic_blank_circle_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(userImage)

        time.text = data.created_at.uppercase()

        // Attachment-only Facebook page messages: show each file name as a link
        if (data.message.trim().isEmpty() && data.fileMap.isNotEmpty() && network == NetworkObject.FACEBOOK_PAGE){
            // The spans are built on an IO coroutine, and only the final view updates go through
            // RunOnUiThread(ctx).safely.
            CoroutineScope(Dispatchers.IO).launch {
                val spannableContent = SpannableStringBuilder("")

                // Each fileMap key becomes one clickable line ending in a newline, and its value
                // is the link that line opens, in the map's iteration order.
                for (entry in data.fileMap) {
                    spannableContent.append("${entry.key}\n", object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val url = entry.value.let {
                                if (!it.startsWith("http://", true)
                                    && !it.startsWith("https://", true)
                                ) {
                                    "https://$it"
                                } else {
                                    it
                                }
                            }

                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                            ctx.startActivity(i)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Link lines drop the underline set by the default drawing and use the
                            // regular app font instead.
                            ds.isUnderlineText = false

                            ds.typeface = FontsHelper.get(
                                ctx,
                                FontsConstants.REGULAR
                            )

                            // The resolved color int is written as hex, such as "ff336699" for
                            // 0xFF336699, then parsed back with a leading "#" to give the link
                            // color.
                            ds.color = Color.parseColor(
                                "#" + Integer.toHexString(
                                    ContextCompat.getColor(
                                        ctx,
                                        R.color.linkColorDefault
                                    )
                                )
                            )
                        }
                    }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                RunOnUiThread(ctx).safely {
                    message.visibility = View.VISIBLE
                    // trim drops the newline after the last file name, and the SPANNABLE buffer
                    // type keeps the clickable spans attached to the shown text.
                    message.setText(spannableContent.trim(), TextView.BufferType.SPANNABLE)
                    // Without LinkMovementMethod the ClickableSpans would draw but never receive
                    // taps.
                    message.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        } else {
            // is_unsupported is checked first, so a message flagged both unsupported and deleted
            // shows the API-limitation text.
            if (data.is_unsupported){
                // Every branch sets movement method, visibility, text, color and typeface
                // together, so a reused holder does not keep the text or notice styling of an
                // earlier bind.
                message.movementMethod = LinkMovementMethod.getInstance()
                message.visibility = View.VISIBLE
                message.text = ctx.getString(R.string.api_limitation)

                message.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.filterLabelTextColor,
                    R.color.filterLabelTextColorDefault))

                message.typeface = FontsHelper.get(
                    ctx,
                    FontsConstants.ITALIC_SEMIBOLD
                )

            } else if (data.is_deleted) {
                message.movementMethod = LinkMovementMethod.getInstance()
                message.visibility = View.VISIBLE
                message.text = ctx.getString(R.string.message_deleted)
                message.setTextColor(
                    ThemeManager.getColorByThemeAttr(ctx, R.attr.filterLabelTextColor,
                    R.color.filterLabelTextColorDefault)
                )
                message.typeface = FontsHelper.get(
                    ctx,
                    FontsConstants.ITALIC_SEMIBOLD
                )
            } else {
                message.movementMethod = LinkMovementMethod.getInstance()
                message.visibility = View.VISIBLE
                // A prebuilt messageSpannable is preferred; the plain message string is used only
                // when it is null.
                message.text = data.messageSpannable ?: data.message

                message.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor,
                    R.color.textColorDefault))

                message.typeface = FontsHelper.get(
                    ctx,
                    FontsConstants.REGULAR
                )
            }
        }

        // Only Twitter user conversations make the avatar tappable; the tap opens the sender's
        // profile from from_id, from_name and fromScreenName.
        if(network == NetworkObject.TWITTER_USER){
            userImage.setOnClickListener {
                IntentScreenActions(ctx)
                    .gotoUserProfilePage(mention = Mention(data.from_id,data.from_name,data.fromScreenName))
            }
        }

        message.setOnLongClickListener {
            // The tag is set on every long-press, whichever branch runs below.
            message.tag = "OnLongClick"
            // Twitter user conversations with DM deletion enabled open TwitterOptionDialog with
            // the holder's position at press time; every other case copies the raw data.message,
            // not the spannable, to the clipboard with a confirmation label.
            if (network == NetworkObject.TWITTER_USER  && isDMDeleteEnabled) {
                TwitterOptionDialog(ctx, message, data, absoluteAdapterPosition).show()
            } else {
                ClipBoardManager.copy(
                    ctx, data.message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
            }
            // Returning true consumes the press so no ordinary click follows it.
            return@setOnLongClickListener true
        }

        // The double negation reduces to this: is_ig_shared true shows the shared-post row, and
        // false hides it with GONE.
        lnShared.visibility = data.is_ig_shared.not().let { if (it) View.GONE else View.VISIBLE }

        // The time and shared-post labels get the regular font on every bind.
        time.typeface = FontsHelper.get(
            ctx,
            FontsConstants.REGULAR
        )

        sharedPost.typeface = FontsHelper.get(
            ctx,
            FontsConstants.REGULAR
        )
    }
}
