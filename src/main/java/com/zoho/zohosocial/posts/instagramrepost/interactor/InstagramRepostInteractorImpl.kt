/*
 * Forwards a repost Intent to the shared publish interactor, passing the context and the presenter
 * so the publish layer can report back.
 */
package com.zoho.zohosocial.posts.instagramrepost.interactor

import android.content.Context
import android.content.Intent

import com.zoho.zohosocial.posts.instagramrepost.presenter.InstagramRepostPresenterImpl
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl

class InstagramRepostInteractorImpl(
    var presenter: InstagramRepostPresenterImpl
) : InstagramRepostInteractor {
    /**
     * Read during construction, which works because the presenter sets contract before it creates
     * this interactor.
     */
    var ctx: Context = presenter.contract.getMyContext()
    override fun doPost(i: Intent) {
        // A new publish interactor is built for every call.
        PostPublishInteractorImpl(ctx, presenter).doPost(i)
    }
}
