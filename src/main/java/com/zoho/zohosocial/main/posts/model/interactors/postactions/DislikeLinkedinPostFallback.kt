/*
 * Function0 wrapper that, when invoked with no arguments, reports the captured post to onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal class DislikeLinkedinPostFallback constructor(private val onFailure: (post: ViewModel) -> Unit, private val post: ViewModel) : Function0<Unit> {
    override fun invoke() {
        onFailure.invoke(post)
    }
}
