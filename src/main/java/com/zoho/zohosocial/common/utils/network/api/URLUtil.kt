/*
 * Builds and checks URLs for the app. makeURL puts a URL together from a base domain, encoded path
 * segments and query parameters. Other helpers return fixed social-network links, read a remote
 * resource's headers over HttpURLConnection, test a string against a URL pattern, and add query
 * pairs to a string by hand. The upload and download helpers read a string resource, then switch
 * to a fixed files host based on the signed-in user's base domain.
 */
package com.zoho.zohosocial.common.utils.network.api

import android.content.Context
import android.net.Uri

import com.twitter.twittertext.Regex
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog

import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object URLUtil {
    fun makeURL(
        ctx: Context,
        domainURL: String = "",
        pathList: List<String>? = null,
        params: Map<String, String>? = null
    ): String {

        // An empty domainURL falls back to the base domain from Build(ctx).
        val uriBuilder: Uri.Builder =
            Uri
                .parse(if (domainURL.isEmpty()) Build(ctx).baseDomain else domainURL)
                .buildUpon()

        // appendPath percent-encodes each segment, so a segment containing "/" stays one segment.
        pathList?.takeIf { it.isNotEmpty() }?.forEach { path ->
            uriBuilder.appendPath(path)
        }
        // Parameters are added in the map's iteration order, and appendQueryParameter encodes both
        // keys and values.
        params?.takeIf { it.isNotEmpty() }?.forEach { paramKey ->
            uriBuilder.appendQueryParameter(paramKey.key, paramKey.value)
        }
        MLog.v(this.javaClass.simpleName, "URL Formed via URLUtil => ${uriBuilder.build()}")
        return uriBuilder.build().toString()
    }
    fun getLinkedinPosturl(postUpdateKey: String?): String {
        val validUpdateKey =
            postUpdateKey.takeUnless { it.isNullOrEmpty() }
        // A null or empty key gives the feed/update URL with nothing after the last slash.
        return "https://linkedin.com/feed/update/${validUpdateKey.orEmpty()}"
    }

    fun getLastModifiedTime(url: URL): Long {
        // The connection runs on the IO dispatcher, and runBlocking below blocks the caller until
        // it ends. The result is 0 when the header is missing or the connection throws.
        val deferred = CoroutineScope(Dispatchers.IO).async {
            var lastModifiedDate: Long = 0
            try {
                val con = url.openConnection() as HttpURLConnection
                lastModifiedDate = con.lastModified
                con.disconnect()
            } catch (io: Exception) {
                io.printStackTrace()
            }
            return@async lastModifiedDate
        }
        return runBlocking {
            deferred.await()
        }
    }

    fun getVideoExtension(url: String): String? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // HEAD fetches only the headers, which is all that is read here.
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 10000 // 10 seconds timeout
            connection.readTimeout = 10000 // 10 seconds timeout
            connection.connect()

            val responseCode = connection.responseCode
            // Any status other than 200 returns null, and so does a missing Content-Type header.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val contentType = connection.getHeaderField("Content-Type")
                return contentType?.let { mapContentTypeToExtension(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun mapContentTypeToExtension(contentType: String): String {
        // The match is exact, so a type with parameters such as "video/mp4; codecs=avc1" maps to
        // "unknown".
        return when (contentType) {
            "video/mp4" -> "mp4"
            "video/webm" -> "webm"
            "video/ogg" -> "ogv"
            "video/x-matroska" -> "mkv"
            else -> "unknown"
        }
    }

    fun isValidURL(urlString: String): Boolean {
        return try {
            // matches() needs the whole string to fit the pattern; a URL inside longer text fails.
            Regex.VALID_URL.matcher(urlString).matches()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            false
        }
    }

    // Appends "&key=value" for each entry, skipping negative ints and empty strings
    fun createURLFormat(url: String, hashMap: HashMap<String, *>): String {
        var url = url
        for ((key, value) in hashMap) {
            // The first pair added also starts with "&". A null value is written as "null".
            var queryParam: String? = "&$key=$value"
            if (hashMap[key] is Int) {
                // For example, page=-1 is dropped while page=0 is kept.
                if ((hashMap[key] as Int) <= -1) queryParam = null
            } else if (hashMap[key] is String) {
                if ((hashMap[key] as String?)!!.isEmpty()) queryParam = null
            }
            if (queryParam == null) queryParam = ""
            url += queryParam
        }
        return url
    }

    /**
     * postId is inserted without any encoding.
     */
    fun getPinterestPostUrl(postId: String): String {
        return "https://www.pinterest.com/pin/$postId"
    }

    fun getFBBaseUrl(): String {
        return "https://www.facebook.com"
    }

    fun getUDSUploadURL(): String {
        val context = ApplicationSingleton.mContext
        // Starts from the uploadUrl resource, or empty when there is no context.
        var baseDomainURL = ApplicationSingleton.mContext?.resources?.getString(R.string.uploadUrl) ?: ""
        val iamSDK =
            IAMOAuth2SDK.getInstance(context?.applicationContext)
        val currentUserData = iamSDK.currentUser
        // When there is no signed-in user, the resource value is returned unchanged.
        currentUserData?.let { user ->
            val domain = user.dclData?.baseDomain
            // A base domain containing either suffix replaces the resource URL with that region's
            // files host; any other domain keeps it.
            baseDomainURL = when{
                domain?.contains("zoho.sa") == true -> "https://files.zoho.sa"
                domain?.contains("zoho.ae") == true -> "https://files.zoho.ae"
                else -> baseDomainURL
            }
        }
        return baseDomainURL
    }

    fun getUDSDownloadURL(): String {
        val context = ApplicationSingleton.mContext
        // Uses the same host choice as getUDSUploadURL, starting from the downloadUrl resource.
        // Both therefore give the same files host for those two domains.
        var baseDomainURL = ApplicationSingleton.mContext?.resources?.getString(R.string.downloadUrl) ?: ""
        val iamSDK =
            IAMOAuth2SDK.getInstance(context?.applicationContext)
        val currentUserData = iamSDK.currentUser
        currentUserData?.let { user ->
            val domain = user.dclData?.baseDomain
            baseDomainURL = when{
                domain?.contains("zoho.sa") == true -> "https://files.zoho.sa"
                domain?.contains("zoho.ae") == true -> "https://files.zoho.ae"
                else -> baseDomainURL
            }
        }
        return baseDomainURL
    }
}
