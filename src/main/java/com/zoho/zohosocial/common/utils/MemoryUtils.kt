package com.zoho.zohosocial.common.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.get
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

fun clearGlideMemory(context: Context) {
    CoroutineScope(Dispatchers.IO).launch {
        val prefs = PreferencesManager.customPrefs(context,"SETTINGS_PREFS")

        //Glide Cache 12hour expiry
        val previousDate = prefs["CACHE_DATE",0L]
        val currentDate = Calendar.getInstance().timeInMillis
        val difference = currentDate - previousDate

        val tag = "Glide Cache"

        // A stored time later than now (clock set back) skips clearing without resetting it, so
        // nothing clears until the clock passes it. An unset date reads as 0, so the first run
        // always clears.
        if(difference > 0) {
            // toHours truncates: 11h59m gives 11, which is not yet expired.
            val hours = TimeUnit.MILLISECONDS.toHours(difference)

            //Glide Cache clear
            if(hours >= AppConstants.Cache.MAX_EXPIRY_HOUR){
                // The new date is saved before clearing, so a failed clear still waits another 12
                // hours.
                prefs.edit().putLong("CACHE_DATE", Calendar.getInstance().timeInMillis).apply()
                Glide.get(context).clearDiskCache()

                // Glide clears its disk cache off the main thread but its memory cache only on it.
                context.runOnUiThread {
                    Glide.get(context).clearMemory()
                    Log.d(tag,"GLIDE_CACHE cleared")
                }

            }else {
                Log.d(tag,"GLIDE_CACHE not enough expiry time")
            }
        }
    }.invokeOnCompletion {
        Log.d("Glide Cache","GLIDE_CACHE function called")
    }
}

object MemoryUtils {

    /**
     * At start-up: Glide's caches are cleared once they are older than 12 hours (clearGlideMemory).
     */
    fun clearAllCacheMemory(context: Context) {
        clearGlideMemory(context)
    }

    /**
     * On the user's request, from a background thread: Glide's disk cache and the app's cache
     * folder are cleared now, Glide's memory cache on the main thread, and the expiry date reset.
     */
    fun clearCacheMemory(context: Context) {
        Glide.get(context).clearDiskCache()
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        PreferencesManager.customPrefs(context, "SETTINGS_PREFS").edit()
            .putLong("CACHE_DATE", Calendar.getInstance().timeInMillis).apply()
        context.runOnUiThread {
            Glide.get(context).clearMemory()
            Log.d("Glide Cache", "GLIDE_CACHE cleared")
        }
    }
}
