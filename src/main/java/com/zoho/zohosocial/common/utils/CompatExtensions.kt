package com.zoho.zohosocial.common.utils

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Parcelable and package lookups through the typed API from Android 13 on and the older untyped
 * one before it. A missing key gives null.
 */
@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getCompatParcelable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz) else getParcelable(key)

@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getCompatParcelableArrayList(key: String, clazz: Class<T>? = null): ArrayList<T>? =
    if (clazz != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayList(key, clazz)
    else getParcelableArrayList(key)

@Suppress("DEPRECATION")
fun <T : Parcelable> Intent.getCompatParcelableArrayListExtra(key: String, clazz: Class<T>): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayListExtra(key, clazz)
    else getParcelableArrayListExtra(key)

/**
 * Returns the extra as T the way the platform getter does: callers keep a default in place or
 * check for a missing extra themselves (the value is null then).
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Parcelable?> Intent.getCompatParcelableExtra(key: String, clazz: Class<T>): T {
    val value: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, clazz)
    else getParcelableExtra<T>(key)
    return value as T
}

@Suppress("DEPRECATION")
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else getPackageInfo(packageName, flags)
