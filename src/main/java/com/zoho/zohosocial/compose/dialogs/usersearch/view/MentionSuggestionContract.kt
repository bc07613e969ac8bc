/*
 * Callbacks for the mention popup: a network choice, a selected user, and the success or failure
 * of a user search for a network.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData

import java.util.ArrayList

interface MentionSuggestionContract {

    fun onNetworkSelection(network:Int)

    fun onSelectionChange(data: UserSearchData)

    fun onUserSearchSuccess(searchKey: String, userList: ArrayList<UserSearchData>, network: Int)

    fun onUserSearchFailure(failureMessage: String, type: String)
}
