/*
 * Declares the presenter role for reposting, which starts a post and relays status messages, post
 * response lists and drafts to the view.
 */
package com.zoho.zohosocial.posts.instagramrepost.presenter

import android.content.Intent

import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList

interface InstagramRepostPresenter {
    fun doPost(i: Intent)
    fun openPostStatusDialog(message: String)
    fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>)
    fun addDraftToLiveData(postModel: SocialPostModel)
}
