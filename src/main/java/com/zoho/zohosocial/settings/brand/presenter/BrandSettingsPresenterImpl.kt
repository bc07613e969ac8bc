/*
 * Passes brand-save requests to an interactor that the presenter creates for itself.
 */
package com.zoho.zohosocial.settings.brand.presenter

import android.graphics.Bitmap
import com.zoho.zohosocial.settings.brand.interactor.BrandSettingsInteractorImpl
import com.zoho.zohosocial.settings.brand.view.BrandSettingsContract

class BrandSettingsPresenterImpl(var view: BrandSettingsContract): BrandSettingsPresenter {

    /**
     * Created when the presenter is constructed, with this presenter passed in.
     */
    var interactor = BrandSettingsInteractorImpl(this)

    override fun saveBrandDetails(name:String, description:String, selectedImage: Bitmap?, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // Passes the callbacks on unchanged, so the interactor decides which one runs.
        interactor.saveBrandDetails(name,description,selectedImage,onSuccess,onFailure)
    }
}
