/*
 * Contract for fetching likes, taking a nullable post of any type and an integer type.
 */
package com.zoho.zohosocial.main.posts.presenter.likes

interface LikesPresenter {

    fun fetchPostLikes(post: Any?, type: Int)

    fun refetchPostLikes(post: Any?, type: Int)

    fun fetchUGCPostLikes(post: Any?, type: Int)

}
