/*
 * Presenter contract for drafts: loading them, loading further pages, and deleting one draft.
 */
package com.zoho.zohosocial.main.posts.presenter.drafts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface DraftsPresenter {

    fun handleDrafts()

    fun rehandleDraftsOnLoadMore()

    fun deleteDraftPost(draft: SocialPostModel)

}
