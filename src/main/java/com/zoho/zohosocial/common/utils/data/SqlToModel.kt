/*
 * Builds in-memory models from the local portal and brand databases. Portals are read row by row
 * from a portal cursor. Brands are stored as JSON arrays, parsed with Gson, limited to the
 * session's current portal and de-duplicated. Every channel, channel-map and user lookup starts
 * from a fresh getBrandsList call and then picks brands by brand_id, so each call rereads the
 * database and nothing is cached between calls. A null context is passed on as a null application
 * context to the database helpers.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import android.database.Cursor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RUsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.database.branddatabase.BrandColumnInfo
import com.zoho.zohosocial.database.branddatabase.BrandDbConstants
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.portaldatabase.PortalColumnInfo
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation

class SqlToModel(val context: Context? = ApplicationSingleton.mContext) {

    // Some callers read these as properties; each reads the database as its function does.
    val portals: ArrayList<RPortal> @JvmName("portalsValue") get() = getPortals()
    val brandsList: ArrayList<RBrand> @JvmName("brandsListValue") get() = getBrandsList()
    val channelsList: ArrayList<RChannel> @JvmName("channelsListValue") get() = getChannelsList()

    /**
     * Reads every row of the portal table in cursor order. The three flag columns become true only
     * when their text is exactly "true", so null or any other text gives false. If getAllPortals
     * returns null, the list is empty.
     */
    fun getPortals(): ArrayList<RPortal> {
        var modelList = ArrayList<RPortal>()
        val mPortalDbManipulation = PortalDbManipulation(context?.applicationContext)
        var mPortalCursor: Cursor? = mPortalDbManipulation.getAllPortals()
        mPortalCursor?.moveToFirst()
        while (mPortalCursor != null && !mPortalCursor.isAfterLast){
            val portal_id = mPortalCursor.getString(PortalColumnInfo.columnInfo.portal_id)
            val portal_name = mPortalCursor.getString(PortalColumnInfo.columnInfo.portal_name)
            val org_name = mPortalCursor.getString(PortalColumnInfo.columnInfo.org_name)
            val portal_owner = mPortalCursor.getString(PortalColumnInfo.columnInfo.portal_owner)
            val social_plan = mPortalCursor.getString(PortalColumnInfo.columnInfo.social_plan)
            val DISPLAY_PLAN = mPortalCursor.getString(PortalColumnInfo.columnInfo.DISPLAY_PLAN)
            val IS_DEFAULT_PORTAL = mPortalCursor.getString(PortalColumnInfo.columnInfo.IS_DEFAULT_PORTAL)== "true"
                val is_active_subscription = mPortalCursor.getString(PortalColumnInfo.columnInfo.is_active_subscription)== "true"
            val is_portal_admin = mPortalCursor.getString(PortalColumnInfo.columnInfo.is_portal_admin)== "true"

            val portalModel = RPortal(portal_name, org_name, social_plan, portal_id, portal_owner, DISPLAY_PLAN, IS_DEFAULT_PORTAL,is_active_subscription,is_portal_admin)

            modelList.add(portalModel)

            mPortalCursor.moveToNext()
        }
        mPortalCursor?.close()
        return modelList
    }

    /**
     * Returns an empty list when the query yields no cursor. If any step throws, the brands
     * already added are returned and the de-duplication step is skipped.
     */
    fun getBrandsList():ArrayList<RBrand>{
        var BrandList = ArrayList<RBrand>()
        try {
            var mCursor: Cursor? = null
            val mDbManipulation = BrandDbManipulation(context?.applicationContext)
            val mDbHelper = mDbManipulation.dbHelper

            mDbHelper?.readableDatabase?.rawQuery(
                "SELECT * FROM " + BrandDbConstants.TABLE_NAME,
                null
            )?.let {
                mCursor = it
            }
            mCursor?.moveToFirst()

            while (mCursor != null && !mCursor!!.isAfterLast) {
                // The current portal id is looked up again for each row, and every row is filtered
                // against that session value.
                val current_portal = SessionManager(context).getCurrentPortalId()
                val jsonData = mCursor!!.getString(BrandColumnInfo.columnInfo.data)
                val clsTypeList = object : TypeToken<ArrayList<RBrand>>(){}.type
                // Each row's data column holds a JSON array of brands, so one row can add several
                // brands: a row of three brands where two match the current portal adds two.
                val clsList = Gson().fromJson<ArrayList<RBrand>>(jsonData,clsTypeList)
                BrandList.addAll(clsList.filter { it.portal_id == current_portal }) // Filter per portal
                mCursor!!.moveToNext()
            }
            if (mCursor != null) {
                mCursor!!.close()
                // The insertion-ordered set drops repeats by RBrand equality and keeps the first
                // copy in its original position, so [A, B, A] becomes [A, B].
                val brandSet = mutableSetOf<RBrand>()
                brandSet.addAll(BrandList)  //---remove duplicates
                BrandList.clear()
                BrandList.addAll(brandSet)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("brands exception" to e.printStackTrace().toString()))
        }

        return BrandList
    }

    /**
     * Concatenates allowed_channels of all current-portal brands in brand order, so a channel
     * present in two brands appears twice.
     */
    fun getChannelsList(): ArrayList<RChannel> {
        var ChannelList = ArrayList<RChannel>()

        val BrandList = getBrandsList()
        BrandList.forEach {
            ChannelList.addAll(it.allowed_channels)
        }

        return ChannelList
    }

    /**
     * If several brands share the id, their channels are appended in order. No match yields an
     * empty list.
     */
    fun getChannelsList(brand_id: String): ArrayList<RChannel> {
        var ChannelList = ArrayList<RChannel>()

        val BrandList = getBrandsList()
        BrandList.forEach {
            if (it.brand_id == brand_id)
                ChannelList.addAll(it.allowed_channels)
        }
        return ChannelList
    }

    /**
     * Keys come from SocialNetworkUtil.getChannelKey, and only positive keys are kept. A later
     * channel with an existing key replaces the value but keeps the key's first position: keys 3,
     * 0, 3 give one entry for 3, holding the last channel.
     */
    fun getChannelMap(brand_id: String): LinkedHashMap<Int, RChannel> {
        var ChannelList = ArrayList<RChannel>()
        val channelMap = LinkedHashMap<Int, RChannel>()

        val BrandList = getBrandsList()
        BrandList.forEach {
            if (it.brand_id == brand_id)
                ChannelList.addAll(it.allowed_channels)
        }

        ChannelList.forEach { RChannel ->
            val channelType = SocialNetworkUtil.getChannelKey(RChannel)
            if (channelType > 0) {
                channelMap[channelType] = RChannel
            }
        }
        return channelMap
    }

    /**
     * Uses the same keying as getChannelMap, but builds the map from configured_channels instead
     * of allowed_channels.
     */
    fun getConfiguredChannelMap(brand_id: String): LinkedHashMap<Int, RChannel> {
        var ChannelList = ArrayList<RChannel>()
        val channelMap = LinkedHashMap<Int, RChannel>()

        val BrandList = getBrandsList()
        BrandList.forEach {
            if (it.brand_id == brand_id)
                ChannelList.addAll(it.configured_channels)
        }
        ChannelList.forEach { RChannel ->
            val channelType = SocialNetworkUtil.getChannelKey(RChannel)
            if (channelType > 0) {
                channelMap[channelType] = RChannel
            }
        }
        return channelMap
    }

    /**
     * The last brand with a matching id wins. With no match, the users list of a newly built
     * RBrand() is returned.
     */
    fun getAllUsers(brand_id: String): ArrayList<RUsers> {
        var sBrand = RBrand()

        val BrandList = getBrandsList()
        BrandList.forEach {
            if (it.brand_id == brand_id)
                sBrand = it
        }

        return sBrand.usersList
    }
}
