/*
 * Declares a brand health refresh that reports through success and failure callbacks.
 */
package com.zoho.zohosocial.main.home.presenter

interface HomePresenter {

    fun refreshBrandHealth(onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
