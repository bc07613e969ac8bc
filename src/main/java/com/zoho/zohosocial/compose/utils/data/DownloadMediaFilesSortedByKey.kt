package com.zoho.zohosocial.compose.utils.data

import kotlin.comparisons.compareValues

// Orders map entries by their integer key
internal class DownloadMediaFilesSortedByKey<T> : Comparator<T> {
    /**
     * Both arguments must be Map.Entry with Int keys, or the cast throws.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Map.Entry<Int, *>).key, (o2 as Map.Entry<Int, *>).key)
    }
}
