/*
 * Names for the drafts store. The database name embeds the brand id that SessionManager reports
 * when the object is built.
 */
package com.zoho.zohosocial.database.offlinedrafts

import android.content.Context

import com.zoho.zohosocial.common.utils.data.SessionManager

class OfflineDraftsConstants(var ctx : Context) {

    //database name
    val DATABASE_NAME = "OfflineDrafts" + SessionManager(ctx).getCurrentBrandId() + ".db"
    //table name
    val TABLE_NAME = "offlinedrafts"

    //table columns
    val ID = "id"
    val POSTDATA = "postData"

}
