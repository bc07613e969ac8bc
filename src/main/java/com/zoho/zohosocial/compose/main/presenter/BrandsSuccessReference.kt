/*
 * Callable that passes a fetched brand list and portal name straight to the presenter's
 * getBrandsSuccess.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

class BrandsSuccessReference(private val presenter: ComposePresenterImpl) : ((ArrayList<RBrand>, String) -> Unit) {
    override fun invoke(t: ArrayList<RBrand>, u: String) {
        presenter.getBrandsSuccess(t, u)
    }

}
