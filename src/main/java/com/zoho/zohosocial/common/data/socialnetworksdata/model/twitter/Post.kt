/*
 * Holds one Twitter post as a mutable, Parcelable value, so it can be passed between Android
 * components in an Intent or Bundle. Every property has a default: empty strings, false, empty
 * lists, or fresh nested objects. Only startText and endText are nullable, so null can mean unset
 * rather than 0.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import android.os.Parcelable
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.Entities
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the constructor properties in declaration order. Each nested type,
 * such as Entities, Retweet, Quote, User, Mention, TwitterUrl and SocialMedia, must itself be
 * parcelable for this to compile.
 */
@Parcelize
data class Post(
    var created_at: String = "",
    var entities: Entities = Entities(),
    var favorite_count: String = "",
    var favorited: Boolean = false,
    var startText: Int? = null,
    var endText: Int? = null,
    var full_text: String = "",
    var id: String = "",
    var in_reply_to_screen_name: String = "",
    var in_reply_to_status_id: String = "",
    var in_reply_to_user_id: String = "",
    var is_quote_status: Boolean = false,
    var quoted_status_id: String = "",
    var lang: String = "",
    var place: String = "",
    var retweet_count: String = "",
    var retweeted: Boolean = false,
    var retweeted_status: Retweet = Retweet(),
    var quoted_status: Quote = Quote(),
    var mentions: ArrayList<Mention> = arrayListOf(),
    var urls: ArrayList<TwitterUrl> = arrayListOf(),
    var source: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var user: User=User(),
    var POST_TYPE: String="",
    var isBeingDeleted: Boolean =false,
    var quoted_status_permalink_url:String=""
) : Parcelable
