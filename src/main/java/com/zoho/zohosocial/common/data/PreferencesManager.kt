/*
 * Wraps Android SharedPreferences with file names, key constants and typed read and write
 * operators. A caller opens a file with customPrefs, then writes through set, which picks the
 * typed put call from the value's runtime type and applies it, and reads through get, which picks
 * the typed getter from the reified type argument. The object-level operators take the preferences
 * as their first argument and delegate to the extension versions.
 */
package com.zoho.zohosocial.common.data

import android.content.Context
import android.content.SharedPreferences

object PreferencesManager {

    //Constants: SharedPreferences file names
    const val SETTINGS_PREFS = "SETTINGS_PREFS"
    /**
     * These names go to customPrefs as the file name, and each one selects a separate preferences
     * file.
     */
    const val NOTIFICATION_PREFS = "NOTIFICATION_PREFS"
    const val NETWORK_NOTIFICATION_PREFS = "NETWORK_NOTIFICATION_PREFS"
    const val WMS_SETTINGS = "WMS_SETTINGS"

    //Constants: Preference keys
    const val CURRENT_PAGE = "CURRENT_PAGE"
    const val INSID = "INSID"
    const val DEFAULT_LINK_SHORTENER = "DEFAULT_LINK_SHORTENER"
    const val IS_GBM_SCOPE_ENHANCED = "IS_GBM_SCOPE_ENHANCED"
    const val CURRENT_POSTS_PAGE = "CURRENT_POSTS_PAGE"
    const val CACHE_DATE = "CACHE_DATE"
    const val PINNED_NETWORKS = "PINNED_NETWORKS"
    const val PINNED_NETWORKS_STORY = "PINNED_NETWORKS_STORY"
    const val APP_PAGE = "APP_PAGE"
    const val FIREBASE_TOKEN = "FIREBASE_TOKEN"
    const val NEW_COMPOSE_DRAG_DROP_SHOWN = "NEW_COMPOSE_DRAG_DROP_SHOWN"
    const val SHOW_IMAGETAGGING_FEATURE_ONBOARDING = "SHOW_IMAGETAGGING_FEATURE_ONBOARDING"
    const val FCM_TOKEN_LAST_SYNC = "FCM_TOKEN_LAST_SYNC"
    const val VIDEO_AUTOPLAY = "VIDEO_AUTOPLAY"
    const val TEXT_COPY = "TEXT_COPY"
    const val ONBOARDING_SHOWN = "ONBOARDING_SHOWN"
    const val FEATURE_ONBOARDING = "FEATURE_ONBOARDING"
    const val REELS_FIRST_TIME_USER = "REELS_FIRST_TIME_USER"
    const val BRAND_SYNC_FROM_NOTIFICATION_TIME = "BRAND_SYNC_FROM_NOTIFICATION_TIME"
    const val MONITOR_SYNC_FROM_NOTIFICATION_TIME = "MONITOR_SYNC_FROM_NOTIFICATION_TIME"
    const val DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA =
        "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA"
    const val DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_TIKTOK =
        "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_TIKTOK"
    const val DO_NOT_SHOW_NOTIFICATION_PERMISSION = "DO_NOT_SHOW_NOTIFICATION_PERMISSION"
    const val ENABLED_NOTIFICATIONS = "ENABLED_NOTIFICATIONS"
    /**
     * The stored key text differs in spelling from the constant's name; changing the string would
     * leave values already saved under the old key unreachable.
     */
    const val DISABLED_NOTIFICATIONS = "DIABLED_NOTIFICATIONS"
    const val WMS_LAST_SYNC_TIME = "WMS_LAST_SYNC_TIME"
    const val WMS_CURRENT_DOMAIN = "WMS_CURRENT_DOMAIN"
    const val WMS_CURRENT_SUBDOMAIN = "WMS_CURRENT_SUBDOMAIN"
    const val REMINDER_NOTIFICATION_SELECTION = "REMINDER_NOTIFICATION_SELECTION"
    const val AUTO_SHORTEN_LINK = "AUTO_SHORTEN_LINK"
    const val PIP_MODE = "PIP_MODE"
    const val AUTO_COMPRESS_VIDEO = "AUTO_COMPRESS_VIDEO"
    const val LINKEDIN_MESSAGE_ENABLED_BRANDS = "LINKEDIN_MESSAGE_ENABLED_BRANDS"
    const val IS_ANNIVERSARY_BANNER_SHOWN = "IS_ANNIVERSARY_BANNER_SHOWN"
    const val IS_ANNIVERSARY_BANNER_CLOSED = "IS_ANNIVERSARY_BANNER_CLOSED"
    const val ANNIVERSARY_SURVEY_URL = "ANNIVERSARY_SURVEY_URL"
    const val PRIVACY_CONSENT = "PRIVACY_CONSENT"
    const val IS_PRIVACY_CONSENT_SHOWN = "IS_PRIVACY_CONSENT_SHOWN"
    const val IS_REFRESH_HOME_NEEDED = "IS_REFRESH_HOME_NEEDED"

    //Theme constants
    const val THEME_DEFAULT = 0
    /**
     * These three ints are distinct, so a stored theme value maps to exactly one of them.
     */
    const val THEME_DARK = 1
    const val THEME_LIGHT = 2

    /**
     * MODE_PRIVATE limits the file to this app, and Android returns the same instance for the same
     * name.
     */
    fun customPrefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Inside this extension, this.edit() resolves to the SharedPreferences member, because members
     * take precedence over extensions, so there is no recursion; apply() updates memory at once
     * and writes to disk in the background without reporting failure.
     */
    inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun SharedPreferences.set(key: String, value: Any?) {
        // The nullable String branch comes first, so a null value is written with putString(key,
        // null), which Android treats as removing the key; Double, Short and other types fall
        // through to the exception, and each call runs its own edit and apply.
        when (value) {
            is String? -> edit { it.putString(key, value) }
            is Int -> edit { it.putInt(key, value) }
            is Boolean -> edit { it.putBoolean(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is Long -> edit { it.putLong(key, value) }
            is MutableSet<*> -> edit { it.putStringSet(key, value as MutableSet<String>) }
            else -> {
                //Not yet implemented for any other data types
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    // Most callers pass the preferences as the first argument: PreferencesManager.set(prefs, key, value)
    // and PreferencesManager[prefs, key] = value.
    @JvmName("setValue")
    operator fun set(prefs: SharedPreferences, key: String, value: Any?) = prefs.set(key, value)

    @JvmName("getValue")
    inline operator fun <reified T : Any> get(prefs: SharedPreferences, key: String, defaultValue: T): T =
        prefs.get(key, defaultValue)

    @Suppress("UNCHECKED_CAST")
    inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T) =
        when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T
            // MutableSet and Set share one class here, so a mutableSetOf<String>() default reaches
            // this branch, while a HashSet type argument would throw; Android requires that the
            // returned set is not modified.
            Set::class -> getStringSet(key, defaultValue as? MutableSet<String>) as T
            else -> {
                //Not yet implemented for any other data types
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
}
