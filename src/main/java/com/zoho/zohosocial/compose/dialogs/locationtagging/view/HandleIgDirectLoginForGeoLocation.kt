/*
 * Chooses which brand's Instagram login handling the location search should use, based on the
 * new-post configuration. run() observes the configuration. When handleInstagramLoginType is set,
 * it stores the chosen brand id on the fragment, where InstagramSearchTask later reads it.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import androidx.lifecycle.Observer
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.configuration.ConfigurationRepositary

internal class HandleIgDirectLoginForGeoLocation(
    private val configurationRepositary: ConfigurationRepositary,
    private val fragment: LocationTaggingFragment,
    private val brandList: ArrayList<RBrand>
) {
    fun run() {
        // The fragment is the lifecycle owner, so this block reruns on each configuration emission
        // while the fragment is active.
        configurationRepositary.getNewPostConfig().observe(fragment, Observer { it ->
            val configResponse = it.newPostConfiguration
            MLog.v("LocationTaggingFragment", "handleIGDirectLoginForGeoLocation Response ${configResponse}")
            // When the flag is false, brandIdToHandleIGLoginType keeps whatever value it already
            // had.
            if (configResponse.handleInstagramLoginType) {
                // First brand with an Instagram channel that does not use direct Instagram login
                val igBrand = brandList.firstOrNull {
                    // Example: with brands A (no channels), B (Instagram, direct login) and C
                    // (Instagram, not direct), C is chosen.
                    !it.allowed_channels.isEmpty() && it.allowed_channels.any { it.network == NetworkObject.INSTAGRAM_USER } && !it.is_ig_direct_login
                }
                // This is null when no brand matches.
                fragment.brandIdToHandleIGLoginType = igBrand?.brand_id
                MLog.v("LocationTaggingFragment", "handleIGDirectLoginForGeoLocation brandIdToHandleIGLoginType ${fragment.brandIdToHandleIGLoginType}")
            }
        })
    }
}
