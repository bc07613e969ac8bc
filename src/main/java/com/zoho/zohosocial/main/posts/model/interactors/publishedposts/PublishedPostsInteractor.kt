/*
 * Callback-based contract for loading published posts as view models, fetching more by cursor, and
 * deleting one post; results arrive through onSuccess or onFailure, not return values.
 */
package com.zoho.zohosocial.main.posts.model.interactors.publishedposts

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface  PublishedPostsInteractor{

    fun handlePosts(onSuccess: (postVMsList: ArrayList<ViewModel>, librariesCount: Int) -> Unit,
                    onFailure: (message: String, message2: Int, message3: Int) -> Unit,
                    networkType: Int)

    /**
     * Failure here passes one Int code, unlike handlePosts' two, so each load path needs its own
     * failure handler.
     */
    fun rehandlePosts(
        cursor: String?,
        isUGCPost: Boolean,
        onSuccess: (postVMsList: ArrayList<ViewModel>, librariesCount: Int) -> Unit,
        onFailure: (message: String, code: Int) -> Unit,
        networkType: Int)

    fun deletePost(postId: String,network: String,
                   onSuccess: (message: String) -> Unit,
                   onFailure: (message: String,network: String) -> Unit)

}
