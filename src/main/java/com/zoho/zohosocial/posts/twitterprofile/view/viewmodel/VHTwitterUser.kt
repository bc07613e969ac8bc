/*
 * Caches the views of one user row from TwitterFollowingItemBinding so an adapter can fill the
 * image, names, description and verified icon, and toggle the follow and following buttons,
 * without repeated lookups.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.viewmodel

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.TwitterFollowingItemBinding

class VHTwitterUser(binding: TwitterFollowingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val userImage: ImageView = binding.userImage
    val userName: TextView = binding.userName
    val screenName: TextView = binding.screenName
    val followButton: TextView = binding.followButton
    val followingButton: TextView = binding.followingButton
    val description:TextView = binding.description
    val verifiedIcon:ImageView = binding.verifiedIcon
}
