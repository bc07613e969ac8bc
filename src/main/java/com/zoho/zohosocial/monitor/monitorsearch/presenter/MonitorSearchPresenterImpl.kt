/*
 * Implements the presenter by forwarding each search to a MonitorSearchInteractorImpl that it
 * creates itself. The keyword and both callbacks pass through unchanged, so results reach
 * whichever lambdas the caller supplied.
 */
package com.zoho.zohosocial.monitor.monitorsearch.presenter

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages
import com.zoho.zohosocial.monitor.monitorsearch.model.InUsers
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers
import com.zoho.zohosocial.monitor.monitorsearch.model.interactor.MonitorSearchInteractorImpl
import com.zoho.zohosocial.monitor.monitorsearch.view.MonitorSearchContract

/**
 * view is a public var, so the screen it refers to can be swapped after construction.
 */
class MonitorSearchPresenterImpl(var view: MonitorSearchContract) : MonitorSearchPresenter {
    /**
     * Built during construction with this presenter as its argument, so the interactor can reach
     * the presenter, including its view property, from its own code.
     */
    val monitorSearchInteractor: MonitorSearchInteractorImpl =
        MonitorSearchInteractorImpl(this)

    override fun getTwUsers(
        keyword: String,
        onSuccess: (twUsers: ArrayList<TwUsers>) -> Unit,
        onFailure: (error: String, illus: IllustrationModel) -> Unit
    ) {
        // The keyword is always passed explicitly here, so only the presenter-level default of ""
        // applies when a caller omits it.
        monitorSearchInteractor.getTwUsers(keyword, onSuccess, onFailure)
    }

    override fun getFbPages(
        keyword: String,
        onSuccess: (fbPages: ArrayList<FbPages>) -> Unit,
        onFailure: (error: String, illus: IllustrationModel) -> Unit
    ) {
        monitorSearchInteractor.getFbPages(keyword, onSuccess, onFailure)
    }

    override fun getInUsers(
        keyword: String,
        onSuccess: (twUsers: ArrayList<InUsers>) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        monitorSearchInteractor.getInUsers(keyword, onSuccess, onFailure)
    }
}
