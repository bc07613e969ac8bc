/*
 * Integer codes that tell online drafts (1) from offline drafts (2).
 */
package com.zoho.zohosocial.main.posts.model.drafts

object DraftTypes {
    val ONLINE = 1
    val OFFLINE = 2
}
