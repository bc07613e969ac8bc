/*
 * Opens the profile page of a mentioned Twitter user by passing the whole Mention model to
 * gotoUserProfilePage.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention

internal class TwitterMentionClickAction(private val ctx: Context?, private val mention: Mention) : () -> Unit {
    override fun invoke() {
        IntentScreenActions(ctx).gotoUserProfilePage(mention = mention)
    }
}
