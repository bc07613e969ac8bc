/*
 * Declares the presenter-side search calls with the same keyword-plus-callbacks shape as the
 * interactor. An implementation can forward its arguments directly.
 */
package com.zoho.zohosocial.monitor.monitorsearch.presenter

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages
import com.zoho.zohosocial.monitor.monitorsearch.model.InUsers
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers

interface MonitorSearchPresenter {
    /**
     * Kotlin overrides inherit this default, so a caller holding any implementation can omit
     * keyword and get "".
     */
    fun getTwUsers(
        keyword: String = "",
        onSuccess: (twUsers: ArrayList<TwUsers>) -> Unit,
        onFailure: (error: String, illus: IllustrationModel) -> Unit
    )

    fun getFbPages(
        keyword: String = "",
        onSuccess: (fbPages: ArrayList<FbPages>) -> Unit,
        onFailure: (error: String, illus: IllustrationModel) -> Unit
    )

    fun getInUsers(
        keyword: String = "",
        onSuccess: (twUsers: ArrayList<InUsers>) -> Unit,
        onFailure: (error: String) -> Unit
    )
}
