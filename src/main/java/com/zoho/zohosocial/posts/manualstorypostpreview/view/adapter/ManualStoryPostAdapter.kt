/*
 * Shows a list of social media items as swipeable story cards, each with a picture or video
 * thumbnail, an optional caption, a video duration badge and a copy-caption control. For each
 * page, instantiateItem inflates a card, fills its text and click handlers, then loads the image
 * according to the item's TYPE. Images from external URLs or image file URIs load straight into
 * the card. Video, video file URI and FILE_ID items fetch a bitmap on Dispatchers.IO and then hand
 * display and attaching the page to RunOnUiThread(ctx).safely. Copy state is kept on each
 * SocialMedia object, so a recreated page shows it again.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.view.adapter

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.databinding.MediaStoryImageBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia

import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewPager adapter over the caller's media list. Pages are built and attached here and removed in
 * destroyItem.
 */
class ManualStoryPostAdapter(
    val ctx: Context,
    val media : ArrayList<SocialMedia> = arrayListOf()
): PagerAdapter() {

    /**
     * Stays null until setClipBoardListener is called, and until then taps on the copy row do
     * nothing.
     */
    private var listener: ClipBoardCopyListener? = null

    override fun getCount(): Int {
        return media.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so a plain equality check matches a
     * page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToParent false, because each type branch below decides when the card
        // is added to the container.
        val binding = MediaStoryImageBinding.inflate(inflater,container,false)

        val view : CardView = binding.root

        // Captured by the click handlers, so copy state is written back to this list element and
        // not to a local copy.
        val mediaObj = media[position]

        binding.tvCaption.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)
        binding.tvCopyContent.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

        // Restores copy state from the item, because pages are rebuilt whenever getItemPosition
        // forces a refresh.
        if(mediaObj.isCopied){
            binding.tvCopyContent.text = ctx.resources.getString(R.string.ig_story_copied)
            binding.ivCopy.setImageDrawable(AppCompatResources.getDrawable(ctx,R.drawable.ic_copied))
        }else{
            binding.tvCopyContent.text = ctx.resources.getString(R.string.ig_story_copy_content)
            binding.ivCopy.setImageDrawable(AppCompatResources.getDrawable(ctx,R.drawable.ic_copy_content))
        }
        if(media[position].TYPE == MediaTypes.VIDEO || media[position].TYPE == MediaTypes.VIDEO_FILE_URI || media[position].TYPE == MediaTypes.VIDEO_INTERNAL){
            binding.videoDurationFrame.visibility = View.VISIBLE
            // Durations are read as seconds for every video type except VIDEO_FILE_URI, which
            // already holds milliseconds. A duration of 75 becomes 75000 ms, but a VIDEO_FILE_URI
            // duration of 75000 is used as is.
            val time = if(media[position].TYPE != MediaTypes.VIDEO_FILE_URI){
                TimeUnit.SECONDS.toMillis(media[position].duration.toLong())
            }else{
                media[position].duration.toLong()
            }
            binding.videoDurationLabel.text = DateUtil().millisToTime(time)
        }else{
            binding.videoDurationFrame.visibility = View.GONE
        }

        binding.ivPostImage.setOnClickListener {
            RunOnUiThread(ctx).safely {
                // Both branches open the same preview with a copy of the whole list and the tapped
                // index. Only the image branch catches exceptions from starting the activity.
                if (media[position].TYPE == MediaTypes.VIDEO || media[position].TYPE == MediaTypes.VIDEO_FILE_URI || media[position].TYPE == MediaTypes.VIDEO_INTERNAL) {
                    val intent = Intent(ctx, ImagePreviewActivity::class.java)
                    intent.putExtra("media", ArrayList(media) as Serializable)
                    intent.putExtra("position", position)
                    ctx.startActivity(intent)
                } else {
                    try {
                        val intent = Intent(ctx, ImagePreviewActivity::class.java)
                        intent.putExtra("position", position)
                        intent.putExtra("media", ArrayList(media) as Serializable)
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        binding.lnrCopy.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the tap vibrate even when the user has turned off
            // haptic feedback for the system.
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // The copied state and label change only when a listener is set, and the caption text
            // is handed to it.
            listener?.let{ it.onCopy(mediaObj.caption)
                mediaObj.isCopied = true
                binding.tvCopyContent.text = ctx.resources.getString(R.string.ig_story_copied)
                binding.ivCopy.setImageDrawable(AppCompatResources.getDrawable(ctx,R.drawable.ic_copied))
            }
        }

        val type : Int = media[position].TYPE

        // These types load on the calling thread through Glide's async pipeline, so the card is
        // attached at once, before the image arrives.
        if(type == MediaTypes.EXTERNAL_URL || type == MediaTypes.IMAGE_FILE_URI){
            Glide.with(ctx).load(media[position].src)
                .apply(
                    (RequestOptions()
                        .placeholder(R.drawable.manual_story_placeholder)
                        .error(R.drawable.manual_story_placeholder))
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivPostImage)

            applyCaptionChanges(binding,mediaObj)

            container.addView(view)
        }else if(type == MediaTypes.VIDEO){
            // submit().get() blocks until the bitmap is ready, so the fetch runs on the IO
            // dispatcher and not on the main thread.
            CoroutineScope(Dispatchers.IO).launch {

                try {
                    // Uses the first thumbnail's thumbnailSrc when there is one. If that is null,
                    // or the thumbnail list is empty, it falls back to the item's own src.
                    val thumbUrl : String = if(media[position].mediaThumb.size > 0) {
                        media[position].mediaThumb[0].thumbnailSrc ?: media[position].src
                    }else{
                        media[position].src
                    }

                    MLog.v("MEDIA", "MEDIA ADAPTER ==> $thumbUrl")

                    // Remote video thumbnails need the session's OAuth token in the Authorization
                    // header.
                    val glideUrl = GlideUrl(thumbUrl, LazyHeaders.Builder()
                        .setHeader(APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN+" "+LoginApiManager(ctx).getToken())
                        .build())

                    // override(512) limits decoding to 512 pixels on each side. The decoded bitmap
                    // is then loaded again into the ImageView so that the placeholder and
                    // crossfade still apply.
                    val bitmap = Glide.with(ctx).asBitmap().load(glideUrl)
                        .apply(RequestOptions().override(512))
                        .submit().get()

                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(bitmap)
                            .apply(
                                (RequestOptions()
                                    .placeholder(R.drawable.manual_story_placeholder)
                                    .error(R.drawable.manual_story_placeholder))
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.ivPostImage)

                        applyCaptionChanges(binding,mediaObj)
                    }
                    // The card is attached in a separate posted block after the bitmap is fetched.
                    // If the fetch throws, the catch only prints the error and the card is never
                    // added to the container.
                    RunOnUiThread(ctx).safely {
                        container.addView(view)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }else if (type == MediaTypes.VIDEO_FILE_URI) {

            CoroutineScope(Dispatchers.IO).launch {

                try {
                    val thumbUrl : String = if(media[position].mediaThumb.size > 0) {
                        media[position].mediaThumb[0].thumbnailSrc ?: media[position].src
                    }else{
                        media[position].src
                    }

                    MLog.v("MEDIA", "MEDIA ADAPTER ==> $thumbUrl")

                    // Built but not used; the local thumbnail is loaded directly below
                    GlideUrl(thumbUrl, LazyHeaders.Builder()
                        .setHeader(APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN+" "+LoginApiManager(ctx).getToken()).build())

                    // The thumbnail path is loaded as given, without auth headers.
                    val bitmap = Glide.with(ctx)
                        .asBitmap().load(thumbUrl)
                        .apply(RequestOptions().override(512))
                        .submit().get()

                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(bitmap)
                            .apply(
                                (
                                    RequestOptions()
                                        .placeholder(R.drawable.manual_story_placeholder)
                                        .error(R.drawable.manual_story_placeholder)
                                )
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.ivPostImage)

                        applyCaptionChanges(binding,mediaObj)
                    }
                    RunOnUiThread(ctx).safely {
                        container.addView(view)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }else if (type == MediaTypes.FILE_ID) {
            CoroutineScope(Dispatchers.IO).launch {
                try {

                // The current session's zuid and portal id form the query of the files endpoint
                // URL.
                val zuid = SessionManager(ctx).currentZuid
                val mPortalId = SessionManager(ctx).currentPortalId

                // For a src such as "x?fileId=123", split("=")[1] takes the text between the first
                // and second "=", giving "123" as file_id.
                if(media[position].src.contains("fileId=")){
                    val glideUrl = GlideUrl("${Build(ctx)
                        .baseDomain}/files?prcode=ZR&zuid=$zuid"+
                            "&portal_id=$mPortalId"+
                            "&file_id=${media[position].src.split("=")[1]}",
                        LazyHeaders.Builder()
                            .setHeader(APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN+" ${
                                LoginApiManager(ctx.applicationContext).getToken()}")
                            .build())

                    val bitmap = Glide.with(ctx).asBitmap()
                        .load(glideUrl)
                        .apply(RequestOptions().override(512))
                        .submit()
                        .get()

                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(bitmap)
                            .apply(
                                (RequestOptions()
                                    .placeholder(R.drawable.manual_story_placeholder)
                                    .error(R.drawable.manual_story_placeholder))
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.ivPostImage)
                        applyCaptionChanges(binding,mediaObj)
                    }
                }else {
                    // A FILE_ID src without "fileId=" is loaded as a plain path with no headers.
                    val bitmap = Glide.with(ctx).asBitmap().load(media[position].src)
                        .apply(RequestOptions().override(512))
                        .submit().get()

                    RunOnUiThread(ctx).safely {

                        Glide.with(ctx).load(bitmap)
                            .apply(
                                (RequestOptions()
                                    .placeholder(R.drawable.manual_story_placeholder)
                                    .error(R.drawable.manual_story_placeholder))
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.ivPostImage)
                        applyCaptionChanges(binding,mediaObj)
                    }
                }
                // Runs after either FILE_ID branch, so the card is attached only once its bitmap
                // has been fetched without error.
                RunOnUiThread(ctx).safely {
                    container.addView(view)
                }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }else{
            // Any other type gets no card. The Int key is later ignored by destroyItem because it
            // is not a View.
            return -1
        }
        return view
    }

    /**
     * The caption row is hidden when the caption is empty, so the card has no blank strip.
     */
    private fun applyCaptionChanges(binding: MediaStoryImageBinding, mediaObj: SocialMedia){
        binding.tvCaption.text = mediaObj.caption
        binding.lnrCaption.visibility = if(mediaObj.caption.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only View keys were attached to the container, so any other key has nothing to remove.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if(obj is View) {
            container.removeView(obj)
        }
    }

    /**
     * Only one listener is kept, and each call replaces the one before.
     */
    fun setClipBoardListener(listener : ClipBoardCopyListener){
        this.listener = listener
    }

    interface ClipBoardCopyListener {
        fun onCopy(content : String)
    }

    /**
     * With more than one item, each page takes 0.7 of the pager width so the next card shows at
     * the edge. A single item fills the whole width (1f).
     */
    override fun getPageWidth(position: Int): Float {
        return if(media.size > 1){
            0.7f
        }else{
            1f
        }
    }

    /**
     * POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, which
     * re-reads each item's type, caption and isCopied state.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
