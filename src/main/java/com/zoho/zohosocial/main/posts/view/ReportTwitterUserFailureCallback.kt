/*
 * Forwards the error message from a report request to the fragment's reportTwitterUserFailure.
 */
package com.zoho.zohosocial.main.posts.view

class ReportTwitterUserFailureCallback(private val fragment: OtherPostsOptionsFragment) : (String) -> Unit {
    override fun invoke(error: String) { fragment.reportTwitterUserFailure(error) }
}
