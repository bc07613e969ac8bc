/*
 * Indexes a channel list by the key SocialNetworkUtil derives for each channel, skipping keys of
 * zero or below; a later channel with the same key replaces an earlier one.
 */
package com.zoho.zohosocial.common.utils.data

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil

fun List<RChannel>.getChannelMap(): Map<Int,RChannel>{
    val channelMap= mutableMapOf<Int,RChannel>()
    this.forEach {
        val channelKey=SocialNetworkUtil.getChannelKey(it)
        if (channelKey>0){
            channelMap[channelKey]=it
        }
    }
    return channelMap
}
