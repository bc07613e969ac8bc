/*
 * Gathers the Android permission names the app requests into single constants and ready-made
 * arrays for storage and camera requests.
 */
package com.zoho.zohosocial.common.utils.data

import android.Manifest

object PermissionsConstants {
    const val READ_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE
    const val WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
    const val CAMERA_PERMISSION = Manifest.permission.CAMERA
    const val POST_NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    /**
     * Holds the same two storage permissions as READ_WRITE_GROUP_PERMISSION.
     */
    val RESTRICTED_PERMISSIONS: Array<String> =
        arrayOf(READ_PERMISSION, WRITE_PERMISSION)
    val READ_WRITE_GROUP_PERMISSION =
        arrayOf(READ_PERMISSION, WRITE_PERMISSION)
    /**
     * Extends the read and write pair with camera access.
     */
    val GALLERY_GROUP_PERMISSION =
        arrayOf(
            READ_PERMISSION,
            WRITE_PERMISSION,
            CAMERA_PERMISSION
        )

}
