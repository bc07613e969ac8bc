package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

/**
 * Predicate that selects network ids NOT present in the source post's network list.
 */
internal class NetworkNotInListFilter(private val networkListFromSocialPost: List<Int>) : Function1<Int, Boolean> {
    /**
     * An empty source list lets every network id through.
     */
    override fun invoke(networkId: Int): Boolean = !networkListFromSocialPost.contains(networkId)
}
