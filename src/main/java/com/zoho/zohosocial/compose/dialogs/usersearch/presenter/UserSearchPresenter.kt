/*
 * Contract for the presenter behind the user search dialog. It starts searches, receives their
 * results or failures, and keeps the state the adapters show: the current result list, a selection
 * map keyed by Int, the selected network, a current word for each network and the channels that
 * support mentions.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.presenter

import com.zoho.zohosocial.compose.dialogs.usersearch.adapter.UserAdapter
import com.zoho.zohosocial.compose.dialogs.usersearch.adapter.UserSearchChannelAdapter
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData

import java.util.ArrayList
import java.util.HashMap

interface UserSearchPresenter {


    val currentUserSearchList: ArrayList<UserSearchData>
    val currentUserSelectionMap: HashMap<Int, UserSearchData>
    var currentSelectedNetwork: Int

    fun getUsers(network: Int, searchKey: String)

    /**
     * Receives userList together with the searchKey and network of the request that produced it.
     */
    fun onUserSearchSuccess(
        searchKey: String,
        userList: ArrayList<UserSearchData>,
        network: Int
    )

    fun onUserSearchFailed( failureMessage: String, type: String)

    fun getCurrentWord(network: Int): String

    fun setCurrentWord(network: Int, currentWord: String)

    var mentionSupportedChannels: ArrayList<Int>

    fun updateMentionSupportedChannelList(mentionSupportedChannelList: ArrayList<Int>)

    fun updateCurrentUserSearchList(currentUserSearchList:ArrayList<UserSearchData>)

    fun updateCurrentSelectedItem(currentSelectedItem:UserSearchData)

    fun updateCurrentUserSelectionMap(userSelectionMap:HashMap<Int,UserSearchData>)

    val userAdapter : UserAdapter

    val userSearchChannelAdapter : UserSearchChannelAdapter

    fun updateCurrentUserSearchListWithSelectedItem(currentUserSearchList:ArrayList<UserSearchData>)

}
