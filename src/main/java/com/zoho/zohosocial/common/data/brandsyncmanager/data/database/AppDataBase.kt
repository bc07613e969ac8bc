/*
 * Room database that lazily builds one process-wide instance and exposes the recent-access DAO
 * through it. Callers reach it through getInstance rather than by constructing it.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.zohosocial.common.data.brandsyncmanager.data.database.recentaccess.BrandRecentAccessDAO

abstract class AppDataBase : RoomDatabase() {
    abstract fun getBrandRecentAccessDAO(): BrandRecentAccessDAO

    companion object {

        private val DATABASE_NAME = "zoho_social_main.db"
        private var INSTANCE: AppDataBase? = null

        fun getInstance(context: Context): AppDataBase {
            // Locking the companion makes concurrent first calls share one built database object.
            synchronized(this) {
                if (INSTANCE == null) {
                    // Building on the application context keeps the cached instance from holding
                    // an activity.
                    INSTANCE = Room.databaseBuilder(context.applicationContext,
                            AppDataBase::class.java, DATABASE_NAME)
                            .build()
                }
                return INSTANCE!!
            }
        }
    }

}
