/*
 * Wraps Android logging so messages are written only when the canLog string resource is exactly
 * "true", and null or empty messages are logged as EMPTY.
 */
package com.zoho.zohosocial.common.utils.data

import android.util.Log

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton

object MLog {
    var canLog: String

    /**
     * Read once, when the object is first used; a missing context or any lookup error leaves
     * logging off.
     */
    init {
        canLog = try {
            ApplicationSingleton.mContext?.resources?.getString(R.string.canLog) ?: "false"
        } catch (e: Exception) {
            "false"
        }
    }

    fun e(tag: String, message: String?) {
        if (canLog == "true")
            Log.e(tag, if (message.isNullOrEmpty()) "EMPTY" else message)
    }

    fun d(tag: String, message: String?) {
        if (canLog == "true")
            Log.d(tag, if (message.isNullOrEmpty()) "EMPTY" else message)
    }

    fun v(tag: String, message: String?) {
        if (canLog == "true")
            Log.v(tag, if (message.isNullOrEmpty()) "EMPTY" else message)
    }

    fun w(tag: String, message: String?, throwable: Throwable) {
        if (canLog == "true")
            Log.w(tag, if (message.isNullOrEmpty()) "EMPTY" else message, throwable)
    }
}
