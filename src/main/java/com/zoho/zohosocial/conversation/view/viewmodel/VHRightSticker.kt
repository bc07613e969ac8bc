/*
 * Binds a sticker message into a right-side conversation row. setData sets the network badge, the
 * circular avatar, the uppercased time and the sticker image. For Twitter user accounts only, it
 * also wires an avatar tap that opens the sender's profile and a long press on the sticker. That
 * long press opens the option dialog only when DM deletion is enabled, but it always consumes the
 * event.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.dialog.view.TwitterOptionDialog
import com.zoho.zohosocial.databinding.ItemConversationRightStickerBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import java.util.Locale

class VHRightSticker(binding: ItemConversationRightStickerBinding) : RecyclerView.ViewHolder(binding.root) {
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    private val stickerView = binding.stickerView
    val time = binding.time

    fun setData(
            ctx: Context,
            data: ConversationModel,
            network: Int,
            isDMDeleteEnabled: Boolean
    ) {
        val networkIconWithStroke = ResourceManager.getConnectIconWithStroke(network)
        networkIcon.setImageResource(networkIconWithStroke)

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
        // created_at is already display text and is only uppercased with the device locale, e.g.
        // "9:05 pm" becomes "9:05 PM".
        val time = data.created_at.uppercase(Locale.getDefault())
        time.also { this.time.text = it }

        // An empty sticker string skips the load. When there is a sticker, center-crop scales it
        // to fill the sticker view.
        if (data.sticker.isNotEmpty()) {
            stickerView.let {
                Glide.with(ctx)
                        .load(data.sticker)
                        .apply(RequestOptions().centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(it)
            }
        }
        if (network == NetworkObject.TWITTER_USER) {
            this.userImage.setOnClickListener {
                val intentScreenActions = IntentScreenActions(ctx)
                intentScreenActions.gotoUserProfilePage(
                    null,
                    Mention(data.from_id, data.from_name, data.fromScreenName)
                )
            }
            // The long-press listener is attached only inside the Twitter branch, so other
            // networks get no long-press handling on the sticker.
            stickerView.setOnLongClickListener {
                if (isDMDeleteEnabled) {
                    val twitterDialog = TwitterOptionDialog(ctx, stickerView, data, absoluteAdapterPosition)
                    twitterDialog.show()
                }

                // Returns true even when deletion is disabled, so the press is swallowed and
                // nothing happens.
                true
            }
        }
        this.time.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
}
