/*
 * Lets a listener react when a video thumbnail is changed or newly added.
 */
package com.zoho.zohosocial.compose.customthumbnail.interfaces

import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

interface ThumbnailchangeListener {
	fun onThumbnailChange(thumbnailModel : VideoThumbnailModel)
	fun onThumbnailAdded(thumbnailModel : VideoThumbnailModel)
}
