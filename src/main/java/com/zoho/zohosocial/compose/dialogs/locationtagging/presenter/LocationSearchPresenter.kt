/*
 * Contract for fetching locations for a network and search key, optionally for a brand, with
 * callbacks for results and error messages.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.presenter

import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import java.util.ArrayList

interface LocationSearchPresenter {
    fun getLocation(
        network: Int,
        searchKey: String,
        brandId: String? = null,
        onSuccess: (ArrayList<LocationInfo>) -> Unit,
        onFailure: (String) -> Unit
    )
}
