/*
 * Runs after a user search succeeds, updating the popup's result views, passing the list to the
 * presenter and adapter, and caching it for the network.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import android.view.View

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData

import java.util.ArrayList

internal class UserSearchSuccessAction(
    private val currentNetwork: Int?,
    private val popup: MentionSuggestionPopup,
    private val network: Int,
    private val userList: ArrayList<UserSearchData>
) : () -> Unit {

    override fun invoke() {
        // Result views are left untouched for Instagram users
        if (currentNetwork == null || currentNetwork != NetworkObject.INSTAGRAM_USER) {
            popup.mBinding.rlShimmers?.visibility = View.GONE
            // An empty list hides the results and shows the no-users view instead.
            popup.mBinding.rcvUsers?.visibility = if (userList.isNullOrEmpty()) View.GONE else View.VISIBLE
            popup.mBinding.rlNoUsers?.visibility = if (userList.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Twitter gets its own error text, and any other network, or no network, falls back to
            // the generic message.
            popup.mBinding.tvErrorMessage.text = currentNetwork?.takeIf {
                it == NetworkObject.TWITTER_USER
            }?.let {
                popup.context.resources.getString(R.string.user_mention_error_message_twitter)
            } ?: popup.context.resources.getString(R.string.user_mention_error_message)
        }

        popup.presenter?.run {
            updateCurrentUserSearchListWithSelectedItem(userList)
            userAdapter.update(ArrayList(userList), network)
        }

        // The adapter and this map get copies, so later changes to userList do not alter them.
        popup.userSearchResultMap[network] = ArrayList(userList)
    }
}
