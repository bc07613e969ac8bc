package com.zoho.zohosocial.publishapi

/**
 * Fallback action for image upload: drafts the post offline through the interactor.
 */
internal class ImageUploadDraftOfflineAction(
    private val interactor: PostPublishInteractorImpl
) : () -> Unit {
    /**
     * Takes no input, and every call drafts the post offline again.
     */
    override fun invoke() {
        interactor.draftOffline()
    }
}
