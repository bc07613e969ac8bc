/*
 * Each invoke builds a new LocationSearchPresenterImpl, so this object can serve wherever a () ->
 * LocationSearchPresenterImpl factory is expected.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import com.zoho.zohosocial.compose.dialogs.locationtagging.presenter.LocationSearchPresenterImpl

internal object LocationSearchPresenterInitializer : () -> LocationSearchPresenterImpl {
    override fun invoke(): LocationSearchPresenterImpl {
        return LocationSearchPresenterImpl()
    }
}
