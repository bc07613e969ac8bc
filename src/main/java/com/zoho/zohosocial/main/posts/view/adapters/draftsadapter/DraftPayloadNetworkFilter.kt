package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

internal class DraftPayloadNetworkFilter(private val networkListFromSocialPost:List<Int>):(Int) -> Boolean{
    /**
     * Matches networks absent from the post's list (the adapter removes those); an empty list matches all.
     */
    override fun invoke(network:Int):Boolean{
        return  !networkListFromSocialPost.contains(network)
    }
}
