/*
 * Declares the save of a brand's name, description and optional image, with success and failure
 * callbacks.
 */
package com.zoho.zohosocial.settings.brand.interactor

import android.graphics.Bitmap

interface BrandSettingsInteractor {
    fun saveBrandDetails(name:String = "", description:String = "", selectedImage: Bitmap? = null, onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
