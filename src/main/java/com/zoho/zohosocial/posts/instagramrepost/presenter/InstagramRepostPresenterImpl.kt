/*
 * Starts a repost by showing the loader and handing the Intent to its interactor. The status,
 * response and draft callbacks go unchanged to the view contract. Construction order matters here.
 */
package com.zoho.zohosocial.posts.instagramrepost.presenter

import android.content.Intent

import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.posts.instagramrepost.interactor.InstagramRepostInteractorImpl
import com.zoho.zohosocial.posts.instagramrepost.view.InstagramRepostContract

import java.util.ArrayList

class InstagramRepostPresenterImpl(
    var contract: InstagramRepostContract
) : InstagramRepostPresenter{
    /**
     * Property initializers run after constructor parameters are assigned, so contract is set when
     * the interactor reads getMyContext() in its own initializer.
     */
    val interactor = InstagramRepostInteractorImpl(this)

    override fun doPost(i: Intent) {
        // The loader appears before publishing begins.
        contract.showLoader()
        interactor.doPost(i)
    }

    override fun openPostStatusDialog(message: String) {
        contract.openPostStatusDialog(message)
    }

    override fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>) {
        contract.openPostResponseDialog(postResponseList)
    }

    override fun addDraftToLiveData(postModel: SocialPostModel) {
        contract.addDraftToLiveData(postModel)
    }
}
