/*
 * Connects the preview view to the interactor. A fetch request is forwarded with two callbacks,
 * and the result either sets the data on the view or shows an illustration chosen by error type.
 * The error text is only logged and never shown.
 */
package com.zoho.zohosocial.posts.instagrampreview.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.instagrampreview.interactor.InstagramPreviewInteractorImpl
import com.zoho.zohosocial.posts.instagrampreview.view.InstagramPreviewContract

class InstagramPreviewPresenterImpl(var contract: InstagramPreviewContract) : InstagramPreviewPresenter {
    val TAG: String = "InstagramPreviewPresenterImpl"
    /**
     * Kotlin runs property initializers in order, so contract is already assigned when the
     * interactor reads presenter.contract.myContext in its own constructor.
     */
    val interactor = InstagramPreviewInteractorImpl(this)
    override fun fetchInstagramData(notificationid: String?) {
        interactor.fetchInstagramData(notificationid, {
            fetchInstagramDataSuccess(it)
        }, {error: String, type: Int ->
            fetchInstagramDataFailure(error, type)
        })
    }
    fun fetchInstagramDataSuccess(data: InstagramData) {
        contract.setInstagramData(data)
    }
    fun fetchInstagramDataFailure(error: String, type: Int) {
        // NO_INTERNET maps to the no-internet illustration. Every other type, such as
        // GENERAL_ERROR or an unknown value, shows the general error illustration.
        if (type == NetworkConstants.NO_INTERNET) {
            contract.showIllustration(Illustrations(contract.myContext).NO_INTERNET)
        } else if (type == NetworkConstants.GENERAL_ERROR) {
            contract.showIllustration(Illustrations(contract.myContext).GENERAL_ERROR)
        } else {
            contract.showIllustration(Illustrations(contract.myContext).GENERAL_ERROR)
        }
        MLog.e(TAG, error)
    }
}
