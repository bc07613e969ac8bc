/*
 * Pairs a DraftTypes code with online and selection flags, and defaults to online and selected;
 * type and isOnline are set independently.
 */
package com.zoho.zohosocial.main.posts.model.drafts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraftsTypeModel(
    var type: Int = DraftTypes.ONLINE,
    var isOnline: Boolean = true,
    var isSelected: Boolean = true
) : Parcelable
