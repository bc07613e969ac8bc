/*
 * Declares how the app loads who liked a post: a first page for ordinary posts and one for UGC
 * posts, each reporting a count and a list of Liked entries.
 */
package com.zoho.zohosocial.main.posts.model.interactors.likes

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked

import java.util.ArrayList

import org.json.JSONObject

interface LikesInteractor{
    fun fetchPostLikes(socialPost: Any?,type : Int, onSuccess: (like: Int, likedList: ArrayList<Liked>) -> Unit, onFailure: (error: String) -> Unit)
    fun fetchUGCPostLikes(post: Any?, type: Int, onSuccess: (likesCount: Int, likesList: ArrayList<Liked>) -> Unit, onFailure: (error: String) -> Unit)
    /**
     * Loads a later page from the previous page's paging object, which may be null, and a
     * next-page URL.
     */
    fun refetchPostLikes(paging: JSONObject?,nextPageUrl :String, socialPost: Any?,type : Int, onSuccess: (like: Int, likedList: ArrayList<Liked>) -> Unit, onFailure: (error: String) -> Unit)
}
