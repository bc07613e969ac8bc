/*
 * Photo presenter that passes album loading to a PhotosInteractionImpl, which it builds with
 * itself; the contract holds the image chooser view it serves.
 */
package com.zoho.zohosocial.compose.imagepicker.presenter

import com.zoho.zohosocial.compose.imagepicker.interactor.PhotosInteractionImpl
import com.zoho.zohosocial.compose.imagepicker.view.ImageChooserContract

class PhotosPresenterImpl(var contract: ImageChooserContract) : PhotosPresenter {
    private val interaction = PhotosInteractionImpl(this)

    override fun getPhoneAlbums() {
        interaction.getPhoneAlbums()

    }


}
