/*
 * Binds one conversation entry into a right-side chat bubble row of a RecyclerView. setData sets
 * the network badge, avatar and time, then picks the body text. An empty Facebook page message
 * with attachments shows its file names as tappable links. Otherwise it shows a fixed notice for
 * unsupported or deleted messages, or the message's own text. It then wires an avatar tap for
 * Twitter users, a long-press action that either opens the Twitter option dialog or copies the
 * text, and the shared-post strip's visibility.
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
import android.widget.TextView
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
import com.zoho.zohosocial.databinding.ItemConversationRightBubbleBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class VHRightMessage(binding: ItemConversationRightBubbleBinding) :
        RecyclerView.ViewHolder(binding.root) {
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val sharedPost: TextView = binding.sharedPost
    val lnShared = binding.lnShared
    val message = binding.message
    val lnrRightBubble = binding.lnrRightBubble

    fun setData(
            ctx: Context,
            data: ConversationModel,
            network: Int,
            isDMDeleteEnabled: Boolean
    ) {

        val networkIconWithStroke = ResourceManager.getConnectIconWithStroke(network)
        networkIcon.setImageResource(networkIconWithStroke)

        if (network == NetworkObject.FACEBOOK_PAGE) {
            val img = if (data.messageType == MessageTypes.SENT) data.from_image else
                data.to_image
            Glide.with(ctx)
                    .load(img.replace("http://", "https://"))
                    .apply(
                            RequestOptions()
                                    .circleCrop()
                                    .error(R.drawable.ic_default_user)
                                    .placeholder(R.drawable
                                            .ic_blank_circle_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userImage)

        } else {
            val img = if (data.messageType == MessageTypes.SENT) data.from_image else
                data.to_image
            Glide.with(ctx)
                    .load(img.replace("http://", "https://"))
                    .apply(
                            RequestOptions()
                                    .circleCrop()
                                    .error(R.drawable.ic_default_user)
                                    .placeholder(R.drawable
                                            .ic_blank_circle_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userImage)
        }

        // created_at is used as an already formatted display string and only uppercased with the
        // device locale, so "10:30 am" becomes "10:30 AM".
        val time = data.created_at.uppercase(Locale.getDefault())

        this.time.text = time

        val finalCharSequence: CharSequence?

        val message = data.message
        // Trimming makes a whitespace-only message count as empty, so it can take the
        // attachment-link branch below.
        val cleanMessage = message.trim()
        // An empty Facebook page message with attachments shows the file names as links
        if (cleanMessage.length == 0 && data.fileMap.isNotEmpty() &&
                network == NetworkObject.FACEBOOK_PAGE) {
            // The link text is built on the IO dispatcher and applied later on the UI thread, so
            // the message view is filled after setData has returned.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {

                var spanText = SpannableStringBuilder("")
                // Each fileMap entry adds one line: the key is the visible text and the value is
                // the target address. The whole line, including its newline, is covered by that
                // entry's clickable span.
                for ((key, value) in data.fileMap) {
                    spanText.append(
                            key + "\n",
                            object : ClickableSpan() {
                                override fun onClick(view: View) {

                                    val url = if (value.startsWith(
                                                    "http://",
                                                    true
                                            )
                                    ) value else if (value.startsWith(
                                                    "https://",
                                                    true
                                            )
                                    ) value else "https://$value"
                                    // ACTION_VIEW with the parsed URI lets the system choose which
                                    // app opens the file address.
                                    val i = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(url)
                                    )
                                    ctx.startActivity(i)
                                }

                                // Keeps the base link styling but removes the underline, uses the
                                // regular font and takes the color from the theme's linkColor
                                // attribute, falling back to linkColorForConversation.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                    ds.typeface =
                                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                                    ds.color = ThemeManager.getColorByThemeAttr(
                                            ctx,
                                            R.attr.linkColor,
                                            R.color.linkColorForConversation
                                    )
                                }
                            },
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // View properties may only be changed on the main thread, so the finished text is
                // posted there.
                RunOnUiThread(ctx).safely {
                    this@VHRightMessage.message.visibility = View.VISIBLE
                    // Trimming drops the trailing newline added after the last file name.
                    this@VHRightMessage.message.setText(spanText.trim(), TextView.BufferType.SPANNABLE)
                    this@VHRightMessage.message.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        } else {
            // The movement method is set on every bind so that clickable spans inside
            // messageSpannable react to taps.
            this.message.movementMethod = LinkMovementMethod.getInstance()
            this.message.visibility = View.VISIBLE

            // Unsupported takes precedence over deleted, and deleted takes precedence over the
            // actual content.
            if (data.is_unsupported) {
                this.message.text = ctx.getString(R.string.api_limitation)
                // The resource color is turned into a hex string and parsed back into a color
                // before it is applied.
                this.message.setTextColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(ctx, R.color.unsupported_message_color))))
                this.message.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
            } else {
                if (data.is_deleted) {
                    this.message.text = ctx.getString(R.string.message_deleted)
                    this.message.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.filterLabelTextColor, R.color.filterLabelTextColorDefault))
                    this.message.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
                } else {
                    // Prefers the prebuilt spannable, which may carry links or styling, and falls
                    // back to the plain message string.
                    finalCharSequence =
                            if (data.messageSpannable != null) data.messageSpannable else data.message
                    this.message.text = finalCharSequence
                    this.message.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
                    this.message.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                }
            }
        }

        // Only for Twitter user accounts does tapping the avatar open a profile, built from the
        // sender's id, name and screen name.
        if (network == NetworkObject.TWITTER_USER) {
            this.userImage.setOnClickListener {
                val intentScreenActions = IntentScreenActions(ctx)
                intentScreenActions.gotoUserProfilePage(
                    null, Mention(
                        data.from_id, data.from_name,
                        data.fromScreenName
                    )
                )
            }
        }

        // Before choosing an action, the long press stores the tag "OnLongClick" on the message
        // view.
        this.message.setOnLongClickListener(View.OnLongClickListener {
            this.message.tag = "OnLongClick"
            // The Twitter option dialog receives this view, the message data and the holder's
            // current adapter position. Every other case copies the raw message string, not the
            // spannable or a notice text, and shows the copied-to-clipboard label.
            if (network == NetworkObject.TWITTER_USER && isDMDeleteEnabled) {
                val twitterDialog = TwitterOptionDialog(
                        ctx,
                        this.message,
                        data,
                        absoluteAdapterPosition
                )
                twitterDialog.show()
            } else {
                ClipBoardManager.copy(ctx, data.message, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
            }

            // Returning true consumes the long press, so no ordinary click is delivered
            // afterwards.
            true
        })

        // The value 0 equals View.VISIBLE. A message that is not an Instagram share yields null,
        // which the elvis operator below turns into View.GONE.
        val visibility = if (data.is_ig_shared) 0 else null
        this.lnShared.visibility = visibility ?: View.GONE
        this.time.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        this.sharedPost.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
}
