package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.posts.model.SocialPostModel

/**
 * A listener for deleted offline drafts that ignores the callback.
 */
class PostPublishInteractorImplDoPostOnResponseDraftListener : OfflineDbManipulation.OnOfflineDraftDeletedListener {
    /**
     * Callback method that is called when an offline draft is deleted.
     * @param draft The draft post that has been deleted.
     */
    override fun update(draft: SocialPostModel) {
    }
}
