/*
 * Returns a new Handler bound to the main looper on each call, so any work posted to it runs on
 * the UI thread.
 */
package com.zoho.zohosocial.main.home.view.main

import android.os.Handler
import android.os.Looper

internal object MainThreadHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
