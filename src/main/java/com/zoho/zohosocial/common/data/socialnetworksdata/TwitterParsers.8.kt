package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.List
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowers.TwitterFollowersPresenterImpl
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowing.TwitterFollowingPresenterImpl

import java.util.ArrayList

import org.json.JSONObject

// Parses Twitter users and lists from JSON responses, and updates presenter cursors.
object TwitterParsers {

    /**
     * Returns the users parsed so far. Any exception stops parsing and is only logged, so a bad
     * element leaves a partial list instead of raising an error. A null usersObject gives an empty
     * list and leaves the cursor untouched.
     */
    fun getTwitterUsers(usersObject: JSONObject? = null, presenter: Any? = null) = ArrayList<User>().apply {
        try {
            usersObject?.let {
                if (it.has("cursor")) {
                    // Only the following and followers presenters get cursor updates; any other
                    // presenter, or null, is ignored. The cursor is set before "data" is read, so
                    // it stays updated even if parsing fails later.
                    when (presenter) {
                        is TwitterFollowingPresenterImpl -> {
                            presenter.view.updateCursor(usersObject.optString("cursor"))
                        }
                        is TwitterFollowersPresenterImpl -> {
                            presenter.view.updateCursor(usersObject.optString("cursor"))
                        }
                    }
                } else {
                    // A missing "cursor" sets the view's cursor to null instead of keeping the
                    // value from an earlier page.
                    when (presenter) {
                        is TwitterFollowingPresenterImpl -> {
                            presenter.view.updateCursor(null)
                        }
                        is TwitterFollowersPresenterImpl -> {
                            presenter.view.updateCursor(null)
                        }
                    }
                }
                if (it.has("data")) {
                    // If "data" is not an array this is null, and length() throws into the catch,
                    // giving an empty list.
                    val twitterUsers = it.optJSONArray("data")

                    for (i in 0 until twitterUsers.length()) {
                        // A non-object element throws ClassCastException. Users before it are kept
                        // and the rest are dropped.
                        val twitterUser = twitterUsers.get(i) as JSONObject

                        add(User().apply {
                            // Each field is set only when its key exists, so absent keys leave the
                            // User defaults in place.
                            if (twitterUser.has("profile_image_url_https")) {
                                profile_image_url_https = twitterUser.optString("profile_image_url_https")
                            }
                            if (twitterUser.has("screen_name")) {
                                screen_name = twitterUser.optString("screen_name")
                            }
                            if (twitterUser.has("name")) {
                                name = twitterUser.optString("name")
                            }
                            if (twitterUser.has("verified")) {
                                // A value that cannot be read as a boolean yields false.
                                verified = twitterUser.optBoolean("verified", false)
                            }
                            if (twitterUser.has("created_at")) {
                                created_at = twitterUser.optString("created_at")
                            }
                            if (twitterUser.has("description")) {
                                description = twitterUser.optString("description")
                            }
                            if (twitterUser.has("favourites_count")) {
                                // Counts are read with optString, so a number like 1200 is stored
                                // as "1200".
                                favourites_count = twitterUser.optString("favourites_count")
                            }
                            if (twitterUser.has("followers_count")) {
                                followers_count = twitterUser.optString("followers_count")
                            }
                            if (twitterUser.has("friends_count")) {
                                friends_count = twitterUser.optString("friends_count")
                            }
                            if (twitterUser.has("listed_count")) {
                                listed_count = twitterUser.optString("listed_count")
                            }
                            if (twitterUser.has("statuses_count")) {
                                statuses_count = twitterUser.optString("statuses_count")
                            }
                            if (twitterUser.has("profile_background_image_url_https")) {
                                profile_background_image_url_https = twitterUser.optString("profile_background_image_url_https")
                            }
                            if (twitterUser.has("time_zone")) {
                                time_zone = twitterUser.optString("time_zone")
                            }
                            if (twitterUser.has("location")) {
                                location = twitterUser.optString("location")
                            }
                            if (twitterUser.has("url")) {
                                url = twitterUser.optString("url")
                            }
                            if (twitterUser.has("id")) {
                                id = twitterUser.optString("id")
                            }
                            if (twitterUser.has("following")) {
                                following = twitterUser.optString("following")
                            }
                        })
                    }
                }
            }


        } catch (e: Exception) {
            // Only the exception text is logged, without the stack trace, and the caller cannot
            // tell a failed parse from a short response.
            MLog.e("PARSER ERROR", e.toString())
        }
    }

    /**
     * Null jsonData gives an empty list. Unparsable JSON throws JSONException in the constructor
     * and also yields an empty list.
     */
    fun getTwitterLists(jsonData: String?) = ArrayList<TwitterListViewModel>().apply {
        try {
            var jsonObject: JSONObject? = null
            jsonData?.let {
                jsonObject = JSONObject(it)
            }
            jsonObject?.let {

                if (it.has("data")) {
                    // If "data" is not an array this is null, and length() throws into the catch,
                    // returning no lists.
                    val twitterListDetails = it.optJSONArray("data")

                    for (i in 0 until twitterListDetails.length()) {
                        // A non-object element throws ClassCastException. Lists before it are kept
                        // and the rest are dropped.
                        val twitterListDetail = twitterListDetails.get(i) as JSONObject

                        // Every entry is tagged with the TWLIST view type.
                        add(
                            TwitterListViewModel(
                                TwitterListViewModel.TWLIST,
                                List().apply {

                                    if (twitterListDetail.has("description")) {
                                        description = twitterListDetail.optString("description")
                                    }
                                    if (twitterListDetail.has("following")) {
                                        following = twitterListDetail.optString("following")
                                    }
                                    if (twitterListDetail.has("name")) {
                                        name = twitterListDetail.optString("name")
                                    }
                                    if (twitterListDetail.has("id")) {
                                        id = twitterListDetail.optString("id")
                                    }
                                    if (twitterListDetail.has("member_count")) {
                                        // Like the user counts, member and subscriber counts are
                                        // stored as strings.
                                        member_count = twitterListDetail.optString("member_count")
                                    }
                                    if (twitterListDetail.has("mode")) {
                                        mode = twitterListDetail.optString("mode")
                                    }
                                    if (twitterListDetail.has("subscriber_count")) {
                                        subscriber_count = twitterListDetail.optString("subscriber_count")
                                    }

                                    // If "user" is JSON null or not an object, optJSONObject
                                    // returns null. The has() call below then throws, so this list
                                    // and every later one are dropped.
                                    if (twitterListDetail.has("user")) {
                                        user = User().apply {

                                            // The owner is parsed with the same key-by-key rules
                                            // as getTwitterUsers, but it gets no cursor handling.
                                            val twitterListUser = twitterListDetail.optJSONObject("user")

                                            if (twitterListUser.has("profile_image_url_https")) {
                                                profile_image_url_https = twitterListUser.optString("profile_image_url_https")
                                            }
                                            if (twitterListUser.has("screen_name")) {
                                                screen_name = twitterListUser.optString("screen_name")
                                            }
                                            if (twitterListUser.has("name")) {
                                                name = twitterListUser.optString("name")
                                            }
                                            if (twitterListUser.has("verified")) {
                                                verified = twitterListUser.optBoolean("verified", false)
                                            }
                                            if (twitterListUser.has("created_at")) {
                                                created_at = twitterListUser.optString("created_at")
                                            }
                                            if (twitterListUser.has("description")) {
                                                description = twitterListUser.optString("description")
                                            }
                                            if (twitterListUser.has("favourites_count")) {
                                                favourites_count = twitterListUser.optString("favourites_count")
                                            }
                                            if (twitterListUser.has("followers_count")) {
                                                followers_count = twitterListUser.optString("followers_count")
                                            }
                                            if (twitterListUser.has("friends_count")) {
                                                friends_count = twitterListUser.optString("friends_count")
                                            }
                                            if (twitterListUser.has("listed_count")) {
                                                listed_count = twitterListUser.optString("listed_count")
                                            }
                                            if (twitterListUser.has("statuses_count")) {
                                                statuses_count = twitterListUser.optString("statuses_count")
                                            }
                                            if (twitterListUser.has("profile_background_image_url_https")) {
                                                profile_background_image_url_https = twitterListUser.optString("profile_background_image_url_https")
                                            }
                                            if (twitterListUser.has("time_zone")) {
                                                time_zone = twitterListUser.optString("time_zone")
                                            }
                                            if (twitterListUser.has("location")) {
                                                location = twitterListUser.optString("location")
                                            }
                                            if (twitterListUser.has("url")) {
                                                url = twitterListUser.optString("url")
                                            }
                                            if (twitterListUser.has("id")) {
                                                id = twitterListUser.optString("id")
                                            }
                                            if (twitterListUser.has("following")) {
                                                following = twitterListUser.optString("following")
                                            }
                                        }
                                    }
                                })
                        )
                    }
                }
            }
        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
    }
}
