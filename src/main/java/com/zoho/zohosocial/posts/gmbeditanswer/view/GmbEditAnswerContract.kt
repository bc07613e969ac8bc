/*
 * Lists the callbacks the edit-answer presenter needs from its screen: a context, success delivery
 * and the progress toggle.
 */
package com.zoho.zohosocial.posts.gmbeditanswer.view

import android.content.Context

interface GmbEditAnswerContract {
    val myContext: Context
    fun onEditSuccess(commentText:String)
    fun setLoadProgressStatus(isEnabled:Boolean)
}
