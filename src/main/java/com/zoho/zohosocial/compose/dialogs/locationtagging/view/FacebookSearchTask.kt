/*
 * Runs on a timer thread a Facebook page location search for the text captured at construction,
 * with results and errors routed to the fragment's handlers.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.util.TimerTask

internal class FacebookSearchTask(
    private val text: CharSequence,
    private val fragment: LocationTaggingFragment
) : TimerTask() {
    override fun run() {
        try {
            MLog.e("locationtaggingsearchcallback", "fromontextchanged ->fb " + text.toString())
            // Passes null as the third argument, where the Instagram task passes a brand id
            // instead.
            fragment.locationSearchPresenter.getLocation(NetworkObject.FACEBOOK_PAGE, text.toString(), null,
                { fragment.onSuccess(it) },
                { fragment.onFailure(it) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
