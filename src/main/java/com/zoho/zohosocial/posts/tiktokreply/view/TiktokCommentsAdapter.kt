package com.zoho.zohosocial.posts.tiktokreply.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.TiktokCommentItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTiktokComment

/**
 * Lists the replies of a TikTok comment; each row is bound by the post-detail comment holder, so
 * like, reply and delete go through the given presenter.
 */
class TiktokCommentsAdapter(
    var tiktokCommentsList: ArrayList<TiktokDetailViewModel>,
    var presenter: Any?,
    var brand: RBrand
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VHTiktokComment(TiktokCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = tiktokCommentsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = tiktokCommentsList[position].tiktokComment ?: return
        (holder as VHTiktokComment).setData(holder.itemView.context,
            ViewModel(ViewModel.TIKTOK_COMMENT, PostModel(NetworkObject.TIKTOK, tikTokComment = comment)), presenter, brand)
    }

    /**
     * The list is copied, so the presenter's own list can keep changing.
     */
    fun updateItems(newList: ArrayList<TiktokDetailViewModel>) {
        tiktokCommentsList = ArrayList(newList)
        notifyDataSetChanged()
    }
}
