/*
 * Groups per-channel video limits: each nested object asks VideoConfig.getChannelVideoConfig for a
 * network, sometimes with a post type, and copies selected bounds from that config into a
 * VideoProperties value. Channels differ only in which bounds they pass; any parameter a channel
 * leaves out keeps the VideoProperties default. Kotlin initializes each nested object on its first
 * access, so config is fetched and properties built once per object at that moment. The order of
 * the two fields matters, since properties reads config. Common holds a fixed value tied to no
 * channel.
 */
package com.zoho.zohosocial.compose.data

object VideoValidations {
    object Facebook {
        /**
         * Looked up without a post type, unlike FaceBookReels below, which queries the same
         * network with REELS.
         */
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.FACEBOOK_PAGE)
        /**
         * Width and height are bounded only from below, and no aspect-ratio bounds are passed.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize
        )
    }

    object FacebookGroup {
        /**
         * Uses the group network rather than FACEBOOK_PAGE, so group limits can differ from page
         * limits even though the same six bounds are copied.
         */
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.FACEBOOK_GROUP)
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize
        )
    }

    object Twitter {
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.TWITTER_USER)
        /**
         * Copies the same six bounds as Facebook, with no aspect-ratio limits.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize
        )
    }

    object LinkedInPage {
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.LINKEDIN_PAGE)
        /**
         * Adds minimum and maximum aspect ratio to the six bounds that Facebook uses.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio
        )
    }

    object InstagramBusinessProfile {
        /**
         * With no post type this is the plain INSTAGRAM_USER limit; InstagramReels and
         * InstagramStory query the same network with their own post types.
         */
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.INSTAGRAM_USER)
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio
        )
    }

    object TiktokBusiness {
        /**
         * Copies the same eight bounds as LinkedInPage, read from the TIKTOK config.
         */
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.TIKTOK)
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio
        )
    }

    object InstagramReels {
        // publish type 3: reels
        val config =
            VideoConfig.getChannelVideoConfig(NetworkObject.INSTAGRAM_USER, NetworkPostType.REELS)
        /**
         * The only set here that also caps width and height from above, giving ten bounds in all.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMaxWidth = config.maximumWidth,
            videoMaxHeight = config.maximumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio,
        )
    }

    object InstagramStory {
        // publish type 1: story
        val config =
            VideoConfig.getChannelVideoConfig(NetworkObject.INSTAGRAM_USER, NetworkPostType.STORY)
        /**
         * Stories are checked on duration alone; size, dimensions and ratio keep their
         * VideoProperties defaults.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
        )
    }

    object Pinterest {
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.PINTEREST_USER)
        /**
         * Copies no minimum size and no width or height limits, only durations, maximum size and
         * aspect ratio.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio
        )
    }

    object FaceBookReels {
        // publish type 3: reels
        val config =
            VideoConfig.getChannelVideoConfig(NetworkObject.FACEBOOK_PAGE, NetworkPostType.REELS)
        /**
         * Copies the same eight bounds as InstagramBusinessProfile, without the maximum width and
         * height that InstagramReels applies.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMinWidth = config.minimumWidth,
            videoMinHeight = config.minimumHeight,
            videoMinSize = config.minimumSize,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio,
        )
    }

    object Mastodon {
        val config = VideoConfig.getChannelVideoConfig(NetworkObject.MASTODON)
        /**
         * Copies the same bound set as Pinterest, read from the MASTODON config.
         */
        val properties = VideoProperties(
            videoMinDuration = config.minimumDuration,
            videoMaxDuration = config.maximumDuration,
            videoMaxSize = config.maximumSize,
            videoMinAspectRatio = config.minimumRatio,
            videoMaxAspectRatio = config.maximumRatio
        )
    }

    object Common {
        /**
         * A fixed constant, not read from VideoConfig and not passed into any VideoProperties
         * here.
         */
        val max_bitrate: Int = 2048
    }
}
