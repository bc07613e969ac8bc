/*
 * Callbacks a reply screen implements; a failure without a message uses the generic default text.
 */
package com.zoho.zohosocial.posts.twitterreply.view

import android.content.Context

interface TwitterReplyContract {
    val myContext: Context
    fun replyTweetSuccess()
    fun replyTweetFailure(error: String = "Something went wrong!!!")
}
