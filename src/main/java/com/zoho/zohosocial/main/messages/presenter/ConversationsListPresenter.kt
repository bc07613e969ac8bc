/*
 * Presenter actions are keyed by network id, except fetchIGStatus, and none of them returns a
 * value.
 */
package com.zoho.zohosocial.main.messages.presenter

interface ConversationsListPresenter {
    fun fetchConversations(networkId: Int)
    fun fetchConversationsV2(networkId: Int)
    fun refetchConversations(networkId: Int)
    fun refetchConversationsV2(networkId: Int)
    fun fetchIGStatus()
}
