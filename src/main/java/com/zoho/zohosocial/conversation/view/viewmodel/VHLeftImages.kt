/*
 * Binds one left-side chat row: avatar, network badge, timestamp, an image carousel or a
 * shared/mentioned-post carousel, a document list and the message text. Each call to setData
 * decides which of these groups are shown from the flags and lists on the ConversationModel. It
 * also wires the long-press and tap actions. Long-presses open an option dialog on the Twitter
 * user network when DM delete is enabled, and otherwise copy the message text.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.dialog.view.TwitterOptionDialog
import com.zoho.zohosocial.databinding.ItemConversationLeftImagesBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.view.adapters.DocumentsAdapter
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import java.util.Locale

/**
 * Holds the views of one conversation row; everything is configured per bind in setData.
 */
class VHLeftImages(binding: ItemConversationLeftImagesBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val userImage: ImageView = binding.userImage
    private val networkIcon: ImageView = binding.networkIcon
    private val imageCard: CardView = binding.imageCard
    private val sharedImageCard: CardView = binding.sharedImageCard
    private val imageFrame: RelativeLayout = binding.imageFrame
    private val sharedImageFrame: RelativeLayout = binding.sharedImageFrame
    val imageViewPager: ViewPager = binding.imageViewPager
    private val sharedImageViewPager: ViewPager = binding.sharedImageViewPager
    private val dotsFrame: FrameLayout = binding.dotsFrame
    private val sharedDotsFrame: FrameLayout = binding.sharedDotsFrame
    private val dotsIndicator: DotsIndicator = binding.dotsIndicator
    private val sharedDotsIndicator: DotsIndicator = binding.sharedDotsIndicator
    private val time: TextView = binding.time
    private val sharedPost: TextView = binding.sharedPost
    private val lnShared: LinearLayout = binding.lnShared
    private val lnImage: LinearLayout = binding.lnImage
    private val message: AppCompatTextView = binding.message
    private val arrow: ImageView = binding.arrow
    private val rcvDocument: RecyclerView = binding.rcvDocument
    /**
     * Assigned at the top of every setData call before either carousel adapter can receive it, so
     * it always refers to the current bind's data.
     */
    private lateinit var listener : ImagesAdapter.onLongClickCallBack
    fun setData(ctx: Context, data: ConversationModel, network: Int, picture: String, isDMDeleteEnabled:Boolean) {
        // Captures this bind's ctx, data and isDMDeleteEnabled; absoluteAdapterPosition is read
        // only when the long-press fires, so it reflects the row's current position.
        listener = object : ImagesAdapter.onLongClickCallBack {
            override fun onLongClick() {
                if (isDMDeleteEnabled) {
                    TwitterOptionDialog(ctx, imageViewPager, data, absoluteAdapterPosition).show()
                }
            }
        }
        networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(network))
        // An empty picture falls back to the model's own image: to_image for SENT messages,
        // from_image for RECEIVED ones; any other type keeps the passed value.
        var fromImage = picture
        if (fromImage.isEmpty()) {
            if (data.messageType == MessageTypes.SENT) {
                fromImage = data.to_image
            } else if (data.messageType == MessageTypes.RECEIVED) {
                fromImage = data.from_image
            }
        }
        val options = RequestOptions()
        options.circleCrop()
        options.error(R.drawable.ic_default_user)
        options.placeholder(R.drawable.ic_blank_circle_placeholder)
        Glide.with(ctx)
            .load(fromImage.replace("http://", "https://", ignoreCase = true))
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(userImage)
        // On the Twitter user network this listener is replaced below, since a view keeps only its
        // last click listener.
        userImage.setOnClickListener {
            MLog.e("MEDIA", data.media.toString())
        }
        // Locale.ROOT keeps upper-casing independent of the device language.
        time.text = data.created_at.uppercase(Locale.ROOT)
        val media = data.media
        if (media.isNotEmpty()) {
            // Plain media goes to the main carousel; Instagram shared posts or story mentions go
            // to the shared carousel with a caption.
            if ((data.is_ig_shared.not() && data.is_ig_mentioned.not())) {
                lnShared.visibility = View.GONE
                lnImage.visibility = View.VISIBLE
                imageFrame.visibility = View.VISIBLE
                imageViewPager.visibility = View.VISIBLE
                imageCard.visibility = View.VISIBLE
                // Dots only make sense with more than one page: one item hides them, three items
                // show them.
                if (media.size == 1) {
                    dotsFrame.visibility = View.GONE
                } else {
                    dotsFrame.visibility = View.VISIBLE
                }
                // Only the Twitter user network gets the long-press callback; other networks pass
                // null.
                imageViewPager.adapter = ImagesAdapter(media, false, if (network == NetworkObject.TWITTER_USER) listener else null)
                // The indicator is bound first, and then its observer is registered so the dot
                // count follows later adapter changes.
                dotsIndicator.setViewPager(imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
            } else {
                lnShared.visibility = View.VISIBLE
                lnImage.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the arrow's space for mentions, so the caption
                // stays aligned.
                arrow.visibility = if (data.is_ig_shared) View.VISIBLE else View.INVISIBLE
                sharedPost.text =
                    if (data.is_ig_shared) ctx.getString(R.string.label_shared_post) else ctx.getString(
                        R.string.label_mentioned_you_in_story
                    )
                sharedImageFrame.visibility = View.VISIBLE
                sharedImageViewPager.visibility = View.VISIBLE
                sharedImageCard.visibility = View.VISIBLE
                // A single media item with an empty src, for example a mention with no image,
                // hides the card, but the adapter is still set below.
                if (media.size == 1 && media[0].src.isEmpty()) {
                    sharedImageCard.visibility = View.GONE
                }
                if (media.size == 1) {
                    sharedDotsFrame.visibility = View.GONE
                } else {
                    sharedDotsFrame.visibility = View.VISIBLE
                }
                sharedImageViewPager.adapter = ImagesAdapter(media,false, if (network == NetworkObject.TWITTER_USER) listener else null)
                sharedDotsIndicator.setViewPager(sharedImageViewPager)
                (sharedImageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    sharedDotsIndicator.dataSetObserver
                )
            }
        } else {
            // With no media both carousel groups are hidden.
            lnShared.visibility = View.GONE
            lnImage.visibility = View.GONE
            imageFrame.visibility = View.GONE
            imageCard.visibility = View.GONE
        }
        val documents = data.document
        // Documents use their own vertical list; a new layout manager and adapter are created on
        // each bind that has documents.
        rcvDocument.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        if (documents.isNotEmpty()) {
            rcvDocument.layoutManager = LinearLayoutManager(
                ctx,
                LinearLayoutManager.VERTICAL,
                false
            )
            rcvDocument.adapter = DocumentsAdapter(data.document)
        }
        // A message of only whitespace hides the text view. This means the unsupported and deleted
        // placeholders below appear only when the raw message is non-blank.
        if (!data.message.trim().isEmpty()) {
            message.visibility = View.VISIBLE
            // Needed so links or clickable spans inside messageSpannable respond to taps.
            message.movementMethod = LinkMovementMethod.getInstance()
            // Unsupported takes precedence over deleted; both show a muted italic placeholder
            // instead of the content.
            if (data.is_unsupported) {
                message.text = ctx.getString(R.string.api_limitation)
                message.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.filterLabelTextColor,
                        R.color.filterLabelTextColorDefault
                    )
                )
                message.typeface = FontsHelper[ctx, FontsConstants.ITALIC_SEMIBOLD]
            } else if (data.is_deleted) {
                message.text = ctx.getString(R.string.message_deleted)
                message.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.filterLabelTextColor,
                        R.color.filterLabelTextColorDefault
                    )
                )
                message.typeface = FontsHelper[ctx, FontsConstants.ITALIC_SEMIBOLD]
            } else {
                // The prepared spannable, which may carry links or styling, is preferred over the
                // plain string.
                message.text =
                    if (data.messageSpannable != null) data.messageSpannable else data.message
                message.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.textColor,
                        R.color.textColorDefault
                    )
                )
                message.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            }
        } else {
            message.visibility = View.GONE
        }
        // Tapping the avatar on the Twitter user network opens the sender's profile, built from
        // the sender's id, name and screen name.
        if (network == NetworkObject.TWITTER_USER) {
            userImage.setOnClickListener {
                IntentScreenActions(ctx).gotoUserProfilePage(
                    null,
                    Mention(data.from_id, data.from_name, data.fromScreenName)
                )
            }
        }
        // The tag is set before either action. Returning true consumes the gesture, so no click is
        // delivered afterward.
        message.setOnLongClickListener {
            message.tag = "OnLongClick"
            // The dialog is anchored to the message view here, and to the image pager on an image
            // long-press.
            if (network == NetworkObject.TWITTER_USER && isDMDeleteEnabled) {
                TwitterOptionDialog(ctx, message, data, absoluteAdapterPosition).show()
            } else {
                // Copies the raw message field, not the spannable or a placeholder shown in its
                // place.
                ClipBoardManager.copy(
                    ctx, data.message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
            }
            true
        }
        // Fonts for time and caption are set on every bind, whichever branch ran above.
        time.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        sharedPost.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
    }
}
