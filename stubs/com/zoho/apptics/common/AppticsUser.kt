// Stand-in for the maker's analytics SDK, not the real library: the user is accepted and not sent.
package com.zoho.apptics.common

object AppticsUser {
    fun setUser(userId: String) {
    }
}
