/*
 * Keeps image limits for each social channel as ChannelImageConfig entries and returns the one
 * that fits a channel and post type. Limits cover dimensions, aspect ratio, size and image count.
 * Regular posts are looked up in one list and stories in another, while manual configs follow a
 * fixed Instagram rule. The regular-post list is mutable state in this singleton:
 * setDirectImageConfig replaces an entry in place, so later lookups for that channel return the
 * replacement.
 */
package com.zoho.zohosocial.compose.data

object ImageConfig {

    object SupportedFormat {
        const val JPEG = "jpeg"
        const val JPG = "jpg"
        const val PNG = "png"
    }

    object Action {
        const val RESIZE = "resize"
    }

    /**
     * imgMaxSize works out to 8 × 10^7 = 80,000,000, stored as a Float.
     */
    private val facebookPageConfig = ChannelImageConfig(
        nw = "Facebook Page",
        channelId = NetworkObject.FACEBOOK_PAGE,
        imgMaxHeight = 30000,
        imgMaxWidth = 30000,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 15f,
        imgMaxSize = (8 * Math.pow(10.0, 7.0)).toFloat(),
        maxImageCount = 10
    )

    private val facebookGroupConfig = ChannelImageConfig(
        nw = "Facebook Group",
        channelId = NetworkObject.FACEBOOK_GROUP,
        imgMaxHeight = 30000,
        imgMaxWidth = 30000,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 15f,
        imgMaxSize = (8 * Math.pow(10.0, 7.0)).toFloat(),
        maxImageCount = 10
    )

    /**
     * Twitter sets no imgMaxSize, so that limit keeps ChannelImageConfig's default value.
     */
    private val twitterConfig = ChannelImageConfig(
        nw = "Twitter",
        channelId = NetworkObject.TWITTER_USER,
        imgMinWidth = 4,
        imgMinHeight = 4,
        imgMaxWidth = 8192,
        imgMaxHeight = 8192,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 5f,
        maxImageCount = 4
    )

    /**
     * Multiplying by 1f only turns the Int 36152320 into a Float.
     */
    private val linkedInProfileConfig = ChannelImageConfig(
        nw = "LinkedIn Profile",
        channelId = NetworkObject.LINKEDIN_USER,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 10f,
        imgMaxSize = (36152320 * 1f),
        maxImageCount = 9
    )

    private val linkedInCompanyPageConfig = ChannelImageConfig(
        nw = "LinkedIn Company Page",
        channelId = NetworkObject.LINKEDIN_PAGE,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 10f,
        imgMaxSize = (36152320 * 1f),
        maxImageCount = 9
    )

    private val googleMyBusinessConfig = ChannelImageConfig(
        nw = "Google My Business",
        channelId = NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
        imgMinWidth = 250,
        imgMinHeight = 250,
        imgMaxWidth = 3000,
        imgMaxHeight = 3000,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 32f,
        maxImageCount = 1
    )

    /**
     * Instagram also carries a separate GIF aspect range, 0.80 to 1.91, narrower than its image
     * range.
     */
    private val instagramConfig = ChannelImageConfig(
        nw = "Instagram",
        channelId = NetworkObject.INSTAGRAM_USER,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 8f,
        gifMinAspectRatio = .80f,
        gifMaxAspectRatio = 1.91f,
        maxImageCount = 10
    )

    private val pinterestConfig = ChannelImageConfig(
        nw = "Pinterest",
        channelId = NetworkObject.PINTEREST_USER,
        imgMinWidth = 75,
        imgMinHeight = 75,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 20f,
        maxImageCount = 1
    )

    private var mastodonConfig = ChannelImageConfig(
        nw = "Mastodon",
        channelId = NetworkObject.MASTODON,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 16.77f,
        imgMaxSize = 33177600f,
        maxImageCount = 4
    )

    private var threadsByIGConfig = ChannelImageConfig(
        nw = "Threads",
        channelId = NetworkObject.THREADS,
        imgMinWidth = 320,
        imgMaxWidth = 1440,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 8f,
        gifMinAspectRatio = .10f,
        gifMaxAspectRatio = 10f,
        maxImageCount = 10
    )

    /**
     * Bluesky sets only a maximum aspect ratio and a count of 4; every other limit keeps its
     * default.
     */
    private var blueskyConfig = ChannelImageConfig(
        nw = "Bluesky",
        channelId = NetworkObject.BLUESKY,
        imgMaxAspectRatio = .97656f,
        maxImageCount = 4
    )

    /**
     * Story
     */

    //IG

    private val instagramStoryConfig = ChannelImageConfig(
        nw = "Instagram",
        channelId = NetworkObject.INSTAGRAM_USER,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 8f,
        maxImageCount = 1
    )

    //FB

    private val facebookStoryConfig = ChannelImageConfig(
        nw = "Facebook Page",
        channelId = NetworkObject.FACEBOOK_PAGE,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 4f,
        maxImageCount = 1
    )

    //IG

    private val instagramManualConfig = ChannelImageConfig(
        nw = "Instagram",
        channelId = NetworkObject.INSTAGRAM_USER,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 100f,
        maxImageCount = 10
    )

    /**
     * Holds the same values as instagramManualConfig but is a separate instance, returned only for
     * Instagram stories.
     */
    private val instagramStoryManualConfig = ChannelImageConfig(
        nw = "Instagram",
        channelId = NetworkObject.INSTAGRAM_USER,
        imgMinAspectRatio = .001f,
        imgMaxAspectRatio = 100f,
        maxImageCount = 10
    )

    /**
     * Order matters only if two entries share a channelId, since find returns the first match;
     * setDirectImageConfig moves a replaced entry to the end.
     */
    private val mDirectConfigurations = ArrayList<ChannelImageConfig>().apply {
        add(facebookPageConfig)
        add(facebookGroupConfig)
        add(twitterConfig)
        add(linkedInProfileConfig)
        add(linkedInCompanyPageConfig)
        add(googleMyBusinessConfig)
        add(instagramConfig)
        add(pinterestConfig)
        add(mastodonConfig)
        add(threadsByIGConfig)
        add(blueskyConfig)
    }

    /**
     * Only Instagram and Facebook Page have their own story limits; every other channel falls back
     * in getChannelImageConfig.
     */
    private val mStoryConfigurations = ArrayList<ChannelImageConfig>().apply {
        add(instagramStoryConfig)
        add(facebookStoryConfig)
    }

    fun getChannelImageConfig(
        channelId: Int,
        postType: Int = NetworkPostType.POST
    ): ChannelImageConfig {
        // Any postType other than STORY, including unknown values, uses the regular-post list.
        return when (postType == NetworkPostType.STORY) {
            false -> {
                // An unlisted channel falls back to the Facebook Page limits; for example, an
                // unknown id gets up to 10 images and a maximum aspect ratio of 15.
                mDirectConfigurations.find { channelId == it.channelId } ?: facebookPageConfig
            }
            true -> {
                // An unlisted channel falls back to Instagram story limits; for example, a Twitter
                // story is allowed one image with aspect ratio up to 8.
                mStoryConfigurations.find { channelId == it.channelId } ?: instagramStoryConfig
            }
        }
    }

    fun getChannelManualImageConfig(
        channelId: Int,
        postType: Int = NetworkPostType.POST
    ): ChannelImageConfig {
        // Every channel other than INSTAGRAM_USER gets instagramManualConfig whatever the
        // postType; only Instagram stories get the story variant.
        return when (channelId) {
            NetworkObject.INSTAGRAM_USER -> {
                return if (postType == NetworkPostType.STORY) instagramStoryManualConfig
                else instagramManualConfig
            }
            else -> {
                instagramManualConfig
            }
        }
    }

    /**
     * Builds a new list on each call, so a caller that changes it does not affect later calls.
     */
    fun getSupportedFormats(): ArrayList<String> = arrayListOf(
        SupportedFormat.JPEG,
        SupportedFormat.JPG,
        SupportedFormat.PNG
    )

    fun setDirectImageConfig(
        config: ChannelImageConfig
    ) {
        // Replaces only an existing entry with the same channelId; a config for a channel not
        // already in the list is dropped without effect. The old entry is removed and the new one
        // appended, so it moves to the end of the list.
        val existingConfig = mDirectConfigurations.find {
            config.channelId == it.channelId
        }
        existingConfig?.let {
            mDirectConfigurations.remove(it)
            mDirectConfigurations.add(config)
        }
    }

}
