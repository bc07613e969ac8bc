/*
 * Sorts channels by their network value in ascending natural order when channels are updated.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

private class ComposeStoryPresenterImplUpdateChannelsComparator : Comparator<RChannel> {
    override fun compare(o1: RChannel, o2: RChannel): Int {
        return compareValues(o1.network, o2.network)
    }

}
