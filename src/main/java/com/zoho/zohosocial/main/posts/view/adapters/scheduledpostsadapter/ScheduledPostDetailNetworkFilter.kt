package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

/** Matches networks that are not part of the given social post network list. */
internal class ScheduledPostDetailNetworkFilter(
    private val networkListFromSocialPost: List<Int>
) : (Int) -> Boolean {

    override fun invoke(network: Int): Boolean {
        // Returns true when absent, so an empty list matches every network.
        return !networkListFromSocialPost.contains(network)
    }
}
