/*
 * Declares the same brand save for the view layer, which reports through callbacks instead of
 * return values.
 */
package com.zoho.zohosocial.settings.brand.presenter

import android.graphics.Bitmap

interface BrandSettingsPresenter {
    fun saveBrandDetails(name:String = "", description:String = "", selectedImage: Bitmap? = null, onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
