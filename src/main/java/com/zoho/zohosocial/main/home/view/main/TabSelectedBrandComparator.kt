/*
 * Uses the same ordering as the last-accessed comparator: larger lastAccessed values come first.
 * An item that is not an RBrand makes the cast throw.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

class TabSelectedBrandComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as RBrand).lastAccessed, (a as RBrand).lastAccessed)
}
