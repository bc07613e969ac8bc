/*
 * Declares the keyword searches for the monitor search feature. Each call returns Unit and reports
 * its outcome only through the onSuccess or onFailure lambdas passed in.
 */
package com.zoho.zohosocial.monitor.monitorsearch.model.interactor

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages
import com.zoho.zohosocial.monitor.monitorsearch.model.InUsers
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers

interface MonitorSearchInteractor {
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

    /**
     * Unlike the other two searches, the failure callback here gets only an error string and no
     * IllustrationModel.
     */
    fun getInUsers(
        keyword: String = "",
        onSuccess: (twUsers: ArrayList<InUsers>) -> Unit,
        onFailure: (error: String) -> Unit
    )
}
