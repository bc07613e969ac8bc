/*
 * Sorts map entries by their Int key; a non-entry or a non-Int key counts as null and sorts first.
 */
package com.zoho.zohosocial.compose.utils.data

class EntryKeyComparator<T>: Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as? Map.Entry<*,*>)?.key as? Int, (o2 as? Map.Entry<*,*>)?.key as? Int)
    }
}
