/*
 * Holds one user's role, ids, name, email and approver flag for a brand.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can be
 * passed through Intents and Bundles.
 */
@Parcelize
data class RUsers(
    var role: String = "",
    var user_id: String = "",
    var name: String = "",
    var email: String = "",
    var zuid: String = "",
    var brand_id: String = "",
    var isApprover: Boolean = false
):Parcelable
