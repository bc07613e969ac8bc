/*
 * A predicate that is true only for network ids not contained in the given list.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

internal class ApprovalPostNetworkFilter(
    private val networkListFromSocialPost: List<Int>
) : (Int) -> Boolean {
    override fun invoke(network: Int): Boolean {
        return !networkListFromSocialPost.contains(network)
    }
}
