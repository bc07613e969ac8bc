/*
 * Sort key that gives each brand's channel name in lowercase, so ordering ignores letter case; for
 * example, "beta" and "Beta" compare equal.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

internal object BrandNameLowercaseSelector : (RBrand) -> Comparable<*> {
    override fun invoke(it: RBrand): Comparable<*> {
        return it.channel_name.lowercase()
    }
}
