/*
 * Requests data as a Flow or pushes an update, each keyed by viewType and actionName.
 */
package com.zoho.zohosocial.posts.postdetail.callback

import kotlinx.coroutines.flow.Flow

interface PostActionCallBack {
    fun getDataFromScreen(viewType: Int, data : Any? , actionName : String): Flow<Any>
    fun updateAction(viewType: Int, data: Any? , actionName : String)

}
