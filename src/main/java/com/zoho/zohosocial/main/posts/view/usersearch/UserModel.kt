/*
 * Mutable user record; every string defaults to empty and isSelected to false.
 */
package com.zoho.zohosocial.main.posts.view.usersearch

data class UserModel(
    var name: String = "",
    var role: String = "",
    var zuid: String = "",
    var email: String = "",
    var userId: String = "",
    var isSelected: Boolean = false
)
