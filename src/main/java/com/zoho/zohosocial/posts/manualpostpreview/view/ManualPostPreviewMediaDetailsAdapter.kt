/*
 * Shows one row per network id in networksList, each with the network's icon and how many images
 * and videos the post carries. The counts come from postData.medias, regrouped by media TYPE on
 * every bind. TikTok rows skip that count and show a fixed video count of one. ctx must be a
 * ManualPostPreviewActivity, because binding casts it to load fonts.
 */
package com.zoho.zohosocial.posts.manualpostpreview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ManualPostPreviewMediaCountItemBinding
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData

/**
 * The row count follows networksList alone. postData is shared by every row, so all non-TikTok
 * rows show the same numbers.
 */
class ManualPostPreviewMediaDetailsAdapter(

    var ctx: Context,
    var networksList: ArrayList<Int> = arrayListOf(),
    var postData: ManualPostData

) : RecyclerView.Adapter<ManualPostPreviewMediaDetailsAdapter.ViewHolder>() {

    class ViewHolder(binding: ManualPostPreviewMediaCountItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val imgNetwork = binding.imgNetwork
        var imgIcon = binding.imgImgIcon
        var txtImgCount = binding.txtImgCount
        val lineDivider = binding.lineDivider
        val txtVideoCount = binding.txtVideoCount
        val videoIcon = binding.imgVideoIcon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ManualPostPreviewMediaCountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return networksList.size
    }

    /**
     * Example: medias holding two IMAGE_FILE_URI items and one VIDEO gives an image count of 2, a
     * video count of 1, and a visible divider. With images only, the video group and the divider
     * are set to GONE.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (networksList[position] != NetworkObject.TIKTOK) {
            val imgCount = getImageCount()
            val videoCount = getVideoCount()
            if (imgCount > 0) {
                holder.imgIcon.visibility = VISIBLE
                holder.txtImgCount.visibility = VISIBLE
                holder.txtImgCount.text = imgCount.toString()
            } else {
                holder.imgIcon.visibility = GONE
                holder.txtImgCount.visibility = GONE
            }

            if (videoCount > 0) {
                holder.videoIcon.visibility = VISIBLE
                holder.txtVideoCount.visibility = VISIBLE
                holder.txtVideoCount.text = videoCount.toString()
            } else {
                holder.videoIcon.visibility = GONE
                holder.txtVideoCount.visibility = GONE
            }

            // The divider separates the two groups, so it shows only when both the image and video
            // groups are visible.
            if (imgCount > 0 && videoCount > 0) {
                holder.lineDivider.visibility = VISIBLE
            } else {
                holder.lineDivider.visibility = GONE
            }
        } else {
            holder.imgIcon.visibility = GONE
            holder.txtImgCount.visibility = GONE
            holder.lineDivider.visibility = GONE
            // This value is written as-is and does not depend on postData's media.
            holder.txtVideoCount.text = "1"
        }

        holder.imgNetwork.setImageResource(ResourceManager.getConnectIcon(networksList[position]))

        // The cast throws ClassCastException when ctx is any other kind of Context.
        holder.txtImgCount.typeface = FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR)
        holder.txtVideoCount.typeface = FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR)
    }

    private fun getImageCount(): Int {
        // FILE_ID and EXTERNAL_URL items count as images here. A TYPE listed in neither this
        // filter nor the video filter is counted nowhere.
        return postData.medias.filter { it.TYPE == MediaTypes.IMAGE_FILE_URI || it.TYPE == MediaTypes.FILE_ID || it.TYPE == MediaTypes.EXTERNAL_URL }.size
    }

    private fun getVideoCount(): Int {
        // The five video types are summed together, so the row shows one combined video count.
        return postData.medias.filter { it.TYPE == MediaTypes.VIDEO || it.TYPE == MediaTypes.VIDEO_INTERNAL || it.TYPE == MediaTypes.VIDEO_FILE_URI || it.TYPE == MediaTypes.VIDEO_GIF || it.TYPE == MediaTypes.VIDEO_LINK }.size
    }

}
