/*
 * Handles a fetched Twitter user detail response: pairs its subscription type with the profile id
 * and the current time, applies it to the compose screen, then caches it under the profile id.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.TwitterSyncData
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.configuration.data.twitteruserdetail.TwitterUserDetailResponse
import java.util.Calendar

internal class TwitterUserDetailsCallback(private val profileId: String, private val activity: ComposeActivity) : Function1<TwitterUserDetailResponse, Unit> {
    override fun invoke(twitterUserDetailsResponse: TwitterUserDetailResponse) {
        // The timestamp is the fetch time in milliseconds, stored with the subscription type.
        val twitterSyncData = TwitterSyncData(profileId, twitterUserDetailsResponse.twitterUserDetailData.subscriptionType, Calendar.getInstance().timeInMillis)
        MLog.v("getTwitterUserDetails", "Fetched from server ==> $twitterSyncData")
        activity.updateTwitterConfig(twitterSyncData)
        // The cache entry is written only after the activity has been updated with the same data.
        AppConstants.TwitterUserDetails.data.put(profileId, twitterSyncData)
    }
}
