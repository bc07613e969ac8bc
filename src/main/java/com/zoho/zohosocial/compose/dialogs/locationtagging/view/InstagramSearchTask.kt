/*
 * Runs on a timer thread an Instagram location search for the captured text, using the brand id
 * the fragment holds at that moment.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.util.TimerTask

internal class InstagramSearchTask(
    private val text: CharSequence,
    private val fragment: LocationTaggingFragment
) : TimerTask() {
    override fun run() {
        try {
            MLog.e("locationtaggingsearchcallback", "fromontextchanged ->ig " + text.toString())
            // The brand id is read when the timer fires, so a later configuration emission changes
            // the id sent by later searches.
            fragment.locationSearchPresenter.getLocation(NetworkObject.INSTAGRAM_USER, text.toString(), fragment.brandIdToHandleIGLoginType,
                { fragment.onSuccess(it) },
                { fragment.onFailure(it) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
