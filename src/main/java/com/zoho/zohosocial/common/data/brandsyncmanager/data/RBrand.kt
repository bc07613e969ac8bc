/*
 * RBrand holds one brand's account settings, plan permission flags, limits and channel and user
 * lists, and carries them between Android components as a Parcelable. writeToParcel writes each
 * property in declaration order: strings as strings, booleans as 1 or 0 ints, and each list as its
 * size followed by its items. The private Parcel constructor reads the same sequence back, and
 * Creator, exposed as CREATOR, is how the platform reaches that constructor. Equality and hashing
 * are overridden by hand: equals looks only at brand_id, while hashCode mixes brand_id with
 * channel_name.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults make a no-argument instance possible: strings are empty, lists are new empty
 * ArrayLists, flags are false except is_brand_allowed (true), and lastAccessed is 0. Counts and
 * limits such as no_of_brands or twitter_post_limit are kept as strings, not numbers. Because
 * equals, hashCode and toString are declared explicitly, the data class does not generate them;
 * only copy and the componentN functions come from the data modifier.
 */
data class RBrand(
    var portal_id: String = "",
    var brand_id: String = "",
    var is_brand_admin: Boolean = false,
    var is_brand_allowed: Boolean = true,
    var is_default_brand: Boolean = false,
    var is_portal_admin: Boolean = false,
    var social_plan: String = "",
    var allowed_channels: ArrayList<RChannel> = ArrayList(),
    var configured_channels: ArrayList<RChannel> = ArrayList(),
    var usersList: ArrayList<RUsers> = ArrayList(),
    var description: String = "",
    var is_fb_page_mapped : Boolean = false,
    var is_gp_page_mapped : Boolean = false,
    var is_social_crm_space_mapped : Boolean = false,
    var is_tw_page_mapped : Boolean = false,

    //Plan Permissions
    var is_bitly_allowed: Boolean = false,
    var is_repeat_allowed: Boolean = false,
    var is_schedule_allowed: Boolean = false,
    var is_custom_queue_allowed: Boolean = false,
    var no_of_brands: String = "",
    var no_of_keywords: String = "",
    var no_of_users: String = "",
    var is_targetting_allowed: Boolean = false,
    var is_published_by_allowed: Boolean = false,
    var is_brand_health_allowed: Boolean = false,
    var is_smartq_allowed: Boolean = false,
    var is_zurl_allowed: Boolean = false,
    var is_post_tab_allowed: Boolean = false,
    var is_draft_allowed: Boolean = false,
    var is_post_stats_allowed: Boolean = false,
    var is_post_sortby_allowed: Boolean = false,
    var is_monitor_tab_allowed: Boolean = false,
    var is_pause_resume_allowed: Boolean = false,
    var is_message_tab_allowed: Boolean = false,
    var is_notifications_allowed: Boolean = false,
    var is_bs_message_allowed: Boolean = false,
    var is_ig_direct_login: Boolean = false,
    var plan_permission_info: String = "",
    var is_custom_video_thumbnail_allowed: Boolean = false,
    var is_story_allowed: Boolean = false,
    var is_fb_story_allowed: Boolean = false,
    var is_reels_allowed: Boolean = false,
    var is_ig_first_comment_allowed: Boolean = false,
    var is_tagging_allowed: Boolean = false,
    var is_alt_text_allowed: Boolean = false,
    var is_hashtag_manager_allowed: Boolean = false,
    var is_location_tagging_allowed: Boolean = false,
    var is_approvals_allowed: Boolean = false,
    var is_image_tagging_allowed: Boolean = false,
    var is_tiktok_allowed: Boolean = false,
    var is_pinterest_allowed: Boolean = false,
    var is_mastodon_allowed: Boolean = false,
    var is_threadsbyig_allowed: Boolean = false,
    var is_bluesky_allowed: Boolean = false,


    var brand_time_zone: String = "",
    var brand_time_zone_offset: String = "",
    var facebook_post_limit: String = "",
    var fb_img_size: String = "",
    var fb_png_img_size : String = "",
    var gp_img_size: String = "",
    var include_mentions_count: String = "",
    var linkedin_post_limit: String = "",
    var ln_img_size: String = "",
    var no_of_image_allowed: String = "",
    var tw_img_size: String = "",
    var twitter_link_count: String = "",
    var twitter_post_limit: String = "",
    var is_brand_paused: Boolean = false,
    var instagram_business: Boolean = false,
    var igStatus: String = "",
    var is_bitly_configured:Boolean = false,
    var bitly_name: String = "",
    var shorten_type: String = "",
    var paused_by: String = "",
    var geo_enabled: Boolean = false,
    var is_comment_allowed: Boolean = false,
    var is_message_allowed: Boolean = false,
    var is_newpost_allowed: Boolean = false,
    var is_ig_message_allowed: Boolean = false,
    var is_ln_message_allowed_plan: Boolean = false,

    var is_channel_configured: Boolean = false,
    var channel_name: String = "",
    var picture: String = "",
    var isSelected: Boolean = false,
    var lastAccessed: Long = 0,
) : Parcelable{

    // Two brands count as equal when their brand_id strings match, whatever their other fields
    // hold; for example, brand_id "42" with channel_name "x" equals brand_id "42" with
    // channel_name "y". If other is null or not an RBrand, the cast throws, the exception is
    // printed and caught, and the result is false.
    override fun equals(other: Any?): Boolean {
        return try {
            brand_id == (other as RBrand).brand_id
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // The result is the Int sum of the two string hashes, wrapping on overflow; for example,
    // brand_id "a" (hash 97) and channel_name "b" (hash 98) give 195. Changing channel_name
    // changes the hash even though equals ignores that field.
    override fun hashCode(): Int {
        return brand_id.hashCode() + channel_name.hashCode()
    }

    // Reads fields in exactly the order writeToParcel writes them, as positional arguments to the
    // primary constructor, so the three sequences (declaration, write, read) must stay aligned.
    // Inserting or dropping one read shifts every later value into the wrong parameter or the
    // wrong type. Any nonzero int becomes true. Each readString is asserted non-null with !!,
    // which holds because every String property is non-null when written. Each list is pre-sized
    // from the count read just before its items.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        // Each list is written as its size followed by the items
        parcel.readInt().let { size -> ArrayList<RChannel>(size).apply { repeat(size) { add(RChannel.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<RChannel>(size).apply { repeat(size) { add(RChannel.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<RUsers>(size).apply { repeat(size) { add(parcelableCreator<RUsers>().createFromParcel(parcel)) } } },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readLong()
    ) {
    }

    // Zero declares that the parcel carries no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Lists every property in declaration order, and lists print through their elements' own
    // toString. Since this is written by hand, a new property appears here only if it is added to
    // the template.
    override fun toString(): String {
        return "RBrand(portal_id=$portal_id, brand_id=$brand_id, is_brand_admin=$is_brand_admin, is_brand_allowed=$is_brand_allowed, is_default_brand=$is_default_brand, is_portal_admin=$is_portal_admin, social_plan=$social_plan, allowed_channels=$allowed_channels, configured_channels=$configured_channels, usersList=$usersList, description=$description, is_fb_page_mapped=$is_fb_page_mapped, is_gp_page_mapped=$is_gp_page_mapped, is_social_crm_space_mapped=$is_social_crm_space_mapped, is_tw_page_mapped=$is_tw_page_mapped, is_bitly_allowed=$is_bitly_allowed, is_repeat_allowed=$is_repeat_allowed, is_schedule_allowed=$is_schedule_allowed, is_custom_queue_allowed=$is_custom_queue_allowed, no_of_brands=$no_of_brands, no_of_keywords=$no_of_keywords, no_of_users=$no_of_users, is_targetting_allowed=$is_targetting_allowed, is_published_by_allowed=$is_published_by_allowed, is_brand_health_allowed=$is_brand_health_allowed, is_smartq_allowed=$is_smartq_allowed, is_zurl_allowed=$is_zurl_allowed, is_post_tab_allowed=$is_post_tab_allowed, is_draft_allowed=$is_draft_allowed, is_post_stats_allowed=$is_post_stats_allowed, is_post_sortby_allowed=$is_post_sortby_allowed, is_monitor_tab_allowed=$is_monitor_tab_allowed, is_pause_resume_allowed=$is_pause_resume_allowed, is_message_tab_allowed=$is_message_tab_allowed, is_notifications_allowed=$is_notifications_allowed, is_bs_message_allowed=$is_bs_message_allowed, is_ig_direct_login=$is_ig_direct_login, plan_permission_info=$plan_permission_info, is_custom_video_thumbnail_allowed=$is_custom_video_thumbnail_allowed, is_story_allowed=$is_story_allowed, is_fb_story_allowed=$is_fb_story_allowed, is_reels_allowed=$is_reels_allowed, is_ig_first_comment_allowed=$is_ig_first_comment_allowed, is_tagging_allowed=$is_tagging_allowed, is_alt_text_allowed=$is_alt_text_allowed, is_hashtag_manager_allowed=$is_hashtag_manager_allowed, is_location_tagging_allowed=$is_location_tagging_allowed, is_approvals_allowed=$is_approvals_allowed, is_image_tagging_allowed=$is_image_tagging_allowed, is_tiktok_allowed=$is_tiktok_allowed, is_pinterest_allowed=$is_pinterest_allowed, is_mastodon_allowed=$is_mastodon_allowed, is_threadsbyig_allowed=$is_threadsbyig_allowed, is_bluesky_allowed=$is_bluesky_allowed, brand_time_zone=$brand_time_zone, brand_time_zone_offset=$brand_time_zone_offset, facebook_post_limit=$facebook_post_limit, fb_img_size=$fb_img_size, fb_png_img_size=$fb_png_img_size, gp_img_size=$gp_img_size, include_mentions_count=$include_mentions_count, linkedin_post_limit=$linkedin_post_limit, ln_img_size=$ln_img_size, no_of_image_allowed=$no_of_image_allowed, tw_img_size=$tw_img_size, twitter_link_count=$twitter_link_count, twitter_post_limit=$twitter_post_limit, is_brand_paused=$is_brand_paused, instagram_business=$instagram_business, igStatus=$igStatus, is_bitly_configured=$is_bitly_configured, bitly_name=$bitly_name, shorten_type=$shorten_type, paused_by=$paused_by, geo_enabled=$geo_enabled, is_comment_allowed=$is_comment_allowed, is_message_allowed=$is_message_allowed, is_newpost_allowed=$is_newpost_allowed, is_ig_message_allowed=$is_ig_message_allowed, is_ln_message_allowed_plan=$is_ln_message_allowed_plan, is_channel_configured=$is_channel_configured, channel_name=$channel_name, picture=$picture, isSelected=$isSelected, lastAccessed=$lastAccessed)"
    }

    // Every write below must match, one for one, the read at the same position in the private
    // constructor. flags is passed on unchanged to the nested writers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(portal_id)
        parcel.writeString(brand_id)
        // Booleans go out as 1 for true and 0 for false; the reader turns them back with != 0.
        parcel.writeInt(if (is_brand_admin) 1 else 0)
        parcel.writeInt(if (is_brand_allowed) 1 else 0)
        parcel.writeInt(if (is_default_brand) 1 else 0)
        parcel.writeInt(if (is_portal_admin) 1 else 0)
        parcel.writeString(social_plan)
        // Write size to parcel
        parcel.writeInt(allowed_channels.size)
// Write <list_object> items to parcel individually
        for (channel in allowed_channels) {
            // Each RChannel writes its own fields after the count written above. The reader calls
            // RChannel.CREATOR that many times, so an empty list writes only a 0 and no items.
            channel.writeToParcel(parcel, flags)
        }
        // Write size to parcel
        parcel.writeInt(configured_channels.size)
// Write <list_object> items to parcel individually
        for (channel in configured_channels) {
            // Same size-then-items layout as allowed_channels. The reader relies on the order
            // allowed_channels, configured_channels, usersList.
            channel.writeToParcel(parcel, flags)
        }
        // Write size to parcel
        parcel.writeInt(usersList.size)
// Write <list_object> items to parcel individually
        for (channel in usersList) {
            // The items here are RUsers even though the loop variable is named channel. The reader
            // rebuilds them with parcelableCreator<RUsers>(), so RUsers' own write and read must
            // consume the same bytes or everything after this list is misread.
            channel.writeToParcel(parcel, flags)
        }
        // description is the first value after the three lists, and the reader takes it with the
        // readString that follows the third list.
        parcel.writeString(description)
        // These four mapping flags, then the four plan flags below, form a run of eight ints that
        // the reader consumes before the three count strings.
        parcel.writeInt(if (is_fb_page_mapped) 1 else 0)
        parcel.writeInt(if (is_gp_page_mapped) 1 else 0)
        parcel.writeInt(if (is_social_crm_space_mapped) 1 else 0)
        parcel.writeInt(if (is_tw_page_mapped) 1 else 0)
        parcel.writeInt(if (is_bitly_allowed) 1 else 0)
        parcel.writeInt(if (is_repeat_allowed) 1 else 0)
        parcel.writeInt(if (is_schedule_allowed) 1 else 0)
        parcel.writeInt(if (is_custom_queue_allowed) 1 else 0)
        // Three count strings sit between two runs of booleans; moving one string breaks the read
        // order.
        parcel.writeString(no_of_brands)
        parcel.writeString(no_of_keywords)
        parcel.writeString(no_of_users)
        // This starts a run of fifteen booleans, ending with is_ig_direct_login, before
        // plan_permission_info.
        parcel.writeInt(if (is_targetting_allowed) 1 else 0)
        parcel.writeInt(if (is_published_by_allowed) 1 else 0)
        parcel.writeInt(if (is_brand_health_allowed) 1 else 0)
        parcel.writeInt(if (is_smartq_allowed) 1 else 0)
        parcel.writeInt(if (is_zurl_allowed) 1 else 0)
        parcel.writeInt(if (is_post_tab_allowed) 1 else 0)
        parcel.writeInt(if (is_draft_allowed) 1 else 0)
        parcel.writeInt(if (is_post_stats_allowed) 1 else 0)
        parcel.writeInt(if (is_post_sortby_allowed) 1 else 0)
        parcel.writeInt(if (is_monitor_tab_allowed) 1 else 0)
        parcel.writeInt(if (is_pause_resume_allowed) 1 else 0)
        parcel.writeInt(if (is_message_tab_allowed) 1 else 0)
        parcel.writeInt(if (is_notifications_allowed) 1 else 0)
        parcel.writeInt(if (is_bs_message_allowed) 1 else 0)
        parcel.writeInt(if (is_ig_direct_login) 1 else 0)
        // A single string between two boolean runs; the reader expects exactly one readString
        // here.
        parcel.writeString(plan_permission_info)
        // This starts a run of sixteen booleans, ending with is_bluesky_allowed.
        parcel.writeInt(if (is_custom_video_thumbnail_allowed) 1 else 0)
        parcel.writeInt(if (is_story_allowed) 1 else 0)
        parcel.writeInt(if (is_fb_story_allowed) 1 else 0)
        parcel.writeInt(if (is_reels_allowed) 1 else 0)
        parcel.writeInt(if (is_ig_first_comment_allowed) 1 else 0)
        parcel.writeInt(if (is_tagging_allowed) 1 else 0)
        parcel.writeInt(if (is_alt_text_allowed) 1 else 0)
        parcel.writeInt(if (is_hashtag_manager_allowed) 1 else 0)
        parcel.writeInt(if (is_location_tagging_allowed) 1 else 0)
        parcel.writeInt(if (is_approvals_allowed) 1 else 0)
        parcel.writeInt(if (is_image_tagging_allowed) 1 else 0)
        parcel.writeInt(if (is_tiktok_allowed) 1 else 0)
        parcel.writeInt(if (is_pinterest_allowed) 1 else 0)
        parcel.writeInt(if (is_mastodon_allowed) 1 else 0)
        parcel.writeInt(if (is_threadsbyig_allowed) 1 else 0)
        parcel.writeInt(if (is_bluesky_allowed) 1 else 0)
        // This starts thirteen consecutive strings, running through twitter_post_limit, which the
        // reader takes as thirteen readString calls in a row.
        parcel.writeString(brand_time_zone)
        parcel.writeString(brand_time_zone_offset)
        parcel.writeString(facebook_post_limit)
        parcel.writeString(fb_img_size)
        parcel.writeString(fb_png_img_size)
        parcel.writeString(gp_img_size)
        parcel.writeString(include_mentions_count)
        parcel.writeString(linkedin_post_limit)
        parcel.writeString(ln_img_size)
        parcel.writeString(no_of_image_allowed)
        parcel.writeString(tw_img_size)
        parcel.writeString(twitter_link_count)
        parcel.writeString(twitter_post_limit)
        // After the string block the types alternate: two ints, one string, one int, three
        // strings, then more ints. Each must keep its own read type on the other side.
        parcel.writeInt(if (is_brand_paused) 1 else 0)
        parcel.writeInt(if (instagram_business) 1 else 0)
        parcel.writeString(igStatus)
        parcel.writeInt(if (is_bitly_configured) 1 else 0)
        parcel.writeString(bitly_name)
        parcel.writeString(shorten_type)
        parcel.writeString(paused_by)
        // Seven booleans follow, from geo_enabled through is_channel_configured.
        parcel.writeInt(if (geo_enabled) 1 else 0)
        parcel.writeInt(if (is_comment_allowed) 1 else 0)
        parcel.writeInt(if (is_message_allowed) 1 else 0)
        parcel.writeInt(if (is_newpost_allowed) 1 else 0)
        parcel.writeInt(if (is_ig_message_allowed) 1 else 0)
        parcel.writeInt(if (is_ln_message_allowed_plan) 1 else 0)
        parcel.writeInt(if (is_channel_configured) 1 else 0)
        // channel_name also feeds hashCode, so a brand rebuilt from the parcel hashes the same as
        // the original only because this value is carried over.
        parcel.writeString(channel_name)
        parcel.writeString(picture)
        // isSelected and lastAccessed travel with the rest, so a rebuilt instance keeps its
        // selection state and its access time.
        parcel.writeInt(if (isSelected) 1 else 0)
        // The last value in the parcel, a long read back with readLong; new properties appended
        // here must be appended to the reader in the same position.
        parcel.writeLong(lastAccessed)
    }


    // Builds instances through the private Parcel constructor. newArray returns an array of the
    // requested size filled with nulls, for the framework to fill.
    class Creator : Parcelable.Creator<RBrand> {
        override fun createFromParcel(parcel: Parcel): RBrand {
            return RBrand(parcel)
        }

        /**
         * A size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<RBrand?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField makes CREATOR a plain public static field on RBrand, which is where Android's
    // Parcel machinery looks for it by name.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RBrand> = Creator()
    }



}
