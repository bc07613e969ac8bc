/*
 * Two-argument callback that passes the received brand list and avatars string unchanged to the
 * presenter's getBrandsSuccess.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

private class ComposeStoryPresenterImplOnBrandsFetchSuccess(private val presenter: ComposeStoryPresenterImpl) :
    Function2<ArrayList<RBrand>, String, Unit> {
    override fun invoke(brands: ArrayList<RBrand>, avatars: String) {
        presenter.getBrandsSuccess(brands, avatars)
    }

}
