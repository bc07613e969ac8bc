/*
 * Holds the signed-in user's zuid, portal, selected brand and base domain, all defaulting to empty
 * values.
 */
package com.zoho.zohosocial.common.data

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

data class Session(
        var zuid: String = "",
        var portalId: String = "",
    var brand: RBrand = RBrand(),
        var baseDomain: String = ""
)
