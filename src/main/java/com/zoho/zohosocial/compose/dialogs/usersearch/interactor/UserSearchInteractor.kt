/*
 * Contract for fetching users that match a search key on one network, which returns either a
 * parsed user list or a failure message and type.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.interactor

import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData

import java.util.ArrayList

interface UserSearchInteractor {

    fun getUsers(network:Int, searchKey:String,  onSuccess:((searchKey:String, userList:ArrayList<UserSearchData>, network:Int) -> Unit), onFailure:((failureMessage:String, type:String) -> Unit))

}
