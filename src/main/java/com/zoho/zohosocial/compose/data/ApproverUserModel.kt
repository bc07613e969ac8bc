/*
 * Parcelable, mutable record of one approver's name, picture, email, role, ids and a selection
 * flag; every property has a default, so it can be built with no arguments.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApproverUserModel(var name: String = "",
                             var profilePicture: String = "",
                             var email: String = "",
                             var isSelected: Boolean = false,
                             var role: String = "",
                             var zuid: String = "",
                             var userId:String = "") : Parcelable
