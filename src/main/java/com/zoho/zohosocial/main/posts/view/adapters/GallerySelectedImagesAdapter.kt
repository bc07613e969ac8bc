/*
 * Shows each picked image in a card whose width comes from the bitmap's aspect ratio at a fixed
 * 380 height, loads the file with Glide and lets the user remove it. onCreateViewHolder stores the
 * context that binding later uses for animations, display metrics and Glide. Each bind bounces the
 * card, clamps the width between bounds derived from the screen, and wires a remove button that
 * edits imagesList in place before notifying the adapter.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.image.PixelsManager
import com.zoho.zohosocial.databinding.RecyclerComposeImagesBinding
import com.zoho.zohosocial.main.posts.model.imagepicker.Image
import java.io.File

/**
 * The ArrayList passed in is the same object that removeAt changes, so removals here also show in
 * the caller's list.
 */
class GallerySelectedImagesAdapter(private var imagesList: ArrayList<Image> = ArrayList(), var instance: Any? = null) : RecyclerView.Adapter<GallerySelectedImagesAdapter.MyViewHolder>() {

    lateinit var ctx: Context
    private lateinit var mBinding: RecyclerComposeImagesBinding

    class MyViewHolder(var binding: RecyclerComposeImagesBinding) : RecyclerView.ViewHolder(binding.root) {

        val selectedImageView: ImageView = binding.selectedImageView
        val card: CardView = binding.card
        val removeImage: FrameLayout = binding.removeimage
        val imageEditFrame: FrameLayout = binding.imageEditFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // Set here because onBindViewHolder and the remove handler both read ctx, which is a
        // lateinit that throws if it is read before it is set.
        ctx = parent.context
        mBinding = RecyclerComposeImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int = imagesList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reset on every bind, so a recycled holder also comes back with the edit frame hidden.
        holder.imageEditFrame.visibility = View.GONE
        // A new animation is loaded on each bind, so a card bounces again whenever it is rebound,
        // for example after notifyItemChanged.
        val myAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)

        val interpolator = MyBounceInterpolator(0.2, 20.0)

        myAnim.interpolator = interpolator

        holder.card.startAnimation(myAnim)
        val displaymetrics = ctx.resources.displayMetrics
        // Integer arithmetic: on a screen 1080 pixels wide this gives 1080 - 216 = 864.
        val maxWidth = displaymetrics.widthPixels - displaymetrics.widthPixels / 5
        // Dividing by 2.5 makes this a Double: 1080 gives 1080 - 432.0 = 648.0, which toInt
        // truncates later.
        val minWidth = displaymetrics.widthPixels - displaymetrics.widthPixels / 2.5

        try {
            // Width over height. If the bitmap is null, the safe-call chain yields null and the
            // next line's !! throws, so the catch skips both sizing and image loading.
            val ratio = imagesList[holder.absoluteAdapterPosition].bitmap?.width?.toFloat()?.div(imagesList[holder.absoluteAdapterPosition].bitmap?.height?.toFloat()!!)

            // Scales the 380 height by the ratio: a ratio of 1.5 gives 570, and a ratio of 0.75
            // gives 285.
            val width = (ratio!! * 380).toInt()

            val finalWidth: Int

            // Clamp the card width (in dp) between the minimum and maximum allowed widths
            when {
                // A width that is too narrow is replaced by half the screen (540 of 1080 pixels,
                // converted), not by minWidth itself.
                width < PixelsManager().convertPixelsToDp(minWidth.toInt(), ctx) -> {
                    finalWidth = PixelsManager().convertPixelsToDp(displaymetrics.widthPixels - displaymetrics.widthPixels / 2, ctx)
                }
                width >= PixelsManager().convertPixelsToDp(maxWidth, ctx) -> {
                    finalWidth = PixelsManager().convertPixelsToDp(maxWidth, ctx)
                }
                else -> {
                    finalWidth = width
                }
            }

            val viewWidth = PixelsManager().convertDpToPixel(finalWidth, ctx)

            holder.card.layoutParams.width = viewWidth

            // The height stays at 380 whatever the ratio, the same base that the width was scaled
            // from.
            holder.card.layoutParams.height = PixelsManager().convertDpToPixel(380, ctx)
            holder.selectedImageView.layoutParams.width = viewWidth

            holder.selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(380, ctx)

            val options = RequestOptions().centerCrop()

            // centerCrop fills the view that was just sized. The image is loaded from filePath,
            // not from the bitmap that was used for sizing.
            Glide.with(ctx).load(Uri.fromFile(File(imagesList[holder.absoluteAdapterPosition].filePath))).apply(options).into(holder.selectedImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The position is read when the click happens, not when the card was bound, so it follows
        // any moves since binding.
        holder.removeImage.setOnClickListener {
            imagesList.removeAt(holder.absoluteAdapterPosition)
            val animSlideDown = AnimationUtils.loadAnimation(ctx, R.anim.scale_down)

            holder.card.startAnimation(animSlideDown)
            notifyItemRemoved(holder.absoluteAdapterPosition)

            try {
                // Rebinds the card after the removed position so it runs sizing and the bounce
                // again; the try keeps an exception here inside the click handler.
                notifyItemChanged(holder.absoluteAdapterPosition + 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
