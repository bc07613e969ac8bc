/*
 * Sort key that is false when a name starts with a letter or digit, so brands whose names start
 * with a symbol sort last. An empty name makes first() throw.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

internal object BrandNameNotLetterOrDigitSelector : (RBrand) -> Comparable<*> {
    override fun invoke(it: RBrand): Comparable<*> {
        return !it.channel_name.first().isLetterOrDigit()
    }
}
