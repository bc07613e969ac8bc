/*
 * Keeps the avatar, name and frame views of one LikesItemBinding row, for showing an Instagram
 * like.
 */
package com.zoho.zohosocial.main.posts.view.likes

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.LikesItemBinding

class VHInstagramLikes(binding:LikesItemBinding):RecyclerView.ViewHolder(binding.root){
    val userImage=binding.userImage
    val userName=binding.userName
    val userFrame=binding.userFrame


}
