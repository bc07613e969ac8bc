/*
 * Holds one user's name, role, ids and email, plus a changeable selection flag.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

data class FailedUserModel(
    var name: String = "",
    var role: String = "",
    var zuid: String = "",
    var email: String = "",
    var userId: String = "",
    var isSelected: Boolean = false
)
