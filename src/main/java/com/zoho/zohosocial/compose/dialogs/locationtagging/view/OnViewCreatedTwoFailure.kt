/*
 * A function object that passes a failure message unchanged to the fragment's onFailure.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

internal class OnViewCreatedTwoFailure(
    private val fragment: LocationTaggingFragment
) : (String) -> Unit {
    override fun invoke(response: String) {
        fragment.onFailure(response)
    }
}
