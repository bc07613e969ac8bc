/*
 * Callback contract a quote-retweet screen implements, exposing its context and both result paths.
 */
package com.zoho.zohosocial.posts.twitterquote.view

import android.content.Context

interface TwitterQuoteContract {
    val myContext: Context
    fun quoteRetweetSuccess()
    fun quoteRetweetFailure(error: String = "Something went wrong!!!")
}
