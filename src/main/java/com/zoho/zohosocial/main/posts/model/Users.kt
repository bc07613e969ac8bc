/*
 * A user entry holding names plus a mutable selection flag with a default of unselected.
 */
package com.zoho.zohosocial.main.posts.model

data class Users(
    var name: String = "",
    var displayName: String = "",
    var isSelected: Boolean = false
)
