package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

// Matches networks that the social post does not already contain.
internal class NotInNetworkListFilter(
    private val networkListFromSocialPost: kotlin.collections.List<Int>
) : (Int) -> Boolean {

    /**
     * An empty list matches every network; the check scans the list each call.
     */
    override fun invoke(network: Int): Boolean =
        !this.networkListFromSocialPost.contains(network)
}
