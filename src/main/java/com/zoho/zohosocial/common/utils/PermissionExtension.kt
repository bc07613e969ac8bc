/*
 * Runs an action once Android runtime permissions are held, and otherwise requests them under the
 * caller's request code. The check helpers return false at the first permission that is denied and
 * not exempted. On Android 10 and up, a permission listed in
 * PermissionsConstants.RESTRICTED_PERMISSIONS counts as granted even when the system reports it
 * denied. checkAppPermissionResult turns the arrays from the result callback into one verdict.
 */
package com.zoho.zohosocial.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zoho.zohosocial.common.utils.data.PermissionsConstants

/**
 * The callback runs only when the check passes; otherwise the caller must react in its result
 * handler, matching on the same requestCode.
 */
fun Activity.checkAppPermissions(doThis: () -> Unit, permissions: Array<String>, requestCode: Int) {
    if (checkAppPermissionGroup(this, permissions)) {
        doThis()
    } else {
        requestAppPermissionsGroup(permissions, requestCode)
    }
}

/**
 * The check needs a Context, but the request goes through the fragment itself, so the result is
 * delivered to the fragment.
 */
fun Fragment.checkAppPermissions(
    context: Context,
    doThis: () -> Unit,
    permissions: Array<String>,
    requestCode: Int,
) {
    if (checkAppPermissionGroup(context, permissions)) {
        doThis()
    } else {
        requestAppPermissionsGroup(permissions, requestCode)
    }
}

fun Activity.checkSinglePermission(
    doThis: () -> Unit,
    requestedPermission: String,
    requestCode: Int,
) {
    if (checkAppPermission(this, requestedPermission)) {
        doThis()
    } else {
        // A single permission is requested as a one-element array through the group request path.
        requestAppPermissionsGroup(arrayOf(requestedPermission), requestCode)
    }
}

/**
 * An empty array yields true, because the loop never returns false.
 */
fun checkAppPermissionGroup(context: Context, permissions: Array<String>): Boolean {
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        ) {
            // From Android 10 on, restricted permissions are treated as granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PermissionsConstants.RESTRICTED_PERMISSIONS.contains(
                    it
                )
            ) {
                // Moves on to the next permission, like continue; it does not leave the function.
                return@forEach
            } else {
                return false
            }
        }
    }
    return true
}

fun checkAppPermission(context: Context, requestedPermission: String): Boolean {
    var permissionResult = false
    val permissionCheckResult = ContextCompat.checkSelfPermission(context, requestedPermission)
    if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
        permissionResult = true
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionsConstants.RESTRICTED_PERMISSIONS.contains(requestedPermission)) {
                permissionResult = true
            }
        }
    }
    return permissionResult
}

fun Activity.requestAppPermissionsGroup(
    permissions: Array<String>,
    requestCode: Int,
) {
    ActivityCompat.requestPermissions(this, permissions, requestCode)
}

fun Fragment.requestAppPermissionsGroup(
    permissions: Array<String>,
    requestCode: Int,
) {
    requestPermissions(permissions, requestCode)
}

/**
 * The verdict depends on the platform level and on how many permissions were requested.
 */
fun Context.checkAppPermissionResult(
    permissions: Array<out String>,
    grantResults: IntArray
): Boolean {
    var permissionResult = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // With one or two permissions, any restricted permission among them makes the result true,
        // whatever the grant codes say.
        if (permissions.size <= 2) {
            permissions.forEach {
                if (PermissionsConstants.RESTRICTED_PERMISSIONS.contains(it)) {
                    permissionResult = true
                    return permissionResult
                }
            }
        }
        // With exactly three, one granted code is enough: for example, granted, denied, denied
        // yields true.
        if (permissions.size == 3) {
            grantResults.forEach {
                if (it == PackageManager.PERMISSION_GRANTED) {
                    permissionResult = true
                    return permissionResult
                }
            }
        }
        val list: ArrayList<Int> = arrayListOf()
        grantResults.forEach {
            if (it == PackageManager.PERMISSION_GRANTED) {
                list.add(it)
            }
        }
        // Cases not decided above need every code granted; an empty grantResults gives 0 == 0 and
        // so true.
        permissionResult = list.size == grantResults.size
    } else {
        // Before Android 10 an empty result counts as not granted, and any denied code gives
        // false.
        permissionResult = if (grantResults.isNotEmpty()) {
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            true
        } else {
            false
        }
    }
    return permissionResult
}

// Callers also pass the activity, fragment or context as the first argument.
@JvmName("checkAppPermissionsOf")
fun checkAppPermissions(activity: Activity, doSomeThing: () -> Unit, permissions: Array<String>, requestCode: Int) =
    activity.checkAppPermissions(doSomeThing, permissions, requestCode)

/**
 * This overload and the Activity one share a JVM name; their different parameter lists keep the
 * signatures distinct.
 */
@JvmName("checkAppPermissionsOf")
fun checkAppPermissions(fragment: Fragment, context: Context, doThis: () -> Unit, permissions: Array<String>, requestCode: Int) =
    fragment.checkAppPermissions(context, doThis, permissions, requestCode)

@JvmName("checkAppPermissionResultOf")
fun checkAppPermissionResult(context: Context, permissions: Array<out String>, grantResults: IntArray): Boolean =
    context.checkAppPermissionResult(permissions, grantResults)
