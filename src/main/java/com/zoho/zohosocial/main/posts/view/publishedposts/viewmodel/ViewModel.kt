package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel

/**
 * The row model for the published-posts list. type selects one of the view type constants below,
 * and data and illustration may each be absent.
 */
data class ViewModel(

    var type: Int,
    var data: PostModel? = null,
    var illustration: IllustrationModel? = null,
    var footerType: Int = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: type, a presence flag and the
     * PostModel, a presence flag and the IllustrationModel, then footerType. Adding, removing or
     * reordering a field on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<PostModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<IllustrationModel>().createFromParcel(parcel),
        parcel.readInt(),
    )

    /**
     * 0 flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * With type 2, data set, illustration null and footerType 0, the parcel holds 2, 1, the
     * PostModel fields, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // A 0 flag marks a null PostModel. The reading side treats any nonzero flag as present, so
        // the nested PostModel bytes must follow only when 1 is written.
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            data!!.writeToParcel(parcel, flags)
        }
        // Same flag scheme as data. The IllustrationModel bytes follow only when 1 is written, so
        // the constructor's flag check stays in step.
        if (illustration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            illustration!!.writeToParcel(parcel, flags)
        }
        // footerType is always written last, so new fields must be added before it on both sides,
        // or after it on both sides.
        parcel.writeInt(footerType)
    }

    /**
     * View type values are distinct integers from 1 to 41. A new type needs an unused value, or
     * two layouts will share one type.
     */
    companion object {

        /**
         * View type - Filter options
         */
        val FILTER_TYPE = 1

        /**
         * View type - Post type for showing published post of facebook
         */
        val FACEBOOK = 2

        /**
         * View type - Post type for showing published post of twitter
         */
        val TWITTER = 3

        /**
         * View type - Post type for showing published post of linkedin
         */
        val LINKEDIN = 4

        /**
         * View type - Post type for showing published post of instagram
         */
        val INSTAGRAM = 5

        /**
         * View type - Post type for showing published post of google my business
         */
        val GMB = 6

        /**
         * View type - Post type for showing published post of facebook group
         */
        val FACEBOOK_GROUP = 7

        /**
         * View type - Post type for showing monitor post of google my business without reply(default)
         */
        val GMB_MONITOR = 8

        /**
         * View type - Post type for showing monitor post of google my business with reply
         */
        val GMB_MONITOR_WITH_REPLY = 9

        /**
         * View type - Post type for showing monitor question post of google my business
         */
        val GMB_MONITOR_QUESTION = 10

        /**
         * View type - Post type for showing published post of facebook - Detail type
         */
        val FACEBOOK_DETAIL = 11

        /**
         * View type - Post type for showing published post of twitter - Detail type
         */
        val TWITTER_DETAIL = 12

        /**
         * View type - Post type for showing published post of linkedin - Detail type
         */
        val LINKEDIN_DETAIL = 13

        /**
         * View type - Post type for showing published post of instagram - Detail type
         */
        val INSTAGRAM_DETAIL = 14

        /**
         * View type - Post type for showing published post of facebook group - Detail type
         */
        val FACEBOOK_GROUP_DETAIL = 15

        /**
         * View type - Post type for showing Question alone - Detail type
         */
        val GMB_MONITOR_QUESTION_DETAIL = 16

        /**
         * View type - Post type for showing published post of facebook - Comments of Detail type
         */
        val FACEBOOK_COMMENT = 17

        /**
         * View type - Post type for showing published post of twitter - Reply of Detail type
         */
        val TWITTER_REPLY = 18

        /**
         * View type - Post type for showing published post of linkedin - Comments of Detail type
         */
        val LINKEDIN_COMMENT = 19

        /**
         * View type - Post type for showing published post of instagram - Comments of Detail type
         */
        val INSTAGRAM_COMMENT = 20

        /**
         * View type - Answer to a google my business question
         */
        val GMB_ANSWER = 21

        /**
         * View type - Shimmer loading placeholder
         */
        val SHIMMER = 22

        /**
         * View type - Post type for showing published post of instagram - Hash tag monitor
         */
        val INSTAGRAM_HASHTAG = 23

        /**
         * View type - Post type for showing published story of instagram
         */
        val INSTAGRAM_STORY = 24

        /**
         * View type - Post type for showing published story of instagram - Detail type
         */
        val INSTAGRAM_STORY_DETAIL = 25

        /**
         * View type - Post type for showing Published post of TikTok
         */
        val TIKTOK = 26

        /**
         * View type - Post type for showing Published post of TikTok - Detail type
         */
        val TIKTOK_DETAIL = 27

        /**
         * View type - Post type for showing Published post of TikTok - Comment
         */
        val TIKTOK_COMMENT = 28

        /**
         * View type - Post type for showing Published pin of Pinterest
         */
        val PINTEREST = 29

        /**
         * View type - Post type for showing Published pin of Pinterest - Detail type
         */
        val PINTEREST_DETAIL = 30

        /**
         * View type - First comment
         */
        val FIRST_COMMENT = 31

        /**
         * View type - Post type for showing Published post of Mastodon
         */
        val MASTODON = 32

        /**
         * View type - Post type for showing Published post of Mastodon - Detail
         */
        val MASTODON_DETAIL = 33

        /**
         * View type - Post type for showing Published post of Mastodon - Comment
         */
        val MASTODON_COMMENT = 34

        /**
         * View type - Post type for showing Published story of facebook
         */
        val FACEBOOK_STORY = 35

        /**
         * View type - Post type for showing Published story of facebook - Detail type
         */
        val FACEBOOK_STORY_DETAIL = 36

        /**
         * View type - Post type for showing Published post of threads
         */
        val THREADS = 37

        /**
         * View type - Post type for showing Published post of threads - Detail type
         */
        val THREADS_DETAIL = 38

        /**
         * View type - Post type for showing Published post of bluesky
         */
        val BLUESKY = 39

        /**
         * View type - Post type for showing Published post of bluesky - Detail type
         */
        val BLUESKY_DETAIL = 40

        /**
         * View type - Post type for showing Published post of bluesky - Reply
         */
        val BLUESKY_REPLY = 41

        @JvmField
        val CREATOR : Parcelable.Creator<ViewModel> = object : Parcelable.Creator<ViewModel> {
            override fun createFromParcel(parcel: Parcel): ViewModel {
                return ViewModel(parcel)
            }

            // Returns an array of the requested size with every slot null, to be filled later.
            override fun newArray(size: Int): Array<ViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
