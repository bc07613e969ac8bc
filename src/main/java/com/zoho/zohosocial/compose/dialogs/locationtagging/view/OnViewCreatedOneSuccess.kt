/*
 * A function object that passes the received LocationInfo list, as the same instance, to the
 * fragment's onSuccess without filtering.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo

internal class OnViewCreatedOneSuccess(
    private val fragment: LocationTaggingFragment
) : (ArrayList<LocationInfo>) -> Unit {
    override fun invoke(locations: ArrayList<LocationInfo>) {
        fragment.onSuccess(locations)
    }
}
