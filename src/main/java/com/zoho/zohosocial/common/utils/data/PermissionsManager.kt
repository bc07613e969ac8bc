/*
 * Reports whether the app, or the process calling it, holds the storage or camera permissions, and
 * keeps two integer request codes beside those checks.
 */
package com.zoho.zohosocial.common.utils.data

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager

object PermissionsManager {

    val PERMISSION_READ_WRITE = 123
    val PERMISSION_CAMERA = 124

    fun isReadWritePermitted(context:Context): Boolean{
        val write = context.checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE)
        val read  = context.checkCallingOrSelfPermission(READ_EXTERNAL_STORAGE)

        // Either grant is enough: an app holding read access but not write access still gets true.
        if(write == PackageManager.PERMISSION_GRANTED || read == PackageManager.PERMISSION_GRANTED){
            return true
        }
        return false
    }

    fun isCameraPermitted(context: Context):Boolean{
        val cameraAccess = context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
        return cameraAccess == PackageManager.PERMISSION_GRANTED
    }

}
