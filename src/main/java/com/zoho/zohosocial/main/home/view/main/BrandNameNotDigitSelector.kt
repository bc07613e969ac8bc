/*
 * Sort key that is false for names starting with a digit. Because false sorts before true, brands
 * whose names start with a digit come first. An empty name makes first() throw.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

internal object BrandNameNotDigitSelector : (RBrand) -> Comparable<*> {
    override fun invoke(it: RBrand): Comparable<*> {
        return !it.channel_name.first().isDigit()
    }
}
