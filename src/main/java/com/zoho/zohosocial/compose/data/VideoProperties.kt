package com.zoho.zohosocial.compose.data

/**
 * All limits default to zero. Only the durations can change after construction.
 */
data class VideoProperties(
  var minimumDuration: Int = 0,
  var maximumDuration: Int = 0,
  val minimumWidth: Int = 0,
  val minimumHeight: Int = 0,
  val maximumWidth: Int = 0,
  val maximumHeight: Int = 0,
  val minimumSize: Float = 0.0f,
  val maximumSize: Float = 0.0f,
  val minimumRatio: Float = 0f,
  val maximumRatio: Float = 0f
) {
  /**
   * The per-channel objects in VideoValidations name the limits this way (always by name; the
   * sizes come first only to tell this constructor apart from the primary one).
   */
  constructor(videoMinSize: Float = 0.0f, videoMaxSize: Float = 0.0f, videoMinAspectRatio: Float = 0f,
              videoMaxAspectRatio: Float = 0f, videoMinDuration: Int, videoMaxDuration: Int = 0, videoMinWidth: Int = 0,
              videoMinHeight: Int = 0, videoMaxWidth: Int = 0, videoMaxHeight: Int = 0
  ) : this(videoMinDuration, videoMaxDuration, videoMinWidth, videoMinHeight, videoMaxWidth, videoMaxHeight,
    videoMinSize, videoMaxSize, videoMinAspectRatio, videoMaxAspectRatio)
}
