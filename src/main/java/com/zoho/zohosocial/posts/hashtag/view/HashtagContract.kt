/*
 * Gives a presenter a context and a way to announce saved columns.
 */
package com.zoho.zohosocial.posts.hashtag.view

import android.content.Context

interface HashtagContract{
    fun sendMonitorBroadcast()
    val myContext: Context
}
