package com.zoho.zohosocial.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources

/**
 * ApplicationSingleton - This class is an singleton class that handles the application-wide
 * variables and activities.
 * Available in Application life cycle.
 */
object ApplicationSingleton {

    /**
     * Nullable and reassigned freely, so every reader must handle null or a stale activity.
     */
    var currentActivity: Activity? = null
    var mContext: Context? = null
    var mResource: Resources? = null
}
