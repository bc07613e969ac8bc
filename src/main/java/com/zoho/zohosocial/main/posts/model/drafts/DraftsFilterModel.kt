/*
 * Holds the draft filter state, Parcelable so it can be written into a Bundle or Intent.
 */
package com.zoho.zohosocial.main.posts.model.drafts

import android.os.Parcelable
import com.zoho.zohosocial.compose.data.NetworkPostType
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraftsFilterModel(
    var networks: Int = 0,
    var type: Int = DraftTypes.ONLINE,
    var selected_user: String = "",
    var selected_user_name: String = "",
    var selected_user_zuid: String = "",
    var network_post_type: Int = NetworkPostType.POST
): Parcelable
