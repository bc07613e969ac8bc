/*
 * Supplies the posts table and column names, plus a database file name built from the current
 * brand id, so each brand id gets its own file.
 */
package com.zoho.zohosocial.common.data.socialnetworksdatabase

import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.SessionManager

class SNDbConstants(var ctx : Context? = ApplicationSingleton.mContext){
    val DATABASE_NAME = "Posts"+ SessionManager(ctx).getCurrentBrandId()+".db"
    val TABLE_NAME = "posts"
    val POSTTYPE = "postType"
    val ID = "id"
    val POSTDATA = "postData"
}
