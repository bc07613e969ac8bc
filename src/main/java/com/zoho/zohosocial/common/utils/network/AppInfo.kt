/*
 * Reports the app version, Android release, device name and Android ID, and joins the first three
 * into a User-Agent string. Each getter returns an empty string when its lookup fails. Build
 * fields supply the release and device name, while the version and ID come through
 * ApplicationSingleton.mContext.
 */
package com.zoho.zohosocial.common.utils.network

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.getPackageInfoCompat

object AppInfo {

    fun getUserAgent() : String{
        // Example: version 3.1, release 13 and device "Acme X1" give "ZohoSocial/3.1 (Android 13;
        // Acme X1)".
        return "ZohoSocial/" +getAppVersionName()+" (Android "+ getAndroidVersion() + "; " + getDeviceName() + ")"
    }

    fun getAndroidVersion(): String {
        var release = ""
        try {
            release = Build.VERSION.RELEASE
        } catch (e: Exception) {
        }

        return release
    }

    fun getDeviceName(): String {
        var deviceName = ""
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // This keeps the maker from appearing twice: model "Acme X1" from maker "Acme" stays
            // "Acme X1", while model "X1" becomes "Acme X1".
            deviceName = if (model.startsWith(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        } catch (e: Exception) {
        }

        return deviceName
    }

    fun getAppVersionName(): String {

        val pinfo: PackageInfo
        var versionName = ""

        try {
            // mContext must be set before this call; only NameNotFoundException is caught, so a
            // null context throws instead of returning an empty string.
            pinfo = ApplicationSingleton.mContext!!.packageManager.getPackageInfoCompat(ApplicationSingleton.mContext!!.packageName)
            versionName = pinfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }

    fun getDeviceId() : String{
        var device_id = ""
        try {
            device_id = Settings.Secure.getString(ApplicationSingleton.mContext!!.contentResolver, Settings.Secure.ANDROID_ID)
        }
        catch (e: Exception){

        }
        return device_id
    }
}
