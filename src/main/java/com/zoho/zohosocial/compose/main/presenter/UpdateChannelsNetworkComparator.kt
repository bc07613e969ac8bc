/*
 * Orders RChannel items by their network field using compareValues; both arguments must be
 * RChannel instances, or the casts throw.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

import java.util.Comparator

class UpdateChannelsNetworkComparator<T> : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as RChannel).network, (o2 as RChannel).network)
    }
}
