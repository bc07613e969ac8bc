/*
 * Implements the photos presenter by passing album loading to an interactor that works with the
 * picker view.
 */
package com.zoho.zohosocial.posts.postdetail.presenter.imagepickerpresenter

import com.zoho.zohosocial.compose.imagepicker.presenter.PhotosPresenter
import com.zoho.zohosocial.imagepicker.ImagePickerContract
import com.zoho.zohosocial.posts.postdetail.interactor.imagepickerinteractor.ImagePickerInteractorImpl

class MainImagePickerPresenterImpl(imagePickerFragment: ImagePickerContract) : PhotosPresenter {
    /**
     * Built once per presenter from the same view, so every album request reuses this interactor.
     */
    val imagePickerInteractor: ImagePickerInteractorImpl = ImagePickerInteractorImpl(imagePickerFragment)

    override fun getPhoneAlbums() {
        imagePickerInteractor.getPhoneAlbums()
    }
}
