/*
 * A predicate that returns true for network ids missing from networkListFromSocialPost, so an
 * empty list lets every id pass.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

internal class NotInNetworkList(private val networkListFromSocialPost: MutableList<Int>) :
    Function1<Int, Boolean> {
    override fun invoke(network: Int): Boolean {
        return !networkListFromSocialPost.contains(network)
    }
}
