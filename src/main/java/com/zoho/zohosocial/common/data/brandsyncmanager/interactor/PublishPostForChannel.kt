package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

/**
 * Publishes the current draft to one channel by wrapping its id in a single-element list.
 */
internal inline fun OfflineDraftsSyncInteractorImpl.`publishPostForChannel`(channelId: Int) {
    val channelIds = ArrayList<Int>()
    channelIds.add(channelId)
    publishPost(channelIds, true)
}
