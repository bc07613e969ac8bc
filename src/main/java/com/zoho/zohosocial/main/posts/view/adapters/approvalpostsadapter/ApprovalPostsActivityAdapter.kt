/*
 * Shows a timeline of approval activity entries in a RecyclerView. Each row gets the actor's
 * avatar, a localized description picked by entry type and status, a formatted time, an optional
 * comment and a thumbnail of the first attached file. New lists go through updateItems, which
 * copies the list and sends it to a conflated actor. The actor diffs it against activityList off
 * the main thread, then dispatchItems applies the diff and swaps the list contents on the main
 * thread. ctx is set in onCreateViewHolder and read by every bind and click, so binding depends on
 * at least one holder having been created first.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ApprovalPostsActivityItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import java.io.ByteArrayOutputStream
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

/**
 * activityList is the list the adapter reads positions from; dispatchItems refills this same
 * instance in place rather than assigning a new one.
 */
class ApprovalPostsActivityAdapter(
    private var activityList:ArrayList<ApprovalPostActivityModel>
) : RecyclerView.Adapter<ApprovalPostsActivityAdapter.MyViewHolder>() {

    /**
     * Views are pulled out of the binding once per holder, so onBindViewHolder reads fields
     * instead of looking views up on every bind.
     */
    class MyViewHolder(binding: ApprovalPostsActivityItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val commentIcon: ImageView = binding.imgcommentIcon
        val userImage: ImageView = binding.imgUser
        val description: TextView = binding.txtDescription
        val commentedTime: TextView = binding.txtTime
        val comment: TextView = binding.txtComment
        val commentFrame: RelativeLayout = binding.commentFrame
        val mediaCard: CardView = binding.mediaCard
        val moreMediaCard: CardView = binding.moreMediaCard
        val image: ImageView = binding.image
        val moreImage: ImageView = binding.moreImage
        val moreCount: TextView = binding.txtCount
        /**
         * Hidden on the last row by onBindViewHolder and shown on all others.
         */
        val commentIndicator: TextView = binding.commentIndicator
    }


    /**
     * Taken from the parent in every onCreateViewHolder call, so it always holds the context of
     * the parent of the most recently created holder.
     */
    lateinit var ctx: Context

    /**
     * Overwritten on each inflation; each holder keeps its own view references, so this field only
     * ever points at the last inflated row.
     */
    private lateinit var mBinding: ApprovalPostsActivityItemBinding
    /**
     * Set by updateItemsInternal to the most recent diff result.
     */
    lateinit var diffResult: DiffUtil.DiffResult

    /**
     * Conflated capacity keeps only the newest unread list: if lists A, B and C are sent while an
     * earlier diff is still running, only C is diffed next. GlobalScope has no dispatcher of its
     * own, so the actor runs on Dispatchers.Default and calculateDiff stays off the main thread.
     * The channel is never closed, so the actor lives for the whole process.
     */
    @ExperimentalCoroutinesApi
    private val eventActor = GlobalScope.actor<ArrayList<ApprovalPostActivityModel>>(
        capacity = Channel.CONFLATED
    ) {
        // Lists are handled one at a time in arrival order; the next is read only after
        // updateItemsInternal returns.
        for (event in channel) {
            updateItemsInternal(event)
        }
    }

    /**
     * Compares two activity lists for DiffUtil, matching entries by approvalId.
     */
    class PostsDiffCallback(
        var oldList:ArrayList<ApprovalPostActivityModel>,
        var newList:ArrayList<ApprovalPostActivityModel>) : DiffUtil.Callback(){
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Entries with equal approvalId count as the same row, so a reordered entry becomes a
            // move instead of a remove plus an insert.
            return oldList[oldItemPosition].approvalId == newList[newItemPosition].approvalId
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * DiffUtil only asks for a payload when items match but their contents differ, and
         * areContentsTheSame below never reports a difference, so this is not reached.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

        /**
         * Always true, so a row whose approvalId survives is never reported as changed. Only
         * inserts, removals and moves are dispatched, and edits to other fields of such an entry
         * do not rebind its row through the diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

    }

    @ExperimentalCoroutinesApi
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        ctx = parent.context
        // attachToParent is false because RecyclerView attaches the row view itself.
        mBinding = ApprovalPostsActivityItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return activityList.size
    }

    @ExperimentalCoroutinesApi
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Holders are recycled, so the optional parts are reset to hidden here; the branches below
        // show only what the current entry needs.
        holder.commentFrame.visibility = View.GONE
        holder.mediaCard.visibility = View.GONE
        holder.moreMediaCard.visibility = View.GONE

        // The connector is hidden only on the last row; with 5 entries, position 4 hides it and
        // positions 0 to 3 show it.
        holder.commentIndicator.visibility = if(position == itemCount-1)View.GONE else View.VISIBLE

        // Builds the avatar request on an IO coroutine and then hands it to Glide on the UI
        // thread. The URL appends the entry's zuId as the ID parameter of contactsUrl, and the
        // Authorization header is OAUTHTOKEN, a space, then the token.
        CoroutineScope(Dispatchers.IO).launch {
            // The position is read from the holder when the coroutine runs, not taken from the
            // position argument.
            val url =
                "${Build(ctx).contactsUrl}&ID=${activityList[holder.adapterPosition].zuId}"
            val imgUrl: GlideUrl = GlideUrl(
                url,
                LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                    )
                    .build()
            )
            // Glide's into(ImageView) has to be called on the main thread. A blank circle shows
            // while loading, the default user icon shows on error, and the image is cropped to a
            // circle.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(imgUrl)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .transition(withCrossFade()).into(holder.userImage)
            }
        }

        // Each branch sets the row icon and returns a string resource filled with "You" when the
        // entry's zuId equals the session's current zuid, and with the entry's userName otherwise.
        // The result is parsed as HTML below, so the resources can carry markup.
        val activityDescription = when {
            activityList[holder.adapterPosition].type ==ApprovalCommentType.SENT_FOR_APPROVAL -> {

                holder.commentIcon.setImageResource(R.drawable.ic_send_rounded)

                ctx.resources.getString(R.string.approval_post_comment_type_one,
                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                        "You"
                    }else{
                        activityList[holder.absoluteAdapterPosition].userName
                    }
                )
            }
            // For status changes, description holds JSON with statusType and, for rejections,
            // message.
            activityList[holder.adapterPosition].type == ApprovalCommentType.APPROVAL_STATUS_CHANGE -> {

                    val description = activityList[holder.adapterPosition].description

                    val statusMap = HashMap<String,Any>()

                    // Parsing into an untyped map makes Gson return JSON numbers as Double, which
                    // is why statusType is cast to Double and then converted with toInt:
                    // {"statusType":2} gives 2.0, then 2.
                    val statusData = Gson().fromJson(description, statusMap.javaClass)

                    // A missing or non-numeric statusType makes this cast throw, and binding stops
                    // for the row.
                    val statusCode = statusData["statusType"] as Double
                    // A statusType matching none of the known constants gives an empty
                    // description.
                    when {
                        statusCode.toInt() == ApprovalPostStatusType.APPROVED -> {
                            holder.commentIcon.setImageResource(
                                R.drawable.ic_approved
                            )
                                ctx.resources.getString(R.string.approval_post_comment_type_two_app,
                                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                                        "You"
                                    }else{
                                        activityList[holder.absoluteAdapterPosition].userName
                                    })
                        }
                        // A rejection shows its message in the comment frame, but only when the
                        // message is non-empty. A missing message key makes the String cast throw.
                        statusCode.toInt() == ApprovalPostStatusType.REJECTED -> {
                            holder.commentIcon.setImageResource(
                                R.drawable.ic_reject_red_rounded
                            )
                                val rejectMsg = statusData["message"] as String
                                if(rejectMsg.isNotEmpty()){
                                    holder.commentFrame.visibility = View.VISIBLE
                                    holder.comment.text = rejectMsg
                                }

                            ctx.resources.getString(R.string.approval_post_comment_type_two_rej,
                                if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                                    "You"
                                }else{
                                    activityList[holder.absoluteAdapterPosition].userName
                                })
                        }
                        // Under review and yet to review share one format string, filled with the
                        // user and the matching status label.
                        statusCode.toInt() == ApprovalPostStatusType.UNDER_REVIEW -> {
                            holder.commentIcon.setImageResource(
                                R.drawable.ic_status_change
                            )
                                ctx.resources.getString(R.string.approval_post_comment_type_two,
                                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                                        "You"
                                    }else{
                                        activityList[holder.absoluteAdapterPosition].userName
                                    },
                                    ctx.resources.getString(R.string.lbl_approval_posts_status_under_review))
                        }
                        statusCode.toInt() == ApprovalPostStatusType.YET_TO_REVIEW -> {
                            holder.commentIcon.setImageResource(
                                R.drawable.ic_status_change
                            )
                                ctx.resources.getString(R.string.approval_post_comment_type_two,
                                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                                        "You"
                                    }else{
                                        activityList[holder.absoluteAdapterPosition].userName
                                    },
                                    ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review))
                        }
                        statusCode.toInt() == ApprovalPostStatusType.PUBLISHED -> {
                            holder.commentIcon.setImageResource(
                                R.drawable.ic_status_change
                            )
                                ctx.resources.getString(R.string.approval_post_comment_type_seven,
                                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                                        "You"
                                    }else{
                                        activityList[holder.absoluteAdapterPosition].userName
                                    })
                        }
                        else -> ""
                    }

            }
            // For comments, the entry's description is the comment body, shown in the comment
            // frame when non-empty.
            activityList[holder.adapterPosition].type == ApprovalCommentType.APPROVAL_POST_COMMENT -> {
                holder.commentIcon.setImageResource(R.drawable.ic_comment_rounded
                )

                if(activityList[holder.adapterPosition].description.isNotEmpty()){
                    holder.commentFrame.visibility = View.VISIBLE
                    holder.comment.text = activityList[holder.adapterPosition].description
                }

                ctx.resources.getString(R.string.approval_post_comment_type_three,
                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                        "You"
                    }else{
                        activityList[holder.absoluteAdapterPosition].userName
                    })
            }
            activityList[holder.adapterPosition].type == ApprovalCommentType.APPROVAL_POST_CONTENT_EDITED -> {
                holder.commentIcon.setImageResource(R.drawable.ic_edit_rounded
                )
                ctx.resources.getString(R.string.approval_post_comment_type_four,
                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                        "You"
                    }else{
                        activityList[holder.absoluteAdapterPosition].userName
                    })
            }
            activityList[holder.adapterPosition].type == ApprovalCommentType.APPROVAL_POST_DRAFTED -> {
                holder.commentIcon.setImageResource(R.drawable.ic_send_rounded)
                ctx.resources.getString(R.string.approval_post_comment_type_six,
                    if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                        "You"
                    }else{
                        activityList[holder.absoluteAdapterPosition].userName
                    })
            }
                else -> {
                    // Any type not listed above falls back to the same text as SENT_FOR_APPROVAL,
                    // and the icon is left unset.
                    ctx.resources.getString(R.string.approval_post_comment_type_one,
                        if(activityList[holder.absoluteAdapterPosition].zuId == SessionManager(ctx).currentZuid){
                            "You"
                        }else{
                            activityList[holder.absoluteAdapterPosition].userName
                        })
                }
            }

        // Legacy mode turns block-level tags into line breaks around paragraphs.
        holder.description.text = HtmlCompat.fromHtml(activityDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // time is converted to Long and formatted by DateUtil with the current context.
        holder.commentedTime.text = DateUtil().getScheduledPostTimeString(activityList[holder.adapterPosition].time.toLong(),ctx)


        // Only the first file is ever shown as a thumbnail. More than one file switches to the
        // second card with a count of the rest.
        if(activityList[holder.adapterPosition].media.isNotEmpty()){

            val media = activityList[holder.adapterPosition].media

            val singleFile = media.first()

            // One file uses mediaCard. Otherwise moreMediaCard shows "+N" with N = size − 1, so 4
            // files show "+3".
            if(media.size == 1){
                holder.mediaCard.visibility = View.VISIBLE

                CoroutineScope(Dispatchers.IO).launch {

                    // Sources containing the ViewProfilePicture fileId marker are fetched again:
                    // the text after the marker becomes file_id in a files URL on baseDomain. The
                    // URL carries the session's zuid and portal id, and the request sends the
                    // token header.
                    if(singleFile.src.contains("ViewProfilePicture.do?fileId=")){
                        // The split keeps the part after the first marker;
                        // "a/ViewProfilePicture.do?fileId=XYZ" yields "XYZ". Index 1 always exists
                        // because the source contains the marker.
                        val fileId = singleFile.src.split("ViewProfilePicture.do?fileId=")?.get(
                            1
                        )
                        var currentPortalId = SessionManager(ctx).currentPortalId
                        var zuid = SessionManager(ctx).currentZuid
                        var downloadUrl =
                            "${Build(ctx).baseDomain}/files?prcode=ZR&zuid=${zuid}&portal_id=${currentPortalId}&file_id=${fileId}"

                        val imgUrl: GlideUrl = GlideUrl(downloadUrl,
                            LazyHeaders.Builder().setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            ).build()
                        )

                        // get() blocks until the full-size bitmap has downloaded, so this call has
                        // to stay on the IO coroutine and off the main thread. A failed download
                        // throws here, and nothing is loaded into the image.
                        val bm = Glide.with(ctx).asBitmap().load(imgUrl).apply(RequestOptions()).into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get()

                        val stream = ByteArrayOutputStream()

                        // The bitmap is re-encoded as JPEG at quality 30 and decoded back, which
                        // gives a lossier copy with the same pixel dimensions.
                        bm.compress(Bitmap.CompressFormat.JPEG, 30, stream)

                        val byteArray = stream.toByteArray()

                        val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(compressedBitmap)
                                .apply(RequestOptions().centerCrop())
                                .transition(withCrossFade())
                                .into(holder.image)
                        }
                    }else{
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(singleFile.src.replace("http://","https://"))
                                .apply(RequestOptions())
                                .transition(withCrossFade())
                                .into(holder.image)
                        }
                    }
                }

            }else{
                // Mirrors the single-file path, but the thumbnail goes into moreImage.
                holder.moreMediaCard.visibility = View.VISIBLE
                holder.moreCount.text = "+${activityList[holder.adapterPosition].media.size-1}"
                CoroutineScope(Dispatchers.IO).launch {

                    if(singleFile.src.contains("ViewProfilePicture.do?fileId=")){
                        val fileId = singleFile.src.split("ViewProfilePicture.do?fileId=")?.get(
                            1
                        )
                        var currentPortalId = SessionManager(ctx).currentPortalId
                        var zuid = SessionManager(ctx).currentZuid
                        var downloadUrl =
                            "${Build(ctx).baseDomain}/files?prcode=ZR&zuid=${zuid}&portal_id=${currentPortalId}&file_id=${fileId}"

                        val imgUrl: GlideUrl = GlideUrl(downloadUrl,
                            LazyHeaders.Builder().setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            ).build()
                        )

                        val bm = Glide.with(ctx).asBitmap().load(imgUrl).apply(RequestOptions()).into(
                            Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

                        val stream = ByteArrayOutputStream()

                        bm.compress(Bitmap.CompressFormat.JPEG, 30, stream)

                        val byteArray = stream.toByteArray()

                        val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(compressedBitmap)
                                .apply(RequestOptions().centerCrop())
                                .transition(withCrossFade())
                                .into(holder.moreImage)
                        }
                    }else{
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(singleFile.src.replace("http://","https://"))
                                .apply(RequestOptions())
                                .transition(withCrossFade())
                                .into(holder.moreImage)
                        }
                    }
                }
            }
        }

        // Tapping the card opens ImagePreviewActivity at position 0 with the entry's whole media
        // list. Any exception, including a failed Serializable cast, is printed and the tap does
        // nothing.
        holder.mediaCard.setOnClickListener { RunOnUiThread(ctx).safely{
            try {
                val intent = Intent(ctx, ImagePreviewActivity::class.java)
                intent.putExtra("position", 0)
                intent.putExtra("media", activityList[holder.adapterPosition].media as Serializable)
                ctx.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } }

        // Opens the same preview as the single-media card, again starting at the first file.
        holder.moreMediaCard.setOnClickListener {
            RunOnUiThread(ctx).safely {
                try {
                    // preview media
                    val intent = Intent(ctx, ImagePreviewActivity::class.java)
                    intent.putExtra("position", 0)
                    intent.putExtra(
                        "media",
                        activityList[holder.adapterPosition].media as Serializable
                    )
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Typefaces are set again on every bind, so recycled rows always get the same fonts.
        holder.description.typeface = FontsHelper.get(
            ctx,FontsConstants.REGULAR
        )

        holder.commentedTime.typeface = FontsHelper.get(
            ctx,FontsConstants.SEMIBOLD
        )

        holder.comment.typeface = FontsHelper.get(
            ctx,FontsConstants.REGULAR
        )

        holder.moreCount.typeface = FontsHelper.get(
            ctx,FontsConstants.REGULAR
        )
    }


    @ExperimentalCoroutinesApi
    fun updateItems(newList:ArrayList<ApprovalPostActivityModel>){
        val list = ArrayList<ApprovalPostActivityModel>()
        list.addAll(newList)
        eventActor.trySend(list).isSuccess
    }

    @ExperimentalCoroutinesApi
    fun updateItemsInternal(newList: ArrayList<ApprovalPostActivityModel>) {
        diffResult = DiffUtil.calculateDiff(PostsDiffCallback(activityList, newList))
        dispatchItems(newList,diffResult)
    }


    /**
     * Applies a computed diff on the main thread. The notifications only schedule work, and
     * RecyclerView rebinds on a later layout pass, after the list below has been refilled in the
     * same block.
     */
    fun dispatchItems(newList: ArrayList<ApprovalPostActivityModel>,
                              diffResult: DiffUtil.DiffResult
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            diffResult.dispatchUpdatesTo(this@ApprovalPostsActivityAdapter)
            // Refilling the existing ArrayList keeps the instance that getItemCount and
            // onBindViewHolder read.
            activityList.clear()
            activityList.addAll(newList)
        }
    }




}
