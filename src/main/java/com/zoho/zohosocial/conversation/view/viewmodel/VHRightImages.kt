/*
 * Binds one right-side conversation row that can show media, shared-post media, document
 * attachments and message text. Everything happens in setData, which is called per bind and sets
 * the visibility of each section from the ConversationModel so recycled rows don't keep stale
 * state. The media section is either the shared/mentioned layout or the plain image layout, each
 * with its own pager and dots indicator. For the Twitter network, long presses on images or text
 * open TwitterOptionDialog when DM deletion is enabled, and tapping the avatar opens the sender's
 * profile.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.dialog.view.TwitterOptionDialog
import com.zoho.zohosocial.databinding.ItemConversationRightImagesBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.view.adapters.DocumentsAdapter
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

/**
 * Holds view references taken once from the binding; only imageViewPager is visible outside the
 * class, as internal.
 */
class VHRightImages(binding: ItemConversationRightImagesBinding) : RecyclerView.ViewHolder(binding.root) {

    private val userImage = binding.userImage
    private val networkIcon = binding.networkIcon
    private val imageCard = binding.imageCard
    private val sharedImageCard = binding.sharedImageCard
    private val imageFrame = binding.imageFrame
    private val sharedImageFrame = binding.sharedImageFrame
    internal val imageViewPager = binding.imageViewPager
    private val sharedImageViewPager = binding.sharedImageViewPager
    private val dotsFrame = binding.dotsFrame
    private val sharedDotsFrame = binding.sharedDotsFrame
    private val dotsIndicator = binding.dotsIndicator
    private val sharedDotsIndicator = binding.sharedDotsIndicator
    private val time = binding.time
    private val sharedPost = binding.sharedPost
    private val lnShared = binding.lnShared
    private val lnImage = binding.lnImage
    private val message = binding.message
    /**
     * Assigned at the start of every setData call, so it is always set before an ImagesAdapter can
     * receive it.
     */
    private lateinit var listener : ImagesAdapter.onLongClickCallBack
    private val arrow = binding.arrow
    private val rcvDocument = binding.rcvDocument
    /**
     * The network decides the Twitter-only behaviour, and isDMDeleteEnabled decides whether long
     * presses open the dialog or do nothing or copy text.
     */
    fun setData(ctx: Context, data: ConversationModel, network: Int, isDMDeleteEnabled: Boolean){
        // Long press on an image opens the Twitter options dialog when DM deletion is allowed
        listener = object : ImagesAdapter.onLongClickCallBack{
            override fun onLongClick() {
                if (isDMDeleteEnabled){
                    // absoluteAdapterPosition is read when the long press happens, not when the
                    // row is bound, so it matches the row's current position.
                    TwitterOptionDialog(ctx,imageViewPager,data,
                        absoluteAdapterPosition).show()
                }
            }
        }
        networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(network))
        if (data.messageType == MessageTypes.SENT) {
            Glide.with(ctx)
                .load(data.from_image.replace("http://", "https://"))
                .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(userImage)
        } else {
            Glide.with(ctx)
                .load(data.to_image.replace("http://", "https://"))
                .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(userImage)
        }
        // created_at is shown uppercased, so "10:05 am" displays as "10:05 AM".
        time.text = data.created_at.uppercase()

        if (data.media.isNotEmpty()) {
            // Shared or mentioned media uses the shared layout and hides the plain image layout;
            // the other media cases use the plain layout.
            if ((data.is_ig_shared || data.is_ig_mentioned)) {
                lnShared.visibility = View.VISIBLE
                lnImage.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the arrow's space in the layout for mentions.
                arrow.visibility =
                    if (data.is_ig_shared) View.VISIBLE
                    else View.INVISIBLE
                sharedPost.text =
                    when {
                        data.is_ig_shared ->
                            ctx.getString(R.string.label_shared_post)
                        else -> ctx.getString(R.string.label_you_mentioned_in_story)
                    }

                // These views are reset to VISIBLE first because a recycled holder may have hidden
                // the card on an earlier bind.
                sharedImageFrame.visibility = View.VISIBLE
                sharedImageViewPager.visibility = View.VISIBLE
                sharedImageCard.visibility = View.VISIBLE
                // A single media item with an empty src has nothing to show, so the card is hidden
                // while the label stays.
                if (data.media.size == 1 && data.media[0].src.isEmpty())
                    sharedImageCard.visibility = View.GONE

                // Dots appear only for more than one item, so one item hides them and three items
                // show them.
                if (data.media.size == 1) sharedDotsFrame.visibility = View.GONE
                else sharedDotsFrame.visibility = View.VISIBLE
                // Only Twitter rows get the long-press callback; other networks pass null.
                sharedImageViewPager.adapter =
                    ImagesAdapter(data.media, false, if(network == NetworkObject.TWITTER_USER) listener else null)
                // The indicator is bound to the pager, and its observer is then registered so
                // dataset changes reach the dots.
                sharedDotsIndicator.setViewPager(sharedImageViewPager)
                (sharedImageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    sharedDotsIndicator.dataSetObserver
                )
            } else {
                lnShared.visibility = View.GONE
                lnImage.visibility = View.VISIBLE

                imageFrame.visibility = View.VISIBLE
                imageViewPager.visibility = View.VISIBLE
                imageCard.visibility = View.VISIBLE

                if (data.media.size == 1) dotsFrame.visibility = View.GONE
                else dotsFrame.visibility = View.VISIBLE
                // A new adapter is built on every bind, so the pager always reflects this row's
                // media list.
                imageViewPager.adapter =
                    ImagesAdapter(data.media, false, if(network == NetworkObject.TWITTER_USER) listener else null)
                dotsIndicator.setViewPager(imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    dotsIndicator.dataSetObserver
                )
            }
        } else {
            // With no media, both layouts and the plain image frame and card are hidden.
            lnShared.visibility = View.GONE
            lnImage.visibility = View.GONE
            imageFrame.visibility = View.GONE
            imageCard.visibility = View.GONE
        }
        // Documents get a vertical list with a new adapter only when present; otherwise the list
        // is hidden.
        rcvDocument.visibility = if (data.document.isNotEmpty()) View.VISIBLE else View.GONE
        if (data.document.isNotEmpty()){
            rcvDocument.layoutManager = LinearLayoutManager(ctx,RecyclerView.VERTICAL,false)
            rcvDocument.adapter = DocumentsAdapter(data.document)
        }
        // The trim check means a message of only whitespace hides the text view.
        if (data.message.trim().isNotEmpty()) {
            message.visibility = View.VISIBLE
            message.movementMethod = LinkMovementMethod.getInstance()
            // Unsupported takes priority over deleted, and deleted over normal text; each branch
            // sets its own text, colour and font so no earlier styling carries over.
            if (data.is_unsupported) {
                message.text = ctx.getString(R.string.api_limitation)
                // The resource colour int is turned into a hex string with "#" in front and parsed
                // back into a colour int.
                message.setTextColor(Color.parseColor("#${
                    Integer.toHexString(
                        ContextCompat.getColor(
                            ctx,
                            R.color.unsupported_message_color
                        )
                    )
                }"))
                message.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
            } else if (data.is_deleted){
                message.text = ctx.getString(R.string.message_deleted)
                message.setTextColor(ThemeManager.getColorByThemeAttr(ctx,R.attr.filterLabelTextColor,R.color.filterLabelTextColorDefault))
                message.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
            } else {
                // A prepared spannable is preferred; the raw message is used only when it is null.
                message.text = data.messageSpannable ?: data.message
                message.setTextColor(ThemeManager.getColorByThemeAttr(ctx,R.attr.textColor,R.color.textColorDefault))
                message.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            }
        } else {
            message.visibility = View.GONE
        }
        // The profile link is built from the sender's id, name and screen name.
        if (network == NetworkObject.TWITTER_USER) {
            userImage.setOnClickListener {
                IntentScreenActions(ctx).gotoUserProfilePage(
                    mention = Mention(
                        data.from_id,
                        data.from_name,
                        data.fromScreenName
                    )
                )
            }
        }
        // Returning true consumes the long press; the tag is set before branching, whichever
        // action follows.
        message.setOnLongClickListener {
            message.tag = "OnLongClick"
            if (network == NetworkObject.TWITTER_USER &&
                isDMDeleteEnabled) {
                TwitterOptionDialog(ctx,message,data,
                    absoluteAdapterPosition).show()
            } else {
                // The raw data.message is copied even when the view shows the unsupported or
                // deleted placeholder text.
                ClipBoardManager.copy(ctx, data.message, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
            }
            true
        }
        // Fonts for time and the shared label are set again on every bind.
        time.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        sharedPost.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

}
