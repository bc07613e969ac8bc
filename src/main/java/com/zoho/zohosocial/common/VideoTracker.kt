package com.zoho.zohosocial.common

/**
 * Playback positions (ms) to resume by video source; a player that finds one seeks to it once
 * and removes it.
 */
object VideoTracker {
    val videoDurationMap: HashMap<String, Long> = HashMap()
}
