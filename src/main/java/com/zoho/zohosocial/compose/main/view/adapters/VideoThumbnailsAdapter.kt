/*
 * Shows a video's thumbnail choices in a RecyclerView, with two row layouts chosen by each item's
 * type. An ADD_OPTION row opens an add-options dialog. Every other row loads its image with Glide
 * and shows a selected or unselected marker. The adapter keeps a single selection inside
 * thumbnailList itself. Tapping an unselected image clears every other isSelected flag, marks the
 * tapped item, redraws all rows and reports the item to the host activity's
 * thumbnailChangeListener. Both click paths cast ctx to CustomThumbnailChooserActivity, so the
 * adapter needs that activity as its host.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.customthumbnail.CustomThumbnailChooserActivity
import com.zoho.zohosocial.compose.dialogs.CustomThumbnailAddOptionsFragment
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.databinding.ComposeVideoThumbnailAddItemBinding
import com.zoho.zohosocial.databinding.ComposeVideoThumbnailImagesItemBinding

class VideoThumbnailsAdapter (var thumbnailList: ArrayList<VideoThumbnailModel> = arrayListOf()):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so it is ready before any bind, because binding
     * and both click handlers use it.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        // getItemViewType returns the model's type, so any type other than ADD_OPTION falls
        // through to the image row layout.
        return if (viewType == VideoThumbnailModel.ADD_OPTION) {
            val binding = ComposeVideoThumbnailAddItemBinding.inflate(LayoutInflater.from(ctx),
                parent, false)
            VHAdd(binding)
        } else {
            val binding = ComposeVideoThumbnailImagesItemBinding.inflate(LayoutInflater.from(ctx),
                parent, false)
            VHThumbnail(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHAdd) {
            holder.crdAdd.setOnClickListener {
                val imghandlerDialogFragment = CustomThumbnailAddOptionsFragment()
                val bundle = Bundle()
                // The dialog reads the activity's upload permission and path from its arguments,
                // under the keys ISUPLOADALLOWED and PATH.
                bundle.putBoolean("ISUPLOADALLOWED", (ctx as CustomThumbnailChooserActivity).isUploadImageAllowed)
                bundle.putString("PATH", (ctx as CustomThumbnailChooserActivity).path)
                imghandlerDialogFragment.arguments = bundle
                imghandlerDialogFragment.show(
                    (ctx as CustomThumbnailChooserActivity).supportFragmentManager,
                    "CUSTOMTHUMBNAIL_ADD_DIALOG"
                )
            }
        } else if (holder is VHThumbnail) {
            Glide.with(ctx).load(thumbnailList[position].thumbnailSrc).into(holder.thumbnailview);

           // Both markers are set on every bind, because a recycled holder keeps the visibility
           // left by the item it showed before.
           if (thumbnailList[position].isSelected){
                holder.imgselectedView.visibility = View.VISIBLE
                holder.imgUnselectedView.visibility = View.GONE
           }else{
               holder.imgUnselectedView.visibility = View.VISIBLE
               holder.imgselectedView.visibility = View.GONE
            }

            // An uploaded-image item can be hidden. Its card is then set to zero width and height
            // so it takes no space, and canShow restores the card to 100sdp by 80sdp.
            if (thumbnailList[position].type==VideoThumbnailModel.EXT_IMAGE_UPLOAD){
                if (thumbnailList[position].canShow){
                    holder.crdThumbnail.visibility = View.VISIBLE
                    val rllWidgetParams =
                        holder.crdThumbnail.layoutParams

                    rllWidgetParams.width = ctx.resources.getDimension(R.dimen._100sdp).toInt()
                    rllWidgetParams.height = ctx.resources.getDimension(R.dimen._80sdp).toInt()
                    holder.crdThumbnail.layoutParams = rllWidgetParams
                }else{
                    holder.crdThumbnail.visibility = View.GONE
                    val rllWidgetParams =
                        holder.crdThumbnail.layoutParams

                    rllWidgetParams.width = 0
                    rllWidgetParams.height = 0
                    holder.crdThumbnail.layoutParams = rllWidgetParams
                }
            }

            holder.crdThumbnail.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so it still points at the right item if rows have moved since.
                val pos = holder.adapterPosition
              // If the list is [A selected, B] and B is tapped, A becomes false and B true.
              // Tapping an already selected item changes nothing but still notifies the listener.
              if (thumbnailList[pos].isSelected.not()){
                  thumbnailList.forEach {
                      if (it.isSelected){
                          it.isSelected = false
                      }
                  }
                  thumbnailList[pos].isSelected = true
               }
                // Every row is redrawn, because the row that was selected before can be anywhere
                // in the list.
                notifyItemRangeChanged(0,itemCount)

             (ctx as CustomThumbnailChooserActivity).thumbnailChangeListener.onThumbnailChange(thumbnailList[pos])

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return thumbnailList[position].type
    }

    override fun getItemCount(): Int {
        return thumbnailList.size
    }

    class VHThumbnail(binding: ComposeVideoThumbnailImagesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val crdThumbnail = binding.card
        val thumbnailview = binding.imgThumbnail
        val imgselectedView = binding.imgSelected
        val imgUnselectedView = binding.imgUnSelected
    }

    class VHAdd(binding: ComposeVideoThumbnailAddItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val crdAdd = binding.crdAdd
    }
}
