/*
 * Builds URL strings: makeURL passes a base domain, path segments and query parameters through
 * Uri.Builder, and getLinkedinPosturl appends a post key to a fixed feed address.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import android.net.Uri
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build

object URLUtil {

    fun makeURL( ctx : Context , domainURL : String = "" , pathList : List<String> , params : Map<String,String> ) : String{
        // An empty domainURL falls back to Build(ctx).baseDomain.
        val uriBuilder = Uri.parse(if(domainURL.isEmpty())Build(ctx).baseDomain else domainURL).buildUpon()

        if(pathList!=null && pathList.isNotEmpty()){
            for(path in pathList){
                // appendPath encodes each segment, so ["a", "b c"] yields base/a/b%20c.
                uriBuilder.appendPath(path)
            }
        }
        if(params!=null && params.isNotEmpty()){
            for(entries in params.entries){
                // Parameters follow the map's iteration order.
                uriBuilder.appendQueryParameter(entries.key,entries.value)
            }
        }
        MLog.v(URLUtil.javaClass.simpleName, "URL Formed via URLUtil => ${uriBuilder.build()}");
        return uriBuilder.build().toString()
    }

    fun getLinkedinPosturl(postUpdateKey: String?): String {
        // A null or empty key leaves the address ending in "update/".
        return "https://linkedin.com/feed/update/${if (postUpdateKey.isNullOrEmpty()) "" else postUpdateKey}"
    }
}
