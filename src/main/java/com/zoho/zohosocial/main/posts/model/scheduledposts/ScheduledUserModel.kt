/*
 * Holds a user's name, role, IDs and email with a selection flag, all defaulting to empty or
 * false.
 */
package com.zoho.zohosocial.main.posts.model.scheduledposts

data class ScheduledUserModel(
    var name: String = "",
    var role: String = "",
    var zuid: String = "",
    var email: String = "",
    var userId:String="",
    var isSelected: Boolean = false,
)
