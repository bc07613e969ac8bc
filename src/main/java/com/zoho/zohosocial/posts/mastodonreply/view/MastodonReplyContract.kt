/*
 * Declares three view callbacks: show an illustration model, load replies, and initialise views.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.main.posts.model.IllustrationModel

interface MastodonReplyContract {

    fun showIllustration(illustration: IllustrationModel)

    fun loadReplies()

    fun initViews()
}
