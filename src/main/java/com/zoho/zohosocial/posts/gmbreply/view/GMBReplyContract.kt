/*
 * Defines what the reply presenter needs from its screen: a context, a progress toggle, back
 * navigation and delivery of the updated post.
 */
package com.zoho.zohosocial.posts.gmbreply.view

import android.content.Context
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface GMBReplyContract {
    val myContext: Context

    fun setLoadProgressStatus(isEnabled: Boolean)

    fun onBackPressed()

    fun updatePostInMainInstance(post: ViewModel?)
}
