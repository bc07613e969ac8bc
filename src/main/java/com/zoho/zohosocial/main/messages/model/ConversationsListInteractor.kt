/*
 * Declares callback-based loading of conversation lists for a network id. Each call reports either
 * a list of conversation view models, or an error message with an illustration. The V2 variants
 * use the same callbacks, but refetchConversationsV2 takes a single non-null cursor.
 */
package com.zoho.zohosocial.main.messages.model

import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel

interface ConversationsListInteractor {

    fun fetchConversations(networkId: Int,onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,onFailure: (String, IllustrationModel) -> Unit)
    fun fetchConversationsV2(networkId: Int,onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,onFailure: (String, IllustrationModel) -> Unit)
    /**
     * Takes no network id, passes nothing on success, and its failure illustration may be null.
     */
    fun fetchIGDMStatus(onSuccess: () -> Unit,onFailure: (String, IllustrationModel?) -> Unit)
    /**
     * Continues a listing from earlier cursors. Each of them may be null.
     */
    fun refetchConversations(networkId: Int, cursor: String?,lnOffset: Int?,bsCursor: String?,onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,onFailure: (String, IllustrationModel) -> Unit)
    fun refetchConversationsV2(networkId: Int, cursor: String,onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,onFailure: (String, IllustrationModel) -> Unit)
}
