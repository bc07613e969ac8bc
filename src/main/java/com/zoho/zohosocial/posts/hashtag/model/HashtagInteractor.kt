/*
 * Declares saving a monitor column for a user, with completion or an error string reported through
 * callbacks.
 */
package com.zoho.zohosocial.posts.hashtag.model

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface HashtagInteractor {

    fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel, selectedUserId: String, onSuccess: () -> Unit, onFailure: (error: String) -> Unit)

}
