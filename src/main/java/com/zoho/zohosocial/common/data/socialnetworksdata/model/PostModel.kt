/*
 * Carries a single post, reply or comment from one of many social networks in a single parcelable
 * object, so it can pass between Android components as one type. The network field holds a
 * NetworkObject code and defaults to the Facebook page code. Each network has its own nullable
 * slots, all null by default. The code does not check that the filled slot matches network, so
 * callers must set both together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model

import android.os.Parcelable
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbQuestion
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.MonitorPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Quote
import com.zoho.zohosocial.compose.data.NetworkObject
import kotlinx.parcelize.Parcelize
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post as TwitterPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Post as LinkedinPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post as InstagramPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.Post as GmbPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.Post as TikTokPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.Post as PinterestPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post as MastodonPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.Post as ThreadsPost

/**
 * Parcelize writes and restores every primary-constructor property, so any new field must be a
 * type that Parcelize supports. Several fields share one type: twReplies reuses the Twitter post
 * type, mastodonComments the Mastodon post type and blueskyReplies the Bluesky post type. For
 * these, only the field name tells a post apart from a reply. Because this is a data class, equals
 * and hashCode compare all of these fields.
 */
@Parcelize
data class PostModel(
    var network: Int = NetworkObject.FACEBOOK_PAGE,
    var facebookPost: Post? = null,
    var twitterPost: TwitterPost? = null,
    var twitterQuotePost: Quote? = null,
    var linkedinPost: LinkedinPost? = null,
    var instagramPost: InstagramPost? = null,
    var gmbPost: GmbPost? = null,
    var gmbMonitorPost: MonitorPost? = null,
    var gmbQuestion: GmbQuestion? = null,
    var fbComments: FBComments? = null,
    var twReplies: TwitterPost? = null,
    var lnComments: LNComments? = null,
    var inComments: INComments? = null,
    var gmbAnswers: GmbAnswers? = null,
    var tikTokPost: TikTokPost? = null,
    var tikTokComment: TiktokCommentObj? = null,
    var failedFirstComment: FailedFirstComment? = null,
    var pinterestPost: PinterestPost? = null,
    var mastodonPost: MastodonPost? = null,
    var mastodonComments: MastodonPost? = null,
    var threadsPost: ThreadsPost? = null,
    var blueskyPost:BlueskyPost?=null,
    var blueskyReplies:BlueskyPost?=null
):
    Parcelable {

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
