/*
 * Holds a fixed table of video limits for each network and returns the one that matches a channel
 * and post type. The configs are built as private values, and the init block files them into three
 * lists: regular posts, reels and stories. getChannelVideoConfig picks a list by post type and
 * searches it by channelId, with a fallback for each list. A looser pair of Instagram configs
 * backs getChannelManualVideoConfig, and setDirectVideoConfig swaps a regular-post entry at
 * runtime.
 */
package com.zoho.zohosocial.compose.data

object VideoConfig {

  /**
   * Stream targets shared by all channels; videoFrameRate is an inclusive range, so both 23 and 60
   * pass.
   */
  object MetaData {
    val videoCodec = arrayOf("h264", "hevc")
    val videoBitrate = 5f
    val videoFrameRate = IntRange(23, 60)
    val audioCodec = arrayOf("aac")
    val audioChannels = 2
    val audioBitrate = 0.125F
    val samplingRate = 48000
  }

  /**
   * Lookups take the first entry whose channelId matches, and setDirectVideoConfig replaces an
   * entry rather than adding a second one for the same channel.
   */
  private val mDirectConfiguration = ArrayList<ChannelVideoConfig>()

  private val mStoryConfiguration = ArrayList<ChannelVideoConfig>()

  private val mReelsConfiguration = ArrayList<ChannelVideoConfig>()


  private val facebookPageConfig = ChannelVideoConfig(
    name = "Facebook Page", channelId = NetworkObject.FACEBOOK_PAGE, minimumDuration = 1000,
    maximumDuration = 140000, minimumWidth = 120, minimumHeight = 120, minimumSize = 0.001f,
    maximumSize = 512F
  )

  private val facebookGroupConfig = ChannelVideoConfig(
    name = "Facebook Group", channelId = NetworkObject.FACEBOOK_GROUP,
    minimumDuration = 1000, maximumDuration = 140000, minimumWidth = 120, minimumHeight = 120,
    minimumSize = 0.001f, maximumSize = 512F
  )

  private val twitterConfig = ChannelVideoConfig(
    name = "Twitter", channelId = NetworkObject.TWITTER_USER,
    minimumDuration = 500, maximumDuration = 140000, minimumWidth = 32,
    minimumHeight = 32, maximumWidth = 1280, maximumHeight = 1024, minimumRatio = 0.3333f,
    maximumRatio = 3f
  )

  /**
   * minimumRatio 0.41666666 is 1 / 2.4, the reciprocal of maximumRatio, so the band is symmetric
   * about 1; Twitter's 0.3333 and 3 follow the same pattern.
   */
  private val linkedInProfileConfig = ChannelVideoConfig(
    name = "LinkedInProfile", channelId = NetworkObject.LINKEDIN_USER,
    minimumDuration = 1000, maximumDuration = 140000, minimumWidth = 256, minimumHeight = 144,
    maximumWidth = 4096, maximumHeight = 2304, minimumRatio = 0.41666666F, maximumRatio = 2.4f,
    minimumSize = 0.075F, maximumSize = 512F
  )

  private val linkedInPageConfig = ChannelVideoConfig(
    name = "LinkedIn", channelId = NetworkObject.LINKEDIN_PAGE,
    minimumDuration = 1000, maximumDuration = 140000, minimumWidth = 256, minimumHeight = 144,
    maximumWidth = 4096, maximumHeight = 2304, maximumSize = 512F, minimumRatio = 0.41666666F,
    maximumRatio = 2.4f, minimumSize = 0.075F
  )

  private val instagramBusinessProfile = ChannelVideoConfig(
    name = "Instagram", channelId = NetworkObject.INSTAGRAM_USER,
    minimumDuration = 3000, maximumDuration = 60000, maximumWidth = 1920,
    maximumSize = 100F, minimumRatio = 0.80f, maximumRatio = 1.78F,
    maxLimit = 10
  )

  private val tiktok = ChannelVideoConfig(
    name = "Tiktok", channelId = NetworkObject.TIKTOK, minimumDuration = 3000,
    maximumDuration = 600000, maximumSize = 1024F, minimumWidth = 360, minimumHeight = 360
  )

  private val pinterestConfig = ChannelVideoConfig(
    name = "Pinterest",
    channelId = NetworkObject.PINTEREST_USER,
    minimumDuration = 4000,
    maximumDuration = 900000,
    maximumSize = 1024F
  )

  /**
   * maxPixels caps width times height: 3840 × 2160 = 8,294,400, written here as 8.2944E06F.
   */
  private var mastodonConfig = ChannelVideoConfig(
    name = "Mastodon",
    channelId = NetworkObject.MASTODON,
    minimumDuration = 1000,
    maximumDuration = 1800000,
    maximumSize = 103.8F,
    minimumSize = 0.001f,
    // 3840 x 2160 pixels
    maxPixels = 8.2944E06F,
    maxLimit = 1
  )

  private val threadsByIGConfig = ChannelVideoConfig(
    name = "Threads",
    channelId = NetworkObject.THREADS,
    maximumWidth = 1920,
    maximumSize = 1024F,
    minimumRatio = 0.1F,
    maximumRatio = 10f,
    minimumDuration = 1000,
    maximumDuration = 300000,
    maxLimit = 10
  )

  private val blueskyConfig = ChannelVideoConfig(
    name = "Bluesky",
    channelId = NetworkObject.BLUESKY,
    maximumSize = 50f,
    minimumDuration = 1000,
    maximumDuration = 1800000
  )

  /*
  Story Configurations
   */
  private val instagramStory = ChannelVideoConfig(
    name = "Instagram Story", channelId = NetworkObject.INSTAGRAM_USER,
    minimumDuration = 3000, maximumDuration = 60000, maximumWidth = 1920,
    maximumSize = 100F, minimumRatio = 0.01F, maximumRatio = 10F
  )

  /**
   * Equal minimum and maximum ratios pin this config to exactly 0.5625 (9 / 16); the Facebook
   * reels config below does the same.
   */
  private val facebookStory = ChannelVideoConfig(
    name = "Facebook Story", channelId = NetworkObject.FACEBOOK_PAGE,
    minimumDuration = 3000, maximumDuration = 60000, maximumSize = 100F,
    minimumRatio = 0.5625F, maximumRatio = 0.5625F
  )

  /*
  Facebook and Instagram reels Configurations
   */
  private val facebookReelsConfig = ChannelVideoConfig(
    name = "Facebook Reels", channelId = NetworkObject.FACEBOOK_PAGE,
    minimumDuration = 4000, maximumDuration = 60000, maximumSize = 1024F,
    minimumRatio = 0.5625F, maximumRatio = 0.5625F, minimumSize = 0.001f,
    minimumWidth = 540, minimumHeight = 960
  )

  private val instagramReels = ChannelVideoConfig(
    name = "Instagram Reels", channelId = NetworkObject.INSTAGRAM_USER,
    minimumDuration = 3000, maximumDuration = 900000, maximumWidth = 1920,
    maximumSize = 1024F, minimumRatio = 0.01F, maximumRatio = 10F
  )


  /**
   * Must stay after the config values it adds, because members initialise in declaration order.
   * One channel id can sit in several lists; FACEBOOK_PAGE and INSTAGRAM_USER are in all three,
   * because post type picks the list before channelId is matched.
   */
  init {
    mDirectConfiguration.add(facebookPageConfig)
    mDirectConfiguration.add(facebookGroupConfig)
    mDirectConfiguration.add(twitterConfig)
    mDirectConfiguration.add(linkedInProfileConfig)
    mDirectConfiguration.add(linkedInPageConfig)
    mDirectConfiguration.add(instagramBusinessProfile)
    mDirectConfiguration.add(tiktok)
    mDirectConfiguration.add(pinterestConfig)
    mDirectConfiguration.add(mastodonConfig)
    mDirectConfiguration.add(threadsByIGConfig)
    mDirectConfiguration.add(blueskyConfig)

    mReelsConfiguration.add(facebookReelsConfig)
    mReelsConfiguration.add(instagramReels)

    mStoryConfiguration.add(instagramStory)
    mStoryConfiguration.add(facebookStory)
  }

  /**
   * POST searches the regular list, REELS the reels list, and any other value, STORY included, the
   * story list. A channel with no match gets that list's fallback; for example, an unlisted
   * channelId under POST gets the Facebook Page limits. The fallbacks are the original private
   * objects, so they ignore any replacement made through setDirectVideoConfig.
   */
  fun getChannelVideoConfig(channelId: Int, postType: Int = NetworkPostType.POST): ChannelVideoConfig {
    return when (postType) {

      NetworkPostType.POST -> {
        mDirectConfiguration.find { it.channelId == channelId } ?: facebookPageConfig
      }

      NetworkPostType.REELS -> {
        mReelsConfiguration.find { it.channelId == channelId } ?: facebookReelsConfig
      }

      else -> {
        mStoryConfiguration.find { it.channelId == channelId } ?: instagramStory
      }
    }
  }

  /**
   * The manual configs keep only duration, size and maxLimit, with none of the width, height or
   * ratio bounds that the automatic Instagram configs carry.
   */
  private val instagramStoryManual = ChannelVideoConfig(
    name = "Instagram", channelId = NetworkObject.INSTAGRAM_USER,
    minimumDuration = 100, maximumDuration = 60000, maximumSize = 1024F,  maxLimit = 10,
  )

  private val instagramManual = ChannelVideoConfig(
    name = "Instagram", channelId = NetworkObject.INSTAGRAM_USER,
    minimumDuration = 1000, maximumDuration = 900000, maximumSize = 1024F,  maxLimit = 10,
  )

  /**
   * Only Instagram with postType STORY gets the story limits. Every other pair gets
   * instagramManual, including non-Instagram channels; for example, (TIKTOK, POST) returns the
   * Instagram manual config.
   */
  fun getChannelManualVideoConfig(channelId: Int, postType: Int = NetworkPostType.POST): ChannelVideoConfig {
    return if (channelId == NetworkObject.INSTAGRAM_USER) {
      if(postType == NetworkPostType.STORY) {
        instagramStoryManual
      }
      else instagramManual
    } else instagramManual
  }

  object SupportedFormat{
    const val MP4 = "mp4"
    const val MOV = "mov"
  }

  object Action {
    const val TRIM = "Trim"
    const val COMPRESS = "Compress"
  }

  /**
   * Builds a new list on each call, so a caller that edits it does not affect later callers.
   */
  fun getSupportedFormats() = arrayListOf(SupportedFormat.MP4,SupportedFormat.MOV)

  /**
   * Replaces only an existing regular-post entry with the same channelId; a config for a channel
   * not already listed is ignored. The replacement is appended at the end, which lookups do not
   * notice because they match by channelId.
   */
  fun setDirectVideoConfig(config: ChannelVideoConfig) {
    val existingConfig = mDirectConfiguration.find { it.channelId == config.channelId }
    existingConfig?.let {
      mDirectConfiguration.remove(it)
      mDirectConfiguration.add(config)
    }
  }
}
