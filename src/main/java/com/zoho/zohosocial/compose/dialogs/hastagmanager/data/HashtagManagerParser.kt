/*
 * Turns JSON text into HashtagGroup objects. Both methods read the "hashtags" array and skip JSON
 * null entries. They copy hashtag_id, rule_name and content into a group only when that key is
 * present, so an absent key leaves HashtagGroup's default. getHashtagGroups returns one group per
 * non-null entry, while getHashtagGroup fills a single group that later entries overwrite. Each
 * method catches parse failures, so the caller gets whatever was built before the error instead of
 * an exception.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.data

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup

import org.json.JSONObject

object HashtagManagerParser {

    fun getHashtagGroups(jsonData: String): ArrayList<HashtagGroup>
    {
        // Created outside the try, so groups parsed before an exception are still returned.
        val hashtagList : ArrayList<HashtagGroup> = arrayListOf()
        try {

            // Empty input, or input with no "hashtags" key, gives an empty list.
            if (jsonData.isNotEmpty()) {
                val rawjson = JSONObject(jsonData)
                if (rawjson.has("hashtags")) {
                    // If "hashtags" holds something other than an array, this throws, and the
                    // catch below returns the empty list.
                    val hashtagsArray = rawjson.optJSONArray("hashtags")!!

                    for (index in 0 until hashtagsArray.length()) {
                        // Null slots are skipped, so the result can be shorter than the array. For
                        // example, [{..}, null, {..}] yields two groups.
                        if (hashtagsArray.get(index) != JSONObject.NULL) {

                            val hashtagGroup = HashtagGroup()

                            // A non-object entry throws here and ends the loop, but groups already
                            // added stay in the list.
                            val subObject = hashtagsArray.get(index) as JSONObject

                            if (subObject.has("hashtag_id")) {
                                hashtagGroup.id =
                                    subObject.optString("hashtag_id")
                            }

                            if (subObject.has("rule_name")) {
                                hashtagGroup.ruleName =
                                    subObject.optString("rule_name")

                            }
                            if (subObject.has("content")) {
                                hashtagGroup.content =
                                    subObject.optString("content")

                            }

                            hashtagList.add(hashtagGroup)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged and sent as an analytics error event instead of being rethrown.
            MLog.e("PARSER ERROR", e.toString())
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("HashtagParser error" to e.toString()) )
        }
        return hashtagList
    }


    fun getHashtagGroup(jsonData: String): HashtagGroup {
        // Starts as a default group, which is what comes back for empty input, a missing array, or
        // an error before any entry is read.
        val hashtagGroup= HashtagGroup()
        try {

            if (jsonData.isNotEmpty()) {
                val rawjson = JSONObject(jsonData)
                if (rawjson.has("hashtags")) {
                    val hashtagsArray = rawjson.optJSONArray("hashtags")!!

                    // Every non-null entry writes into the same group, so each field comes from
                    // the last entry that has it. With two entries, the second entry's id wins,
                    // but a rule_name found only in the first entry survives.
                    for (index in 0 until hashtagsArray.length()) {
                        if (hashtagsArray.get(index) != JSONObject.NULL)

                            {
                                val subObject = hashtagsArray.get(index) as JSONObject

                                if (subObject.has("hashtag_id")) {
                                    hashtagGroup.id =
                                        subObject.optString("hashtag_id")
                                }

                                if (subObject.has("rule_name")) {
                                    hashtagGroup.ruleName =
                                        subObject.optString("rule_name")

                                }
                                if (subObject.has("content")) {
                                    hashtagGroup.content =
                                        subObject.optString("content")

                                }

                            }
                        }
                    }
            }
        } catch (e: Exception) {
            // Unlike getHashtagGroups, errors here are only printed, not logged or reported.
            e.printStackTrace()
        }
        return hashtagGroup
    }
}
