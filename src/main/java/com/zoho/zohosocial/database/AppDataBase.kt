/*
 * Builds one Room database the first time it is asked for, then hands the same instance to every
 * later caller, along with its three DAOs. getInstance creates it inside a lock on the companion
 * object and passes it the application context, so the database never keeps a caller's activity
 * alive.
 */
package com.zoho.zohosocial.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDAO
import com.zoho.zohosocial.database.offlinedrafts.OfflineDraftDAO
import com.zoho.zohosocial.database.recentaccess.BrandRecentAccessDAO

abstract class AppDataBase : RoomDatabase()
{
    abstract val brandRecentAccessDAO: BrandRecentAccessDAO
    abstract val brandHealthDAO: BrandHealthDAO
    abstract val offlineDraftDAO: OfflineDraftDAO

    companion object
    {
        private var INSTANCE: AppDataBase? = null
        private const val DATABASE_NAME = "zoho_social_main.db"

        fun getInstance(context: Context): AppDataBase {
            // The null check runs inside the lock so that two threads calling at once cannot each
            // build their own database.
            synchronized(this){
                if (INSTANCE == null){
                    // If the schema version changes and no migration is given, Room drops and
                    // recreates the tables, so stored rows are lost instead of the open failing.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        AppDataBase::class.java,
                        DATABASE_NAME
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
                return INSTANCE!!
            }
        }
    }
}
