/*
 * Runs a block on the main thread and catches its exceptions, so they are logged instead of
 * crashing.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import android.os.Handler
import android.os.Looper

class RunOnUiThread(public var context: Context? = null) {
    fun safely(dothis: () -> Unit) {
        // The block is always posted, even from the main thread, so it runs after safely returns.
        Handler(Looper.getMainLooper()).post {
            try {
                dothis()
            } catch (e: Exception) {
                context?.let { MLog.e("runonui - " + it.javaClass.canonicalName, e.toString()) }
                e.printStackTrace()
            }
        }
    }
}
