/*
 * Callback that receives the URL of a profile image to load.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

interface TwitterProfileImageChangeListener {
    fun loadProfileImage(url: String)
}
