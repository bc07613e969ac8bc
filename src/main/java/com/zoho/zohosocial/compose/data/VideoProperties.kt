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
)
