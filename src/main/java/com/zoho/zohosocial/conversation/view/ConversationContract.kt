/*
 * Lists what a conversation screen must offer to the code driving it: refreshing or removing list
 * rows, loading, shimmer and illustration states, send results, picked gallery images, and access
 * to its context and network.
 */
package com.zoho.zohosocial.conversation.view

import android.content.Context
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos

interface ConversationContract {

    fun refreshRecyclerView()

    fun refreshRecyclerViewItemRemoved(position : Int)

    fun stopLoading()

    fun getImagesFromPicker(imageList: ArrayList<GalleryPhotos>)

    fun getMyContext(): Context

    fun showMessageFooter()

    fun onMessageSuccess()

    fun onMessageFailure(message : String)

    fun getNetwork() : Int

    fun showShimmers()

    fun hideShimmers()

    fun setConversationModelFromNotification(cm : ConversationModel)

    /**
     * Callers may omit scrollPosition, in which case the implementation receives -1.
     */
    fun updateRecyclerView(conversations : ArrayList<ConversationViewModel>, scrollPosition : Int = -1)

    fun showIllustration(illus : IllustrationModel)
    fun hideIllustration()
}
