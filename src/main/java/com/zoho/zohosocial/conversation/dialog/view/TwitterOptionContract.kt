/*
 * Callbacks through which a view receives a message-delete result.
 */
package com.zoho.zohosocial.conversation.dialog.view

interface TwitterOptionContract {

    fun onSuccess()

    fun onFailure(message:String)
}
