/*
 * Predicate that is true only for network ids missing from the post's list.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

class NetworkFilter(
    private val networkListFromSocialPost: List<Int>
) : (Int) -> Boolean {
    override fun invoke(network: Int): Boolean {
        return !networkListFromSocialPost.contains(network)
    }
}
