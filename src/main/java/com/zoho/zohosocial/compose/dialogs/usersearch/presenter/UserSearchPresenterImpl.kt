/*
 * Holds mention-search state for each network id: which networks support mentions, the last typed
 * word and the selected user for each network, and the latest result list. Searches go through the
 * interactor, and its success and failure callbacks are passed on to the contract. Picks from the
 * user and channel adapters also reach the contract. A channel pick sets currentSelectedNetwork,
 * and that value is the key every later selection update writes under.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.presenter

import com.zoho.zohosocial.compose.dialogs.usersearch.adapter.UserAdapter
import com.zoho.zohosocial.compose.dialogs.usersearch.adapter.UserSearchChannelAdapter
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.interactor.UserSearchInteractorImpl
import com.zoho.zohosocial.compose.dialogs.usersearch.view.MentionSuggestionContract

class UserSearchPresenterImpl(private val contract: MentionSuggestionContract) : UserSearchPresenter,
    UserAdapter.CallBack, UserSearchChannelAdapter.CallBack {

    private val interactor = UserSearchInteractorImpl(this)
    private var mentionSupportedChannelList = ArrayList<Int>()
    override var currentUserSearchList = ArrayList<UserSearchData>()
    private var currentSelectedUsersMap = HashMap<Int, UserSearchData>()  // {pid : userSearchData , pid : userSearchData .........}
    private var currentSearchKeyMap = HashMap<Int, String>()
    /**
     * Stays -1 until onNetworkSelection runs, so any selection stored before then is filed under
     * key -1.
     */
    override var currentSelectedNetwork = -1


    /**
     * Built on first access, keeping whatever map instance currentSelectedUsersMap holds at that
     * moment.
     */
    private val userResultAdapter: UserAdapter by lazy {
        UserAdapter(this, currentSelectedUsersMap)
    }

    private val userSearchResultChannelAdapter: UserSearchChannelAdapter by lazy {
        UserSearchChannelAdapter(this)
    }


    override var mentionSupportedChannels: ArrayList<Int>
        get() = mentionSupportedChannelList
        set(channels) {
        this.mentionSupportedChannelList = channels
        // Drops selections for networks that are no longer supported. For example, selections for
        // networks 1 and 3 with new channels [1, 2] leave only network 1's selection.
        currentSelectedUsersMap.keys.removeAll { mentionSupportedChannelList.contains(it).not() }
    }
    override fun setCurrentWord(network:Int, currentWord: String) {
        
        currentSearchKeyMap[network] = currentWord
    }

    override fun getCurrentWord(network: Int): String {
        // A network with no stored word gives an empty string.
        return currentSearchKeyMap[network] ?: ""
    }

    override val userSearchChannelAdapter: UserSearchChannelAdapter
        get() = userSearchResultChannelAdapter


    override val userAdapter: UserAdapter
        get() = userResultAdapter

    override fun updateMentionSupportedChannelList(mentionSupportedChannelList: ArrayList<Int>) {
        // Unlike the mentionSupportedChannels setter, this keeps existing selections.
        this.mentionSupportedChannelList = mentionSupportedChannelList
    }

    override fun updateCurrentUserSearchList(currentUserSearchList: ArrayList<UserSearchData>) {
        this.currentUserSearchList = currentUserSearchList
    }

    override fun updateCurrentUserSearchListWithSelectedItem(currentUserSearchList: ArrayList<UserSearchData>) {
        // Keeps the current selection first in the results. If selected id 7 is in the list, its
        // copy is moved to index 0 and becomes the stored selection. Otherwise the old selection
        // is put in at index 0. The list passed in is changed in place.
        currentSelectedUsersMap[currentSelectedNetwork]?.let {selected ->
            val itemFromSearch = currentUserSearchList.filter { it.id == selected.id }
            if(itemFromSearch.isNotEmpty()){
                val tempSelectedItem = itemFromSearch.first().copy()
                currentUserSearchList.removeAll {it.id == selected.id}
                currentUserSearchList.add(0,tempSelectedItem)
                currentSelectedUsersMap[currentSelectedNetwork] = tempSelectedItem
            }else{
                currentUserSearchList.add(0,selected)
            }
        }
        this.currentUserSearchList = currentUserSearchList
    }

    override fun updateCurrentSelectedItem(currentSelectedItem: UserSearchData) {
        currentSelectedUsersMap[currentSelectedNetwork] = currentSelectedItem
    }

    override fun updateCurrentUserSelectionMap(userSelectionMap: HashMap<Int, UserSearchData>) {
        currentSelectedUsersMap = userSelectionMap
    }

    override val currentUserSelectionMap: HashMap<Int, UserSearchData>
        get() = currentSelectedUsersMap

    override fun getUsers(network: Int, searchKey: String) {
        // The function references let the interactor report back asynchronously through the two
        // handlers below.
        interactor.getUsers(network,
            searchKey, ::onUserSearchSuccess, ::onUserSearchFailed)
    }

    override fun onUserSearchSuccess(
        searchKey: String,
        userList: ArrayList<UserSearchData>,
        network: Int
    ) {
        contract.onUserSearchSuccess(searchKey, userList, network)
    }

    override fun onUserSearchFailed(failureMessage: String, type:String) {
        contract.onUserSearchFailure(failureMessage,type)
    }

    override fun onSelection(data: UserSearchData) {
        contract.onSelectionChange(data)
    }

    override fun onNetworkSelection(network: Int) {
        // Set before notifying the contract, so calls the contract makes in response already use
        // the new network.
        currentSelectedNetwork = network
        contract.onNetworkSelection(network)
    }

}
