/*
 * Defines what the publishing settings screen must provide: result callbacks for sync, pause and
 * resume, the chosen shortener type, loading display, and a Context.
 */
package com.zoho.zohosocial.settings.publishing.view

import android.content.Context

interface PublishingContract {
    fun brandSyncSuccess()
    /**
     * When a caller omits the error, it defaults to a fixed message.
     */
    fun brandSyncFailure(error: Any? = "Something went wrong!!!")
    fun pausePostsSuccess()
    fun pausePostsFailure(error: String)
    fun resumePostsSuccess()
    fun resumePostsFailure(error: String)
    fun updateShortenType(type: String)
    fun showLoading()
    fun hideLoading()

    val myContext: Context
}
