/*
 * Binds an incoming sticker message to the left-side sticker layout in a RecyclerView. setData
 * uses the same avatar choice and Glide loading as the text bubble, writes the upper-cased
 * timestamp, and loads the sticker image when a URL is present. For Twitter user conversations it
 * also sets the avatar tap to open the sender's profile and a long-press to open
 * TwitterOptionDialog.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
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
import com.zoho.zohosocial.databinding.ItemConversationLeftStickerBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes

class VHLeftSticker(binding: ItemConversationLeftStickerBinding) : RecyclerView.ViewHolder(binding.root) {
    val userImage: ImageView
    val networkIcon: ImageView
    private val stickerView: ImageView
    val time: TextView

    init {
        userImage=binding.userImage
        networkIcon=binding.networkIcon
        stickerView=binding.stickerView
        time=binding.time
    }

    fun setData(ctx: Context, data: ConversationModel, network: Int, picture: String, isDMDeleteEnabled: Boolean) {
        val connectIcon = ResourceManager.getConnectIconWithStroke(network)
        networkIcon.setImageResource(connectIcon)
        // An empty picture falls back to to_image for SENT and from_image for RECEIVED; other
        // types keep it empty.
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
        // An empty sticker string skips the load entirely; a present one is center-cropped with a
        // cross-fade and no placeholder or error drawable.
        if(data.sticker.length > 0){
            Glide.with(ctx)
                .load(data.sticker)
                .apply(RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(stickerView)
        }

        // Both listeners are set only for Twitter user conversations; other networks get no avatar
        // tap or sticker long-press from this bind.
        if(network == NetworkObject.TWITTER_USER){
            userImage.setOnClickListener {
                IntentScreenActions(ctx)
                    .gotoUserProfilePage(mention = Mention(data.from_id,data.from_name,data.fromScreenName))
            }
            stickerView.setOnLongClickListener {
                // The long-press is consumed even when DM deletion is disabled, and then it does
                // nothing; the adapter position is read when the press happens.
                if (isDMDeleteEnabled) {
                    TwitterOptionDialog(ctx, stickerView, data, absoluteAdapterPosition).show()
                }
                return@setOnLongClickListener true
            }
        }

        time.typeface = FontsHelper.get(
            ctx,
            FontsConstants.REGULAR
        )
    }
}
