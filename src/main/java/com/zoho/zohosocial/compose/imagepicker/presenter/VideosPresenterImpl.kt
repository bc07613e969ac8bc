/*
 * Video presenter that builds a VideosInteractionImpl with itself in init and forwards
 * getPhoneAlbums to it; contract holds the video chooser view it serves.
 */
package com.zoho.zohosocial.compose.imagepicker.presenter

import com.zoho.zohosocial.compose.imagepicker.interactor.VideosInteractionImpl
import com.zoho.zohosocial.compose.imagepicker.view.VideoChooserContract

class VideosPresenterImpl(var contract: VideoChooserContract) : VideosPresenter {
    var interaction: VideosInteractionImpl

    init {
        this.interaction = VideosInteractionImpl(this)
    }
    override fun getPhoneAlbums() {
        interaction.getPhoneAlbums()

    }


}
