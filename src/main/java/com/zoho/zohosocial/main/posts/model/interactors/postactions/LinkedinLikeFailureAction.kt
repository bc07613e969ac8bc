/*
 * Callable wrapper used as makeApiCall's failure action, which hands the stored post to onFailure
 * when invoked.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal class LinkedinLikeFailureAction(
    private val onFailure: (ViewModel) -> Unit,
    private val post: ViewModel
) : () -> Unit {
    override fun invoke() {
        this.onFailure(post)
    }
}
