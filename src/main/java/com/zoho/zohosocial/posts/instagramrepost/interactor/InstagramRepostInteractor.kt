/*
 * Declares the single call that takes an Intent and submits a repost.
 */
package com.zoho.zohosocial.posts.instagramrepost.interactor

import android.content.Intent

interface InstagramRepostInteractor {
    fun doPost(i: Intent)
}
