/*
 * Declares loading posts for a keyword and network type: the first call returns posts with an
 * integer cursor, and the second accepts an optional string cursor.
 */
package com.zoho.zohosocial.posts.hashtag.model

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.util.ArrayList

interface HashtagPostsInteractor {
    fun handlePosts(keyword: String = "", networkType: Int, onSuccess: (ArrayList<ViewModel>, cursor: Int) -> Unit, onFailure: (String, cursor: Int) -> Unit)
    fun rehandlePosts(cursor: String? = null, keyword: String = "", networkType: Int, onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String) -> Unit)

}
