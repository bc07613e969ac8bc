/*
 * Callable object that applies a successful user search result to the popup once invoked with a
 * Context. For networks other than the Instagram user network it hides the shimmer, shows either
 * the list or the empty state, and picks an error text; for every network it then pushes the list
 * to the presenter and adapter and caches it by network.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import android.content.Context
import android.view.View

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData

internal class UserSearchSuccessUiUpdate(

    private val currentNetwork: Int?,
    private val popup: UserSearchPopup,
    private val network: Int,
    private val userList: ArrayList<UserSearchData>
): (Context) ->Unit {

    override fun invoke(context: Context) {

        if(currentNetwork == null || currentNetwork != NetworkObject.INSTAGRAM_USER) {
            popup.mBinding.rlShimmers.visibility =
                View.GONE
            popup.mBinding.rcvUsers.visibility =
                if (userList.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            popup.mBinding.rlNoUsers.visibility = if (userList.isEmpty()) View.VISIBLE else View.GONE

            // The Twitter user network gets its own empty-result message, while a null or any
            // other network gets the generic one.
            popup.mBinding.tvErrorMessage.text = if(currentNetwork != null && currentNetwork == NetworkObject.TWITTER_USER){
                popup.context.resources.getString(R.string.user_mention_error_message_twitter)
            } else{
                popup.context.resources.getString(R.string.user_mention_error_message)
            }

        }

        popup.presenter?.updateCurrentUserSearchListWithSelectedItem(userList)

        // The adapter and the cache each get their own copy, so later changes to userList do not
        // reach them.
        popup.presenter?.userAdapter?.update(ArrayList(userList),network)

        popup.userSearchResultMap.put(network, ArrayList(userList))

    }

}
