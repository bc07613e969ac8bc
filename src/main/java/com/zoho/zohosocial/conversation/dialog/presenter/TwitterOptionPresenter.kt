/*
 * Forwards delete requests from the dialog to the interactor and passes its success or failure
 * straight back to the contract.
 */
package com.zoho.zohosocial.conversation.dialog.presenter

import com.zoho.zohosocial.conversation.dialog.intractor.TwitterOptionInteractor
import com.zoho.zohosocial.conversation.dialog.view.TwitterOptionContract
import com.zoho.zohosocial.main.messages.model.ConversationModel

class TwitterOptionPresenter(val contract: TwitterOptionContract) {
    private val interactor = TwitterOptionInteractor()


    fun deleteMessage(data: ConversationModel){
        // Method references let the interactor call back without knowing about the contract.
        interactor.deleteMessage(data,this::onSuccess,this::onFailure)

    }

    fun onSuccess(){
        contract.onSuccess()
    }

    fun onFailure(message: String){
        contract.onFailure(message)
    }



}
