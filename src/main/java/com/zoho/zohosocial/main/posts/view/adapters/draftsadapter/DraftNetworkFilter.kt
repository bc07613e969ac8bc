package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

internal class DraftNetworkFilter(private val networkListFromSocialPost:List<Int>):(Int) -> Boolean{
    /**
     * Keeps networks absent from the post's list; an empty list keeps all.
     */
    override fun invoke(network:Int):Boolean{
        return  !networkListFromSocialPost.contains(network)
    }
}
