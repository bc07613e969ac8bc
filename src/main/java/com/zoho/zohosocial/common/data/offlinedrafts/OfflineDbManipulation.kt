/*
 * Stores, lists, counts and deletes offline drafts, each kept as one row holding a post id and the
 * post serialized to JSON with Gson. insertOfflineDraft stamps a fresh id and writes the row. The
 * list and count methods read every row through getAllOfflineDrafts, parse the JSON back into
 * SocialPostModel and filter by network flag. deleteDraft removes a row by post id and reports the
 * removed draft to the optional listener.
 */
package com.zoho.zohosocial.common.data.offlinedrafts

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.offlinedrafts.OfflineDraftsConstants
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList
import java.util.Calendar

import org.jetbrains.anko.db.insert

/**
 * The listener is called only from deleteDraft, and only after a row is actually removed.
 */
class OfflineDbManipulation(context:Context,var listener: OnOfflineDraftDeletedListener? = null){

    var context: Context = context
    var dbHelper: OfflineDbHandler? = null

    init {
        dbHelper = OfflineDbHandler.getInstance(this.context)
    }

    fun insertOfflineDraft(offlineDraft: SocialPostModel):Boolean{
        try{
            val values = ContentValues()
            // The post id is overwritten with the current time in milliseconds. The caller's model
            // is changed in place, and any earlier id is lost.
            offlineDraft.postid = Calendar.getInstance().timeInMillis.toString()
            val jsonstring = Gson().toJson(offlineDraft)
            val selection = OfflineDraftsConstants(context).ID + "=?"
            values.put(OfflineDraftsConstants(context).ID,offlineDraft.postid)
            values.put(OfflineDraftsConstants(context).POSTDATA,jsonstring)
            val selectionArgs = arrayOf(offlineDraft.postid)
            // Updates any row already holding this id and inserts only when none matched. A null
            // count, from a missing helper, skips the insert, yet the method still returns true.
            val count = dbHelper?.readableDatabase?.update(
                    OfflineDraftsConstants(context).TABLE_NAME,
                    values, selection,selectionArgs)
            if(count!=null && count == 0){
                dbHelper?.readableDatabase?.insert(
                        OfflineDraftsConstants(context).TABLE_NAME,
                        OfflineDraftsConstants(context).ID to offlineDraft.postid,
                        OfflineDraftsConstants(context).POSTDATA to jsonstring)
            }
            return true
        }catch(e:Exception){
            e.printStackTrace()
            MLog.e("SQL ERROR ", "" + e.toString())
            return false
        }
    }

    /**
     * Returns the drafts whose flags match network. ALL keeps every draft, each of the four
     * network constants keeps drafts with the matching flag, and any other value gives an empty
     * list. Every parsed draft is marked isOnline = false.
     */
    fun getOfflineDraftsList(network : Int = 0): ArrayList<SocialPostModel> {
        val cursor = OfflineDbManipulation(context).getAllOfflineDrafts()
        var drafts : ArrayList<SocialPostModel> = ArrayList()
        if (cursor != null) {
            while (!cursor.isAfterLast) {
                // A row whose read or JSON parse throws is skipped without logging, and the loop
                // still moves on to the next row.
                try {
                    val draft = cursor.getString(OfflineDraftsColumnInfo.postData)
                    val postmodel = Gson().fromJson<SocialPostModel>(draft, object : TypeToken<SocialPostModel>() {}.type)
                    postmodel.isOnline = false
                    if (network == NetworkObject.ALL) {
                        drafts.add(postmodel)
                    } else if (network == NetworkObject.TWITTER_USER) {
                        if (postmodel.istwitter) {
                            drafts.add(postmodel)
                        }
                    } else if (network == NetworkObject.LINKEDIN_PAGE) {
                        if (postmodel.islinkedin) {
                            drafts.add(postmodel)
                        }
                    } else if (network == NetworkObject.LINKEDIN_USER) {
                        if (postmodel.islinkedinprofile) {
                            drafts.add(postmodel)
                        }
                    } else if (network == NetworkObject.INSTAGRAM_USER) {
                        if (postmodel.isinstagram) {
                            drafts.add(postmodel)
                        }
                    }
                } catch (e: Exception) {
                }
                cursor!!.moveToNext()
            }
        }
            if (cursor != null) {
                cursor.close()
            }
            return drafts
        }

        /**
         * Applies the same filter as getOfflineDraftsList but returns only the number of matches,
         * and it logs per-row failures. A change to one filter must be made in both methods to
         * keep the count and the list in step.
         */
        fun getOfflineDraftsCount(network : Int = 0):Int{
            val cursor = OfflineDbManipulation(context).getAllOfflineDrafts()
            var drafts : ArrayList<SocialPostModel> = ArrayList()
            if (cursor != null) {
                while (!cursor.isAfterLast) {
                    try {
                        val draft = cursor.getString(OfflineDraftsColumnInfo.postData)
                        val postmodel = Gson().fromJson<SocialPostModel>(draft, object : TypeToken<SocialPostModel>() {}.type)
                        postmodel.isOnline = false
                        if (network == NetworkObject.ALL) {
                            drafts.add(postmodel)
                        } else if (network == NetworkObject.TWITTER_USER) {
                            if (postmodel.istwitter) {
                                drafts.add(postmodel)
                            }
                        } else if (network == NetworkObject.LINKEDIN_PAGE) {
                            if (postmodel.islinkedin) {
                                drafts.add(postmodel)
                            }
                        } else if (network == NetworkObject.LINKEDIN_USER) {
                            if (postmodel.islinkedinprofile) {
                                drafts.add(postmodel)
                            }
                        } else if (network == NetworkObject.INSTAGRAM_USER) {
                            if (postmodel.isinstagram) {
                                drafts.add(postmodel)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    cursor!!.moveToNext()
                }
            }
            if (cursor != null) {
                cursor.close()
            }
            return drafts.size
        }



        /**
         * Returns an open cursor over every draft row, in stored column order. The caller owns the
         * cursor and must close it, and the result is null when there is no helper.
         */
        fun getAllOfflineDrafts():Cursor?{
            return dbHelper?.readableDatabase?.rawQuery("select * from "+ OfflineDraftsConstants(context).TABLE_NAME,null)
        }


        /**
         * Deletes by post id and reports success only if at least one row was removed. Database
         * errors are not caught here and reach the caller.
         */
        fun deleteDraft(draft: SocialPostModel) : Boolean{
            val deletecount : Int? = dbHelper?.readableDatabase?.
                    delete(OfflineDraftsConstants(context).TABLE_NAME,
                            OfflineDraftsConstants(context).ID+"=?", arrayOf(draft.postid ?: ""))
            val deleted = deletecount != null && deletecount > 0
            if (deleted) {
                listener?.update(draft)
            }
            return deleted
        }



        fun clearOfflineDraftsDb():Boolean{
            try {
                // The "1" where clause matches every row, so the result is the number removed, and
                // an empty table gives false. Unlike the session version, this method does not
                // close the helper afterwards.
                val deletedRows: Int = dbHelper?.readableDatabase?.delete(OfflineDraftsConstants(context).TABLE_NAME,
                        "1",null)!!
                return deletedRows > 0
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.e("SQL DELETE ", "" + e.toString())
            }
            return false
        }


    /**
     * Callback from deleteDraft, passed the draft whose row was removed.
     */
    interface OnOfflineDraftDeletedListener{
        fun update(draft: SocialPostModel)
    }


}
