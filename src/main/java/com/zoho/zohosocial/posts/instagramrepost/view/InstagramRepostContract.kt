/*
 * The view side of reposting supplies a Context, toggles a loader, and shows status messages, post
 * responses and drafts.
 */
package com.zoho.zohosocial.posts.instagramrepost.view

import android.content.Context

import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList

interface InstagramRepostContract {
    /**
     * Called while the presenter is being constructed, so it must already return a usable Context
     * at that moment.
     */
    fun getMyContext(): Context
    fun showLoader()
    fun hideLoader()
    fun openPostStatusDialog(message: String)
    fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>)
    fun addDraftToLiveData(postModel: SocialPostModel)
}
