/*
 * Lists the view callbacks for brand save and sync results, plus the view's Context.
 */
package com.zoho.zohosocial.settings.brand.view

import android.content.Context

interface BrandSettingsContract {

    fun saveOnSuccess()
    fun saveOnFailure(error:String)
    fun brandSyncSuccess()
    fun brandSyncFailure(error:Any? = "Something went wrong!!!")
    fun getMyContext() : Context

}
