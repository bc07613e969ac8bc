package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.presenter.likes.LikesPresenterImpl
import org.json.JSONObject

object TwitterParsers {

    // Reads a retweets response into Liked entries and hands the paging cursor to the presenter.
    fun getTwitterRetweets(jsonData: String, presenter: Any?): ArrayList<Liked> {
        val arrayList = arrayListOf<Liked>()
        try {
            val twitterretweetobject = JSONObject(jsonData)
            // The cursor is passed on before the data is read, so the presenter gets it even when
            // parsing the entries fails later. Without a "cursor" key it receives null.
            if (twitterretweetobject.has("cursor")) {
                // optJSONObject gives null when "cursor" is not an object, and that null is passed
                // on.
                val pagemetaobj = twitterretweetobject.optJSONObject("cursor")
                if (presenter is LikesPresenterImpl) presenter.updateCursor(pagemetaobj)
            } else {
                if (presenter is LikesPresenterImpl) presenter.updateCursor(null)
            }
            if (twitterretweetobject.has("data")) {
                val dataObject = twitterretweetobject.optJSONObject("data")

                if (dataObject.has("response")) {
                    val res_array = dataObject.optJSONArray("response")
                    for (i in 0..res_array.length() - 1) {
                        // A non-object element throws here. The catch then returns only the
                        // entries added before it.
                        val twitterretweetinnerobject = res_array.get(i) as JSONObject
                        val responses = Liked()
                        // Entries without a "user" object are skipped and never added.
                        if (twitterretweetinnerobject.has("user")) {
                            val userObject = twitterretweetinnerobject.optJSONObject("user")

                            if (userObject.has("id")) {
                                val id = userObject.optString("id")
                                responses.id = id
                            }

                            if (userObject.has("name")) {
                                val name = userObject.optString("name")
                                responses.name = name
                            }

                            if (userObject.has("url")) {
                                val url = userObject.optString("url")
                                responses.link = url
                            }

                            if (userObject.has("profile_image_url_https")) {
                                val profile_image_url = userObject.optString("profile_image_url_https")
                                responses.pic = profile_image_url
                            }

                            arrayList.add(responses)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the partial list is still returned.
            MLog.e("PARSER ERROR", "" + e.toString())
        }
        return arrayList
    }

}
