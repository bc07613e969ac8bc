package com.zoho.zohosocial.compose.customthumbnail.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object ThumbPickerUtil {

	/**
	 * Turns a video position in milliseconds into the HH:mm:ss.SSS time that ffmpeg's -ss takes,
	 * e.g. 3725042 gives "01:02:05.042". A negative position gives null.
	 */
	fun getTimeForFrameExtraction(timeInMillis: Long): String? {
		if (timeInMillis < 0) return null
		val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis)
		val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis) % 60
		val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis) % 60
		val millis = timeInMillis % 1000
		return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, millis)
	}
}
