/*
 * Writes a message to a file under the external storage root on a background thread, but only when
 * the canLog string resource reads "true".
 */
package com.zoho.zohosocial.common.utils.data

import android.os.Environment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import org.jetbrains.anko.doAsync

object WriteToFile {

    /**
     * Read once, when the object is first used; a null context or failed lookup yields "false" and
     * turns write into a no-op.
     */
    var canLog  = try { ApplicationSingleton.mContext?.resources?.getString(R.string.canLog) ?: "false" } catch (e: Exception) { "false" }

    fun write(fileName: String, message: String) {
        if(canLog == "true"){
            doAsync {
                try {
                    // fileName is relative to the storage root and may name subfolders, which
                    // mkdirs creates.
                    val logFile = File(Environment.getExternalStorageDirectory().absolutePath + "/" + fileName)
                    if (!logFile.parentFile.exists()) {
                        logFile.parentFile.mkdirs()
                    }
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }

                    // Without an append flag the stream truncates, so each call leaves only its
                    // own message in the file.
                    val fileOutputStream = FileOutputStream(logFile)
                    val printWriter = PrintWriter(fileOutputStream)
                    printWriter.println(message)
                    printWriter.flush()
                    printWriter.close()
                    fileOutputStream.close()

                } catch (e: Exception) {
                    // Failures are only printed, and the caller is not told.
                    e.printStackTrace()

                }
            }
        }
    }
}
