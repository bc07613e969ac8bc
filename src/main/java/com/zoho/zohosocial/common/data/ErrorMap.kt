/*
 * Translates the dotted error keys used for publishing failures into user-facing messages that are
 * read from the app's string resources. The single method builds a fresh insertion-ordered map on
 * every call, with no state kept between calls. Entries are grouped by network (Facebook, Twitter,
 * LinkedIn, Pinterest, Instagram, Google My Business, TikTok, Mastodon), followed by a few shared
 * reasons. Each message is resolved against the resources of the Context passed in, so the text
 * follows that context's current locale and configuration.
 */
package com.zoho.zohosocial.common.data

import android.content.Context
import com.zoho.zohosocial.R

/**
 * Holds no fields, so any instance can be created and discarded freely; all work happens inside
 * getMap.
 */
class ErrorMap {
    /**
     * Each call resolves every listed string again and returns a new map, so callers may add or
     * remove entries without affecting other callers. The cost of each call grows with the number
     * of entries. Looking up a key that is not listed here returns null from get, so callers need
     * their own fallback message.
     */
    fun getMap(context: Context): LinkedHashMap<String, String> {
        // A LinkedHashMap keeps entries in the order they are put, so iterating the result yields
        // Facebook entries first and the shared reasons last. If a key were put twice, the later
        // value would replace the earlier one but keep the first position.
        val errorMap = LinkedHashMap<String, String>()
        // Every value comes from context.resources. Passing a context whose configuration differs,
        // such as a different locale, changes the text without changing any key.
        val facebookDuplicate =
            context.resources.getString(R.string.reach_error_facebook_duplicate_content)
        // Keys are matched as exact strings, including case and dots. Changing one here means the
        // matching incoming key will no longer find its message.
        errorMap.put("reach.error.facebook.duplicate.content", facebookDuplicate)
        val facebookToken =
            context.resources.getString(R.string.reach_error_facebook_token_expired)
        errorMap.put("reach.error.facebook.token.expired", facebookToken)
        val facebookPost = context.resources.getString(R.string.reach_error_facebook_permission_post)
        errorMap.put("reach.error.facebook.permission.post", facebookPost)
        val facebookAuth =
            context.resources.getString(R.string.reach_error_facebook_permission_photo)
        // The key and resource mention photo permission, while the variable is named facebookAuth.
        // The map entry is defined by the key and the resource id, not by the variable name.
        errorMap.put("reach.error.facebook.permission.photo", facebookAuth)
        val facebookUnknown =
            context.resources.getString(R.string.reach_error_facebook_unknown)
        errorMap.put("reach.error.facebook.unknown", facebookUnknown)
        val facebookOne =
            context.resources.getString(R.string.reach_error_facebook_unknown_one)
        errorMap.put("reach.error.facebook.unknown.one", facebookOne)
        val facebookRatelimit =
            context.resources.getString(R.string.reach_error_facebook_app_ratelimit)
        errorMap.put("reach.error.facebook.app.ratelimit", facebookRatelimit)
        val facebookBlockPage =
            context.resources.getString(R.string.reach_error_facebook_block_page)
        errorMap.put("reach.error.facebook.block.page", facebookBlockPage)
        val facebookAbusive =
            context.resources.getString(R.string.reach_error_facebook_content_abusive)
        errorMap.put("reach.error.facebook.content.abusive", facebookAbusive)
        val facebookUnavailable =
            context.resources.getString(R.string.reach_error_facebook_unavailable)
        errorMap.put("reach.error.facebook.unavailable", facebookUnavailable)
        val facebookLinkAbusive =
            context.resources.getString(R.string.reach_error_facebook_link_abusive)
        errorMap.put("reach.error.facebook.link.abusive", facebookLinkAbusive)
        val facebookUnexpected =
            context.resources.getString(R.string.reach_error_facebook_unexcepted)
        // The key is spelled "unexcepted", and the same spelling appears in the Instagram and
        // "unexcepted.error.occurred" keys. It must match the incoming key character for
        // character, so it cannot be renamed here alone.
        errorMap.put("reach.error.facebook.unexcepted", facebookUnexpected)
        val facebookAuthorized =
            context.resources.getString(R.string.reach_error_facebook_app_not_authorized)
        errorMap.put("reach.error.facebook.app.not.authorized", facebookAuthorized)
        val facebookExtended =
            context.resources.getString(R.string.reach_error_facebook_extended_permissions)
        errorMap.put("reach.error.facebook.extended.permissions", facebookExtended)
        val facebookPageRatelimit =
            context.resources.getString(R.string.reach_error_facebook_page_ratelimit)
        errorMap.put("reach.error.facebook.page.ratelimit", facebookPageRatelimit)
        val facebookLink =
            context.resources.getString(R.string.reach_error_facebook_link_not_formatted)
        errorMap.put("reach.error.facebook.link.not.formatted", facebookLink)
        val facebookPicture =
            context.resources.getString(R.string.reach_error_facebook_picture_not_formatted)
        errorMap.put("reach.error.facebook.picture.not.formatted", facebookPicture)
        val facebookSpam =
            context.resources.getString(R.string.reach_error_facebook_content_spam)
        errorMap.put("reach.error.facebook.content.spam", facebookSpam)
        val facebookOccurred =
            context.resources.getString(R.string.reach_error_facebook_error_occurred)
        errorMap.put("reach.error.facebook.error.occurred", facebookOccurred)
        val facebookCS =
            context.resources.getString(R.string.reach_error_facebook_content_security_spam)
        errorMap.put("reach.error.facebook.content.security.spam", facebookCS)
        val facebookEO =
            context.resources.getString(R.string.reach_error_facebook_unexcepted_error_occurred)
        // This key and the one above share the prefix "reach.error.facebook.unexcepted". They are
        // still separate entries because the map matches whole keys only.
        errorMap.put("reach.error.facebook.unexcepted.error.occurred", facebookEO)
        val facebookPageDeleted =
            context.resources.getString(R.string.reach_error_facebook_page_deleted)
        errorMap.put("reach.error.facebook.page.deleted", facebookPageDeleted)

        //Twitter error list
        val twitterDuplicate =
            context.resources.getString(R.string.reach_error_twitter_duplicate_content)
        // The Twitter keys follow the same "reach.error.<network>.<reason>" pattern as the
        // Facebook keys. The code does not deduplicate messages, so two networks can share a
        // reason while keeping separate entries.
        errorMap.put("reach.error.twitter.duplicate.content", twitterDuplicate)
        val twitterToken =
            context.resources.getString(R.string.reach_error_twitter_token_expired)
        errorMap.put("reach.error.twitter.token.expired", twitterToken)
        val twitterSpam =
            context.resources.getString(R.string.reach_error_twitter_content_spam)
        errorMap.put("reach.error.twitter.content.spam", twitterSpam)
        val twitterSpamAccount =
            context.resources.getString(R.string.reach_error_twitter_account_spam)
        errorMap.put("reach.error.twitter.account.spam", twitterSpamAccount)
        val twitterServerError =
            context.resources.getString(R.string.reach_error_twitter_internal)
        errorMap.put("reach.error.twitter.internal", twitterServerError)
        val twitterCapacity =
            context.resources.getString(R.string.reach_error_twitter_over_capacity)
        errorMap.put("reach.error.twitter.over.capacity", twitterCapacity)
        val twitterMedia =
            context.resources.getString(R.string.reach_error_twitter_image_dimensions)
        errorMap.put("reach.error.twitter.image.dimensions", twitterMedia)
        val twitterPerDay =
            context.resources.getString(R.string.reach_error_twitter_user_daily_status)
        errorMap.put("reach.error.twitter.user.daily.status", twitterPerDay)
        val twitterSize =
            context.resources.getString(R.string.reach_error_twitter_image_custom_size)
        errorMap.put("reach.error.twitter.image.custom.size", twitterSize)
        val twitterAutomaticImage =
            context.resources.getString(R.string.reach_error_twitter_image_auto_size)
        errorMap.put("reach.error.twitter.image.auto.size", twitterAutomaticImage)
        val twitterUnSupportedImage =
            context.resources.getString(R.string.reach_error_twitter_image_unsupported_bmp)
        errorMap.put("reach.error.twitter.image.unsupported.bmp", twitterUnSupportedImage)
        val twitterPrivate =
            context.resources.getString(R.string.reach_error_twitter_image_private_url)
        errorMap.put("reach.error.twitter.image.private.url", twitterPrivate)
        val twitterProblem =
            context.resources.getString(R.string.reach_error_twitter_image_problem)
        errorMap.put("reach.error.twitter.image.problem", twitterProblem)

        //Linkedin error list
        val linkedinDuplicate =
            context.resources.getString(R.string.reach_error_linkedin_duplicate_content)
        // The LinkedIn entries use "internal.server" for the server failure, while the Twitter key
        // uses "internal". Each key must match exactly what the incoming error uses.
        errorMap.put("reach.error.linkedin.duplicate.content", linkedinDuplicate)
        val linkedinToken =
            context.resources.getString(R.string.reach_error_linkedin_token_expired)
        errorMap.put("reach.error.linkedin.token.expired", linkedinToken)
        val linkedinServerError =
            context.resources.getString(R.string.reach_error_linkedin_internal_server)
        errorMap.put("reach.error.linkedin.internal.server", linkedinServerError)
        val linkedinRatelimit =
            context.resources.getString(R.string.reach_error_linkedin_ratelimit)
        errorMap.put("reach.error.linkedin.ratelimit", linkedinRatelimit)
        val linkedinMemberRestrict =
            context.resources.getString(R.string.reach_error_linkedin_member_restrict)
        errorMap.put("reach.error.linkedin.member.restrict", linkedinMemberRestrict)

        //Pinterest error list
        val pinterestToken =
            context.resources.getString(R.string.reach_error_pinterest_token_expired)
        // Pinterest has only three reasons listed. Any other Pinterest key will be absent from the
        // map.
        errorMap.put("reach.error.pinterest.token.expired", pinterestToken)
        val pinterestMedia =
            context.resources.getString(R.string.reach_error_pinterest_small_image)
        errorMap.put("reach.error.pinterest.small.image", pinterestMedia)
        val pinterestNoBoard =
            context.resources.getString(R.string.reach_error_pinterest_no_board)
        errorMap.put("reach.error.pinterest.no.board", pinterestNoBoard)

        //Instagram error list
        val instaToken =
            context.resources.getString(R.string.reach_error_instagram_token_expired)
        // The Instagram entries start here, but one more Instagram key ("invalid.user.tag") is
        // added at the end under the shared reasons.
        errorMap.put("reach.error.instagram.token.expired", instaToken)
        val instaAuthorized =
            context.resources.getString(R.string.reach_error_instagram_app_not_authorized)
        errorMap.put("reach.error.instagram.app.not.authorized", instaAuthorized)
        val instaImage =
            context.resources.getString(R.string.reach_error_instagram_image_problem)
        errorMap.put("reach.error.instagram.image.problem", instaImage)
        val instaUnexpected =
            context.resources.getString(R.string.reach_error_instagram_unexcepted)
        errorMap.put("reach.error.instagram.unexcepted", instaUnexpected)
        val instaSize =
            context.resources.getString(R.string.reach_error_instagram_image_custom_size)
        errorMap.put("reach.error.instagram.image.custom.size", instaSize)
        val instaAccess =
            context.resources.getString(R.string.reach_error_instagram_permission_post)
        errorMap.put("reach.error.instagram.permission.post", instaAccess)
        val instaBlock =
            context.resources.getString(R.string.reach_error_instagram_block_post)
        errorMap.put("reach.error.instagram.block.post", instaBlock)

        //Gmb error list

        val googleToken =
            context.resources.getString(R.string.reach_error_gmb_token_expired)
        // Google My Business keys use the "gmb" segment, matching the resource names.
        errorMap.put("reach.error.gmb.token.expired", googleToken)
        val googleInSufficient =
            context.resources.getString(R.string.reach_error_gmb_insufficient_permission)
        errorMap.put("reach.error.gmb.insufficient.permission", googleInSufficient)
        val googleNoPolicy =
            context.resources.getString(R.string.reach_error_gmb_no_permission)
        errorMap.put("reach.error.gmb.no.permission", googleNoPolicy)
        val googleSummaryExists =
            context.resources.getString(R.string.reach_error_gmb_summary_length_exists)
        errorMap.put("reach.error.gmb.summary.length.exists", googleSummaryExists)
        val googleSummaryRequired =
            context.resources.getString(R.string.reach_error_gmb_summay_required)
        // The key and resource both read "summay", and the key has to stay exactly as spelled to
        // match.
        errorMap.put("reach.error.gmb.summay.required", googleSummaryRequired)

        //Tiktok error list

        val tiktokToken =
            context.resources.getString(R.string.reach_error_tiktok_token_expired)
        // Unlike the networks above, the TikTok key uses the "reach.publish.error." prefix, while
        // its resource id keeps the reach_error_ form. For example, a lookup with
        // "reach.error.tiktok.token.expired" will not find this entry.
        errorMap.put("reach.publish.error.tiktok.token.expired", tiktokToken)

        //Mastodon error list

        val mastodonToken =
            context.resources.getString(R.string.reach_error_mastodon_token_expired)
        // Mastodon keys also use the "reach.publish.error." prefix.
        errorMap.put("reach.publish.error.mastodon.token.expired", mastodonToken)

        val mastodonThrottle =
            context.resources.getString(R.string.reach_error_mastodon_throttle)
        // The key ends in ".throttle.reached", but the resource id stops at "throttle". The key
        // alone decides what matches.
        errorMap.put("reach.publish.error.mastodon.throttle.reached", mastodonThrottle)

        //Common error list

        val commonTokenexpire =
            context.resources.getString(R.string.reach_error_token_expired)
        // This shared entry maps a token-failure key with no network name to the generic
        // token-expired message, so it applies whichever network failed.
        errorMap.put("reach.post.token.fail.not.reauthenticated", commonTokenexpire)

        val unattemptedReason =
            context.resources.getString(R.string.reach_unattempted_reason)
        // This key has no "error" segment at all. It sits alongside the failure messages and is
        // looked up the same way.
        errorMap.put("reach.unattempted.reason", unattemptedReason)

        val freeplanReason =
            context.resources.getString(R.string.reach_free_plan_reason)
        // This key, under the "reach.newpost.error.message" path, maps to the free-plan reason
        // string.
        errorMap.put("reach.newpost.error.message.failed.freeplan.reason", freeplanReason)

        val invalidUserTag =
            context.resources.getString(R.string.reach_invalid_user_tag)
        // This entry sits with the shared reasons, yet its key is Instagram-specific. Its place
        // only affects iteration order, since lookups match by key.
        errorMap.put("reach.error.instagram.invalid.user.tag", invalidUserTag)

        // The map is returned with every entry above already resolved. Nothing is cached, so the
        // next call repeats all lookups.
        return errorMap
    }
}
