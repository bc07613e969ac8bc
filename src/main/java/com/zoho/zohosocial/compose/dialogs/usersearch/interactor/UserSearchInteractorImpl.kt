/*
 * Fetches the users that match a network and search key through ApiUtil, parses the response with
 * UserSearchParser, and passes the outcome to the presenter given at construction. The onSuccess
 * and onFailure parameters are not called here. Instead, the presenter's onUserSearchSuccess or
 * onUserSearchFailed receives each result.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.dialogs.usersearch.UserSearchParser
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.presenter.UserSearchPresenterImpl

import java.util.ArrayList

class UserSearchInteractorImpl(val presenter: UserSearchPresenterImpl) : UserSearchInteractor {

    override fun getUsers(
        network: Int, searchKey: String, onSuccess: ((searchKey:String, userList:ArrayList<UserSearchData>, network:Int) -> Unit),
        onFailure: ((failureMessage:String, type:String) -> Unit)
    ) {
        val context = ApplicationSingleton.mContext
        // With no application context, no request is made, and neither the presenter nor any
        // callback is notified.
        if (context != null) {
            val url = URLConstants(context).getUsers(network, searchKey)
            MLog.v("UserSearch", "UserSearch url $url")
            ApiUtil().executeSync(
                context, ApiUtil.Action.GET, url, null, null, object : ApiUtil.ZSCallBack {
                    override fun onSuccess(result: String) {
                        MLog.v("UserSearch", "UserSearch result $result")
                        // The network and searchKey go to the parser and are passed on to the
                        // presenter, so each result stays tied to the request that produced it.
                        val userSearchValues = UserSearchParser.parseUserDetails(result, network, searchKey)
                        presenter.onUserSearchSuccess(searchKey, userSearchValues, network)
                    }

                    override fun onFailure(failureMessage: String, type: String) {
                        MLog.v("UserSearch", "UserSearch failure $failureMessage")
                        presenter.onUserSearchFailed(failureMessage, type)
                    }

                })
        }
    }


}
