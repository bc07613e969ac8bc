/*
 * Holds a user's id, full name, username and profile picture, each an empty-default string.
 */
package com.zoho.zohosocial.monitor.monitorsearch.model

data class InUsers (var id: String = "", var full_name: String= "", var username: String = "", var profile_picture: String = "")
