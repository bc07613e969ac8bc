package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.PostResponse
import org.json.JSONObject

class SocialParsers {

    /**
     * Builds one PostResponse for each network found under "data", always in the fixed order of
     * the checks below. It returns an empty list when "data" is absent.
     */
    fun getPostResponse(jObject: JSONObject): ArrayList<PostResponse> {
        val postResponseArrayList = ArrayList<PostResponse>()

        try {
            if (!jObject.has("data")) {
                return postResponseArrayList
            }

            var SenType: String = ""
            // A "data" value that is not an object falls back to an empty object, so no network
            // matches and the list comes back empty.
            val data = jObject.optJSONObject("data") ?: JSONObject()

            // The network label passed in is fixed per network, whichever key matched. For
            // example, "tiktok", "TikTok" and "TikTok Profile" all give "Tiktok".
            fun extractPostResponse(senKey: String, responseObject: JSONObject) {
                val postResponse = PostResponse().apply { network = senKey }

                // Each field is copied only when its key is present. An absent key leaves the
                // value PostResponse already holds rather than optString's empty-string fallback.
                if (responseObject.has("status")) {
                    postResponse.status = responseObject.optString("status")
                }
                if (responseObject.has("text")) {
                    postResponse.text = responseObject.optString("text")
                }
                if (responseObject.has("responsecode")) {
                    postResponse.responsecode = responseObject.optString("responsecode")
                }
                if (responseObject.has("error_msg")) {
                    postResponse.error_msg = responseObject.optString("error_msg")
                }
                if (responseObject.has("error_index")) {
                    postResponse.error_index = responseObject.optString("error_index")
                }
                if (responseObject.has("error")) {
                // An "error" value that is not an object is read as empty, so no responseError
                // fields change.
                val adsresponseError = responseObject.optJSONObject("error") ?: JSONObject()
                val AdsErrorWarningsObject = postResponse.responseError
                if (adsresponseError.has("errorCode")) {
                    AdsErrorWarningsObject.errorCode = adsresponseError.optString("errorCode")
                }
                if (adsresponseError.has("message")) {
                    AdsErrorWarningsObject.message = adsresponseError.optString("message")
                }
                if (adsresponseError.has("requestId")) {
                    AdsErrorWarningsObject.requestId = adsresponseError.optString("requestId")
                }
                if (adsresponseError.has("status")) {
                    AdsErrorWarningsObject.status = adsresponseError.optString("status")
                }
                if (adsresponseError.has("timestamp")) {
                    AdsErrorWarningsObject.timestamp = adsresponseError.optString("timestamp")
                }
            }

                // The entry is added even when the response object holds none of the keys above.
                postResponseArrayList.add(postResponse)
            }

            if (data.has("facebook") || data.has("Facebook Page")) {
                SenType = "Facebook Page"
                // When both the short key and the display-name key are present, the short key
                // wins, so each network yields at most one entry.
                val key = if (data.has("facebook")) "facebook" else "Facebook Page"
                // A network key whose value is not an object still adds an entry, with only its
                // network label set.
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("facebookgroup") || data.has("Facebook Group")) {
                SenType = "Facebook Group"
                val key = if (data.has("facebookgroup")) "facebookgroup" else "Facebook Group"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("twitter") || data.has("Twitter Profile")) {
                SenType = "Twitter Profile"
                val key = if (data.has("twitter")) "twitter" else "Twitter Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("linkedin") || data.has("LinkedIn Company Page")) {
                SenType = "LinkedIn Company Page"
                val key = if (data.has("linkedin")) "linkedin" else "LinkedIn Company Page"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("linkedinprofile") || data.has("LinkedIn Profile")) {
                SenType = "LinkedIn Profile"
                val key = if (data.has("linkedinprofile")) "linkedinprofile" else "LinkedIn Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("instagram") || data.has("Instagram Profile")) {
                SenType = "Instagram Profile"
                val key = if (data.has("instagram")) "instagram" else "Instagram Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("Google My Business Page") || data.has("googlemybusiness") || data.has("Google My Business")) {
                SenType = "Google My Business Page"
                // The first key found in this order is used and the others are ignored, so
                // duplicate keys for one network still give a single entry.
                when {
                    data.has("Google My Business Page") -> extractPostResponse(SenType, data.optJSONObject("Google My Business Page") ?: JSONObject())
                    data.has("googlemybusiness") -> extractPostResponse(SenType, data.optJSONObject("googlemybusiness") ?: JSONObject())
                    data.has("Google My Business") -> extractPostResponse(SenType, data.optJSONObject("Google My Business") ?: JSONObject())
                }
            }
            if (data.has("TikTok Profile") || data.has("TikTok") || data.has("tiktok")) {
                SenType = "Tiktok"
                when {
                    data.has("TikTok Profile") -> extractPostResponse(SenType, data.optJSONObject("TikTok Profile") ?: JSONObject())
                    data.has("TikTok") -> extractPostResponse(SenType, data.optJSONObject("TikTok") ?: JSONObject())
                    data.has("tiktok") -> extractPostResponse(SenType, data.optJSONObject("tiktok") ?: JSONObject())
                }
            }
            if (data.has("pinterest") || data.has("Pinterest Profile")) {
                SenType = "Pinterest"
                val key = if (data.has("pinterest")) "pinterest" else "Pinterest Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("mastodon") || data.has("Mastodon") || data.has("Mastodon Profile")) {
                SenType = "Mastodon"
                when {
                    data.has("mastodon") -> extractPostResponse(SenType, data.optJSONObject("mastodon") ?: JSONObject())
                    data.has("Mastodon") -> extractPostResponse(SenType, data.optJSONObject("Mastodon") ?: JSONObject())
                    data.has("Mastodon Profile") -> extractPostResponse(SenType, data.optJSONObject("Mastodon Profile") ?: JSONObject())
                }
            }
            if (data.has("threadsbyig") || data.has("Threads") || data.has("Threads Profile")) {
                SenType = "Threads"
                when {
                    data.has("threadsbyig") -> extractPostResponse(SenType, data.optJSONObject("threadsbyig") ?: JSONObject())
                    data.has("Threads") -> extractPostResponse(SenType, data.optJSONObject("Threads") ?: JSONObject())
                    data.has("Threads Profile") -> extractPostResponse(SenType, data.optJSONObject("Threads Profile") ?: JSONObject())
                }
            }
            if (data.has("bluesky") || data.has("Bluesky") || data.has("Bluesky Profile")) {
                SenType = "Bluesky"
                when {
                    data.has("bluesky") -> extractPostResponse(SenType, data.optJSONObject("bluesky") ?: JSONObject())
                    data.has("Bluesky") -> extractPostResponse(SenType, data.optJSONObject("Bluesky") ?: JSONObject())
                    data.has("Bluesky Profile") -> extractPostResponse(SenType, data.optJSONObject("Bluesky Profile") ?: JSONObject())
                }
            }

        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("SocialParsers error" to e.toString()))
        }
        return postResponseArrayList
    }
}
