/*
 * Forwards publishing-settings requests to an interactor and reports the results back to the view
 * contract. Pause and resume pass the caller's callbacks straight through. The link-shortener
 * update first shows loading, then sends the interactor's reply to private handlers. These
 * handlers hide loading and either push the new type to the view or log the error and toast a
 * generic message.
 */
package com.zoho.zohosocial.settings.publishing.presenter

import android.widget.Toast
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.settings.publishing.interactor.PublishingInteractorImpl
import com.zoho.zohosocial.settings.publishing.view.PublishingContract

class PublishingPresenterImpl(var contract: PublishingContract) :
    PublishingPresenter {

    private val interact: PublishingInteractorImpl = PublishingInteractorImpl(this)

    override fun resumePosts(onSuccess: () -> Unit, onFailure: (error: String) -> Unit) {
        interact.resumePosts(onSuccess, onFailure)
    }

    override fun pausePosts(status: String, onSuccess: () -> Unit, onFailure: (error: String) -> Unit) {
        interact.pausePosts(status, onSuccess, onFailure)
    }

    override fun updateDefaultLinkShortener(type: String) {
        contract.showLoading()
        // Both handlers hide the loading shown above, so the interactor has to call one of them or
        // the loading state stays on screen.
        interact.updateDefaultLinkShortener(type, ::updateDefaultLinkShortenerSuccess, ::updateDefaultLinkShortenerFailure)
    }

    private fun updateDefaultLinkShortenerSuccess(type: String) {
        contract.hideLoading()
        contract.updateShortenType(type)

    }

    /**
     * The raw error only goes to the log, and the user sees the fixed something-went-wrong string.
     */
    private fun updateDefaultLinkShortenerFailure(error: String) {
        contract.hideLoading()
        MLog.e(TAG, error)
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, contract.myContext.resources.getString(R.string.label_something_went_wrong), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val TAG = "PublishingPresenterImpl"
    }
}
