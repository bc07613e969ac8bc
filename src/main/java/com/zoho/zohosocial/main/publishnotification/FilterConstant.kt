/*
 * Lists the filter choices for publish notifications, each pairing a label with an icon resource,
 * a network code and a notification type. optionsList exposes them in declaration order.
 */
package com.zoho.zohosocial.main.publishnotification

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject

import java.io.Serializable

object FilterConstant {
    enum class Options(
        val optionName: String,
        val resource: Int,
        val networkValue: Int,
        val notificationType: Int
    ) : Serializable {
        ALL("All", -1, 0, 1),
        /**
         * The story and post options share an icon and a network and differ only in
         * notificationType, 2 against 1.
         */
        INSTAGRAMSTORIES(
            "Instagram Story",
            R.drawable.ic_cta_instagram,
            NetworkObject.INSTAGRAM_USER,
            2
        ),
        INSTAGRAMPOST(
            "Instagram Post",
            R.drawable.ic_cta_instagram,
            NetworkObject.INSTAGRAM_USER,
            1
        ),
        TIKTOKPOST(
            "Tiktok Post",
            R.drawable.ic_cta_tiktok,
            NetworkObject.TIKTOK,
            1
        );

        companion object {
            @JvmStatic
            fun fromOptionName(optionName: String): Options {
                // The label must match exactly, case included; an unknown or empty name gives ALL
                // instead of failing.
                return values().find { it.optionName == optionName } ?: ALL
            }
        }

    }

    val optionsList = arrayListOf(*Options.values())
}
