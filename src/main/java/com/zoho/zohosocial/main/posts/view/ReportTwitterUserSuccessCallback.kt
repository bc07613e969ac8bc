/*
 * Forwards the success message from a report request to the fragment's reportTwitterUserSuccess.
 */
package com.zoho.zohosocial.main.posts.view

class ReportTwitterUserSuccessCallback(private val fragment: OtherPostsOptionsFragment): (String) -> Unit {
    override fun invoke(message: String) { fragment.reportTwitterUserSuccess(message) }
}
