/*
 * Parcelable list entry carrying an Int type tag, whose defined values are the companion's SMARTQ
 * and INFO, plus an optional SmartQModel and an optional IllustrationModel.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.os.Parcelable
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartQViewModel(
    var type: Int,
    var data: SmartQModel? = null,
    var illustration: IllustrationModel? = null
) : Parcelable {

    companion object {
        val SMARTQ = 1
        val INFO = 2
    }
}
