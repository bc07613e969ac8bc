/*
 * Reads the signed-in session's brand id, user id and portal id from the first row of the session
 * table, and finds the matching brand among the stored brands. Each call opens a fresh session
 * cursor, so nothing is cached and every property access reads the database again. The brand and
 * user id readers wait inside runBlocking, but the portal id reader runs directly on the caller's
 * thread. All three return an empty string when the context is null or the read throws.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.database.sessiondatabase.SessionColumnInfo
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class SessionManager(val context: Context?) {

    // Most callers read these as properties; each reads the session as its function does.
    val currentBrandId: String @JvmName("currentBrandIdValue") get() = getCurrentBrandId()
    val currentZuid: String @JvmName("currentZuidValue") get() = getCurrentZuid()
    val currentPortalId: String @JvmName("currentPortalIdValue") get() = getCurrentPortalId()

    fun getCurrentBrandId(): String {
        return runBlocking {
            // Blocks the calling thread until the database read completes; the read runs on that
            // thread, so callers already on the IO dispatcher never wait for a free IO thread.
            val response = async {
                // Stays empty if the context or cursor is null or the read throws; with no row,
                // moveToFirst returns false and getString throws, so the catch leaves the empty
                // string.
                var brand_id = ""
                context?.let { context ->
                    try {
                        val cursor =
                            SessionDbManipulation(context).getSession()
                        cursor?.moveToFirst()
                        brand_id = cursor?.getString(
                            SessionColumnInfo.columnInfo.brand_id
                        ) ?: ""
                        cursor?.close()

                    } catch (e: Exception) {
                    }
                }
                brand_id
            }
            response.await()
        }
    }

    /**
     * The default is evaluated on each call, so a call with no argument costs one session read
     * before the brand scan.
     */
    fun getCurrentBrand(brandId: String = getCurrentBrandId()): RBrand {
        return runBlocking {
            val response = async {
                var currentBrand: RBrand
                currentBrand = RBrand()
                context?.let { context ->
                    val brands = SqlToModel(context).getBrandsList()

                    // There is no break, so if several brands share the id the last one wins; with
                    // no match the empty RBrand made above is returned. Unlike the id readers
                    // there is no try here, so an exception from the brand list reaches the
                    // caller.
                    for (brand: RBrand in brands) {
                        if (brand.brand_id == brandId) {
                            currentBrand = brand
                        }
                    }
                }
                currentBrand
            }
            response.await()
        }
    }

    fun getCurrentZuid(): String {
        return runBlocking {
            val response = async {
                var zuid = ""
                context?.let { context ->
                    try {
                        val cursor =
                            SessionDbManipulation(context).getSession()
                        cursor?.moveToFirst()
                        zuid = cursor?.getString(
                            SessionColumnInfo.columnInfo.zuid
                        ) ?: ""
                        cursor?.close()

                    } catch (e: Exception) {
                    }
                }
                zuid
            }
            response.await()
        }
    }

    fun getCurrentPortalId(): String {
        var portal_id = ""
        context?.let { context ->
            try {
                val cursor =
                    SessionDbManipulation(context).getSession()
                cursor?.moveToFirst()
                portal_id = cursor?.getString(
                    SessionColumnInfo.columnInfo.portal_id
                ) ?: ""
                cursor?.close()

            } catch (e: Exception) {
            }
        }
        return portal_id
    }

}
