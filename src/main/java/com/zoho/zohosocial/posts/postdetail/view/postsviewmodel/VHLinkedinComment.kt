/*
 * Binds a LinkedIn comment row from the view model's lnComments. It fills the author name, a
 * pretty-printed time, the avatar and the comment text, and collapses long comments to eight lines
 * behind a view-more link. For EXTERNAL_URL media, the image is fetched on a background thread so
 * the card can be sized to the bitmap's aspect ratio before it is shown. Tapping the card opens
 * ImagePreviewActivity with that single image. View changes go through RunOnUiThread(ctx).safely,
 * while the blocking Glide submit().get() runs on a plain Thread.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.LinkedinCommentItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.Serializable

class VHLinkedinComment(binding : LinkedinCommentItemBinding) : RecyclerView.ViewHolder(binding.root){

    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val time: TextView = binding.time
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val statusFrame: LinearLayout = binding.statusFrame
    val mediaCard:CardView = binding.mediaCard
    val image:ImageView = binding.image

    /**
     * When lnComments is null, the name, time, avatar and text keep their previous values. The
     * media card is still hidden, a listener that does nothing is attached, and fonts are
     * reapplied.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?) {
        val lnComments: LNComments? = vm.data?.lnComments
        lnComments?.apply {
            this@VHLinkedinComment.userName.text = this.userName
            // The stored time string is parsed with toLong. Any failure, such as an empty or
            // non-numeric value, leaves the time text empty.
            this@VHLinkedinComment.time.text = try {
                DateUtil().getPrettyDateString(this.time.toLong())
            } catch (e: Exception) {
                ""
            }
            // An empty avatar clears any Glide request still bound to this view, so an earlier
            // load cannot land on a recycled row, then shows the default icon.
            if (this.userImage.isNotEmpty()) {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(this.userImage).apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)).into(this@VHLinkedinComment.userImage)
                }
            } else {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).clear(this@VHLinkedinComment.userImage)
                    this@VHLinkedinComment.userImage.setImageResource(R.drawable.ic_default_user)
                }
            }
            status.text=this.comment

            RunOnUiThread(ctx).safely {

                // Until layout runs, lineCount is not yet known. status.post defers the check
                // until the text has been measured.
                if (comment.isNotEmpty()) {
                    statusFrame.visibility = View.VISIBLE
                    status.visibility = View.VISIBLE
                    status.text = this.comment
                    status.post {
                        // For example, a 12-line comment is capped at 8 lines with view more
                        // shown. A 5-line comment gets unlimited lines and view more is hidden.
                        if (status.lineCount > 8) {
                            status.maxLines = 8
                            viewmore.visibility = View.VISIBLE
                        } else {
                            status.maxLines = Integer.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }
                } else {
                    // An empty comment hides the whole status frame, including the view-more link.
                    statusFrame.visibility = View.GONE
                }
                // Tapping view more expands to the full text and hides the link. The listener is
                // replaced on each bind.
                viewmore.setOnClickListener {
                    status.maxLines = Integer.MAX_VALUE
                    viewmore.visibility = View.GONE
                }
            }

        }
        if(lnComments?.media != null){
            // Only EXTERNAL_URL media shows the card. Any other media type hides it.
            if(lnComments.media?.TYPE == MediaTypes.EXTERNAL_URL){
                mediaCard.visibility = View.VISIBLE
                // Glide's submit().get() blocks until the image is decoded, so it runs off the
                // main thread. If it fails, the trace is printed and the card stays visible
                // without a new bitmap.
                Thread {
                try {
                    val bitmap: Bitmap = Glide.with(ctx).asBitmap().load(lnComments.media?.src)
                        .submit(
                            Target.SIZE_ORIGINAL,
                            Target.SIZE_ORIGINAL
                        ).get()
                    val bmWidth = bitmap.width.toFloat()
                    val bmHeight = bitmap.height.toFloat()
                    // expected height of the image; the width keeps the bitmap's aspect ratio
                    val expectedSize = ctx.resources.getDimension(R.dimen._200sdp)

                    RunOnUiThread(ctx).safely {
                        val params = image.layoutParams
                        // For example, a 1200×800 bitmap with a 400px expected height gives a
                        // width of 1200/800×400 = 600 and a height of 400.
                        params.width=(bmWidth / bmHeight * expectedSize).toInt()
                        params.height= expectedSize.toInt()
                        image.layoutParams=params
                        image.setImageBitmap(bitmap)

                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }
                }.start()
            }else{
                mediaCard.visibility = View.GONE
            }
        }else{
            mediaCard.visibility = View.GONE
        }
        // Builds a one-item SocialMedia list and opens the preview at position 0. For any other
        // media type, or no media, the tap does nothing.
        mediaCard.setOnClickListener {
            if(lnComments?.media?.TYPE == MediaTypes.EXTERNAL_URL){
                val mediaList = ArrayList<SocialMedia>()
                var media = SocialMedia()
                media.src = lnComments.media?.src.toString()
                media.TYPE = MediaTypes.EXTERNAL_URL
                mediaList.add(media)
                val intent = Intent(ctx, ImagePreviewActivity::class.java)
                intent.putExtra("position", 0)
                intent.putExtra("media", mediaList as Serializable)
                ctx.startActivity(intent)
            }
        }

        // Name and time use the semibold font and the comment body uses the regular font, set
        // again on every bind.
        userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }



}
