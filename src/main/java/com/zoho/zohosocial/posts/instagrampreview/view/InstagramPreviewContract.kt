/*
 * Declares what an Instagram preview view must provide: a context, ways to show or hide shimmers
 * and an illustration, and a way to receive Instagram data.
 */
package com.zoho.zohosocial.posts.instagrampreview.view

import android.content.Context

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.notification.data.InstagramData

interface InstagramPreviewContract {

    val myContext: Context
    fun showShimmers()
    fun hideShimmers()
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun setInstagramData(data: InstagramData)

}
