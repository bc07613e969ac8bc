/*
 * Services the edit presenter needs from its screen: a context, back navigation, refreshing the
 * post, and progress display.
 */
package com.zoho.zohosocial.posts.gmbedit.view

import android.content.Context
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface GMBPostEditContract {
    val myContext: Context
    fun onBackPressed()
    fun updatePostInMainInstance(post: ViewModel)
    fun setLoadProgressStatus(isEnabled: Boolean)
}
