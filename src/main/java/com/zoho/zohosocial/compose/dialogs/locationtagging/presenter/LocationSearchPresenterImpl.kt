/*
 * Passes location searches straight to the interactor and hands over the caller's callbacks
 * unchanged, so results and errors flow back without any processing here.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.presenter

import com.zoho.zohosocial.compose.dialogs.locationtagging.interactor.LocationSearchInteractorImpl
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import java.util.ArrayList

class LocationSearchPresenterImpl : LocationSearchPresenter {

    /**
     * Created on the first search and reused for every later call on this presenter.
     */
    private val interactor by lazy { LocationSearchInteractorImpl() }

    override fun getLocation(
        network: Int,
        searchKey: String,
        brandId: String?,
        onSuccess: (ArrayList<LocationInfo>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        interactor.getLocations(
            network = network,
            searchKey = searchKey,
            brandId = brandId,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }
}
