/*
 * Turns a JSON search response into a list of UserSearchData. It reads the user array from the
 * value at data.success and fills each entry's name, user name, picture, id and verified flag
 * according to the network code passed in. Any parse failure is caught and logged, so the caller
 * gets whatever entries were built before the failure, possibly none.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch

import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import org.json.JSONArray
import org.json.JSONObject

object UserSearchParser {

    fun parseUserDetails(response: String, network: Int, searchKey: String) : ArrayList<UserSearchData> {
        val userArray: ArrayList<UserSearchData> = ArrayList()
        try {
            val jsonResponse = JSONObject(response)
            if (jsonResponse.has("data")) {
                val dataJson: JSONObject = jsonResponse.optJSONObject("data") ?: JSONObject()
                if (dataJson.has("success")) {
                    // The success value is read as a string and parsed again, which works whether
                    // it arrives as an inline array or as encoded text; a value that is not an
                    // array throws and ends parsing.
                    val data = dataJson.optString("success")
                    val array = JSONArray(data)
                    for (i in 0 until array.length()) {
                        val userObject = array.getJSONObject(i) ?: JSONObject()
                        val userData = UserSearchData()

                        // For LinkedIn the two fields are crossed: the display name comes from
                        // screenName, and the user name comes from name.
                        userData.name = if (network == NetworkObject.LINKEDIN_USER || network == NetworkObject.LINKEDIN_PAGE)
                            userObject.optString("screenName")
                        else
                            userObject.optString("name")

                        userData.picUrl = userObject.optString("picUrl")
                        userData.id = userObject.optString("id")
                        userData.isVerified = userObject.optBoolean("verified", false)

                        // Networks not listed here leave userName at UserSearchData's own value.
                        if (network == NetworkObject.FACEBOOK_PAGE) {
                            userData.userName = userObject.optString("userName")
                        } else if (network == NetworkObject.TWITTER_USER) {
                            userData.userName = userObject.optString("screenName")
                        } else if (network == NetworkObject.LINKEDIN_USER || network == NetworkObject.LINKEDIN_PAGE) {
                            userData.userName = userObject.optString("name")
                        }
                        userData.searchKey = searchKey
                        userArray.add(userData)

                    }
                }
            }
        } catch (exception : Exception) {
            exception.printStackTrace()
        }
        return userArray
    }
}
