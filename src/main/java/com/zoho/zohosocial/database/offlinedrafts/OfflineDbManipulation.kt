/*
 * Saves post drafts on the device as Gson JSON in the Room offlinedrafts table, then reads and
 * deletes them. Each row is scoped to the portal and brand that SessionManager reports when the
 * call runs. Inserts and the full clear run on the IO dispatcher and are not awaited. Listing and
 * single deletes block the caller until the database work ends, and a single delete then notifies
 * the optional listener.
 */
package com.zoho.zohosocial.database.offlinedrafts

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.AppDataBase
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OfflineDbManipulation(var context: Context, var listener: OnOfflineDraftDeletedListener? = null) {

    /**
     * To listen whether offline draft deleted from db or not
     */
    interface OnOfflineDraftDeletedListener {
        fun update(draft: SocialPostModel)
    }

    fun insertOfflineDraft(data: SocialPostModel) {
        CoroutineScope(Dispatchers.IO).launch {
            val timestamp = Calendar.getInstance().timeInMillis.toString()
            val portalID = SessionManager(context).getCurrentPortalId()
            val brandId = SessionManager(context).getCurrentBrandId()
            // One millisecond timestamp serves as both the post id and the row key. Two inserts in
            // the same millisecond share an id, so the later one replaces the earlier.
            data.postid = timestamp
            val postDataJson = Gson().toJson(data)
            val offlineDraft = OfflineDraft(timestamp, portalID, brandId, postDataJson)
            AppDataBase.getInstance(context).offlineDraftDAO.insertDraft(offlineDraft)
        }
    }

    /**
     * To get list of offline draft records from db and transform it to social post model
     */
    fun getOfflineDraftsList(network: Int = NetworkObject.ALL): ArrayList<SocialPostModel> {
        // runBlocking holds the calling thread until the IO query and JSON parsing finish, so the
        // list is complete on return. An empty table yields an empty list.
        return runBlocking {
            CoroutineScope(Dispatchers.IO).async {
                val offlineDraftsList = ArrayList<SocialPostModel>()
                val portalId = SessionManager(context).getCurrentPortalId()
                val brandId = SessionManager(context).getCurrentBrandId()
                val dbRecords = ArrayList(AppDataBase.getInstance(context).offlineDraftDAO.getOfflineDrafts(portalId, brandId))
                for (dbRecord in dbRecords) {
                    val type = object : TypeToken<SocialPostModel>() {}.type
                    val postData = Gson().fromJson<SocialPostModel>(dbRecord.postInfo, type)
                    val data = postData.copy()
                    // Drafts read back are always flagged offline, whatever isOnline held when
                    // saved.
                    data.isOnline = false
                    // A draft is kept when network is ALL or is listed in
                    // CONFIGURED_CHANNELS_IN_ORDER. The test reads only the argument, so it keeps
                    // every draft or none.
                    if ((network.equals(NetworkObject.ALL) || AppConstants.CONFIGURED_CHANNELS_IN_ORDER.contains(network))) {
                        offlineDraftsList.add(data)
                    }
                }
                offlineDraftsList
            }.await()
        }
    }

    /**
     * To delete draft
     */
    fun deleteDraft(id: String) {
        // Waits for the delete, so a list read right after no longer holds the draft.
        runBlocking(Dispatchers.IO) {
            AppDataBase.getInstance(context).offlineDraftDAO.deleteDraft(id)
        }
        // This runs after the delete returns, and the listener gets a model carrying only the id.
        listener?.update(SocialPostModel(postid = id))
    }

    /**
     * To delete all the drafts from db
     */
    fun clearOfflineDraftsDb() {
        // The clear is not awaited, so a list read right after it may still return drafts.
        CoroutineScope(Dispatchers.IO).launch {
            AppDataBase.getInstance(context).offlineDraftDAO.deleteAllDrafts()
        }
    }
}
