/*
 * Copies text to the system clipboard inside RunOnUiThread(ctx).safely. The copy is gated by a
 * "TEXT_COPY" flag in the "SETTINGS_PREFS" preferences, which defaults to on. When the flag is
 * off, the user gets a toast asking them to enable it.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.zoho.zohosocial.common.data.PreferencesManager

object ClipBoardManager {

    fun copy(ctx: Context, text: String, message: String = "") {
        RunOnUiThread(ctx).safely {
            val preferences = PreferencesManager.customPrefs(ctx, "SETTINGS_PREFS")
            val condition =  preferences.getBoolean("TEXT_COPY", true)
            if (condition) {
                val clipboard: ClipboardManager =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The message doubles as the clip's label.
                val clip: ClipData = ClipData.newPlainText(message, text)
                clipboard.setPrimaryClip(clip)
                // Only Android 12L and older show the toast, and only when both message and text
                // are non-empty. Newer versions show their own clipboard confirmation.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (message.isNotEmpty() && text.isNotEmpty()) {
                        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(ctx, "Please enable Text Copy in App Preferences to enable Copy to Clipboard feature!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
