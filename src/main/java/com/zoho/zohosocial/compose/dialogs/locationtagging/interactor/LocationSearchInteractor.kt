/*
 * Contract for looking up locations by search text on one network, optionally for a brand, with
 * callbacks for results and errors.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.interactor

import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import java.util.ArrayList

interface LocationSearchInteractor {
    fun getLocations(
        network: Int,
        searchKey: String,
        brandId: String? = null,
        onSuccess: (ArrayList<LocationInfo>) -> Unit,
        onFailure: (String) -> Unit
    )
}
