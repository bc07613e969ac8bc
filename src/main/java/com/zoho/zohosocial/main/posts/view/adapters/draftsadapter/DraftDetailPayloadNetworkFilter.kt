package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

internal class NetworkFilter28(private val networkListFromSocialPost:List<Int>):(Int) -> Boolean{
    /**
     * Keeps networks absent from the post's list; an empty list keeps all.
     */
    override fun invoke(it:Int):Boolean{
        return  !networkListFromSocialPost.contains(it)
    }
}
