/*
 * Downloads one remote video into the external cache dir, converts or trims it with FFMPEG when
 * needed, then updates the matching ComposeMediaViewModel and queues its upload. The Ref-wrapped
 * parameters let the caller share state across calls for a batch, with _mediaMap keyed by
 * position. Completion goes to onDownloadComplete with every map entry's media flattened into one
 * list. Failures are posted to onDownloadFailed on the UI thread.
 */
package com.zoho.zohosocial.compose.utils.data

import android.webkit.MimeTypeMap
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.common.utils.network.api.URLUtil
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Ref

suspend fun ComposeMediaDownloader.downloadMediaFiles9(
	_socialMedia: SocialMedia,
	_mediaMap: Ref.ObjectRef<HashMap<Int,ComposeMediaViewModel>>,
	_position: Int,
	_isCacheAvailable: Ref.BooleanRef,
	_totalVideoLength: Ref.IntRef,
	_media: ArrayList<SocialMedia>,
	listMedia: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
	onDownloadComplete: (ArrayList<ComposeMediaViewModel>) -> Unit,
	onDownloadFailed: (String) -> Unit
)	{
	try {
		val src = _socialMedia.src
		// Without a name, a timestamped name keeps cache files distinct.
		val name = if (_socialMedia.name.isNotEmpty()) _socialMedia.name else "SOCIAL_VIDEO_" + Calendar.getInstance().timeInMillis
		// The extension comes from the URL text, case-insensitively: ".mp4" or ".mov" win,
		// otherwise URLUtil decides, and an empty result ends in onDownloadFailed.
		val ext = if (src.contains(".mp4", true)) "mp4"
		else if (src.contains(".mov", true)) "mov"
		else URLUtil.getVideoExtension(src) ?: ""

		if (ext.isNotEmpty()) {
			// Only the last extension is dropped, so "clip.final.mov" gives "clip.final" and
			// "clip" stays "clip".
			val fileName = name.substringBeforeLast(".", name)
			val file = File(ctx.externalCacheDir, "$fileName.$ext")
			val socialDownloader = SocialDownloader(ctx)

			socialDownloader.download("Zoho Social", "Preparing attachment", src, file, object : SocialDownloader.CallBack {
				override fun onSuccess(savedFile: File) {
					val mime = MimeTypeMap.getSingleton()
					// The extension is looked up through MimeTypeMap and back; a null from either
					// lookup fails the equals checks below and forces conversion.
					val extension = mime.getExtensionFromMimeType(mime.getMimeTypeFromExtension(savedFile.absolutePath))
					// Conversion runs for a non-mp4/mov file or for any real position; this
					// branch's value is whatever FFMPEG.execute returns.
					val videoEditingFile = if ((!extension.equals("mp4", true) && !extension.equals("mov", true)) || _position != -1) {
						// convert to mp4
						val compressedFile = CacheManager.getCacheFile(this@downloadMediaFiles9.ctx, "$fileName.mp4")
						var command = ""
						// The 60-second budget is split evenly, so 3 items give 20s each: index 0
						// cuts 0–20, index 1 cuts 20–40 (endDuration 20 × 1), index 2 cuts 40–60.
						if (_position == -1 && _media.size > 1 && _totalVideoLength.element >= 60000) {
							val timeInSec = 60F / (_media.size ?: 1)
							var startDuration = 0F
							var endDuration = startDuration + timeInSec
							if (_media.indexOf(_socialMedia) > 0) {
								startDuration = endDuration * _media.indexOf(_socialMedia)
								endDuration = startDuration + timeInSec
							}
							command = "-ss ${startDuration.timeFormat()} -to ${endDuration.timeFormat()} -i $file $compressedFile -y"
						} else {
							command = "-i $file $compressedFile -y"
						}

						FFMPEG.execute(command) { resultPath ->
							if (resultPath.isNotEmpty()) {
								// With two or fewer media, onSuccess runs again with the converted
								// file; larger batches only save the result to the gallery.
								if (_media.size <= 2) {
									onSuccess(File(resultPath))
								} else {
									CacheManager.saveMediaToGallery(name, resultPath)
								}
							}
							else {
								RunOnUiThread(this@downloadMediaFiles9.ctx).safely {
									onDownloadFailed("")
								}
							}
							true
						}
					} else {
						file
					}
					val size = SocialFileUtils.getFileSizeInLong(videoEditingFile)

					val mediaViewMode = _mediaMap.element
					listMedia.element = mediaViewMode[0]!!.mediaList
					val mediaListWRTPosition = listMedia.element
					val appDataFormat = AppDataFormat(ctx)
					// && binds before ||: an unedited item matching src, or an item whose
					// editedSrc already equals src.
					val index = mediaListWRTPosition.indexOfFirst { m -> m.editedSrc.isBlank() && m.src.equals(src, true) || m.editedSrc.equals(src, true) }
					// The index found in position 0's list is applied to the list at _position.
					val mm = mediaViewMode[_position]!!.mediaList[index]

					mm.file = videoEditingFile
					// Setting editedSrc lets a later lookup for the same src match through the
					// editedSrc branch.
					mm.editedSrc = src
					mm.editedMask = src
					mm.inputSrc = src
					var url = src
					if (SocialConstants.isTicketsActivity()) {
						var dataCenter = CacheManager.getMyInfo()?.activeDc
						// A blank data center falls back to "com" before crm URLs are rewritten.
						if (dataCenter.isNullOrBlank()) {
							dataCenter = "com"
						}

						if (url.isNotBlank() && url.contains("crm")) {
							url = url.crmSocialsUrl(dataCenter)
						}
					}

					// Public items get a suffix: images ":public:900x", videos ":public"; others
					// keep the plain URL.
					if ((mm.visibility == 1) && (url.isNotBlank())) {
						if (isImage(url)) {
							mm.src = "$url:public:900x"
						}
						else if (isVideo(url)) {
							mm.src = "$url:public"
						}
						else {
							mm.src = url
						}
					}
					else {
						mm.src = url
					}

					mm.type = SocialConstants.TYPE_VIDEO
					mm.mimeType = mime.getMimeTypeFromExtension(extension)
					mm.size = SocialFileUtils.getFormattedSize(appDataFormat.getFileSizeFormat(size), ctx)

					var isFailed = false
					if (_isCacheAvailable.element) {
						CacheManager.requestForMediaUpload(this@downloadMediaFiles9.ctx, videoEditingFile, mm, _position, _media.size)
					} else {
						// runBlocking returns only after the async upload child completes, so the
						// upload has finished before the wait below.
						runBlocking {
							this@downloadMediaFiles9.requestForMediaList.add(async { this@downloadMediaFiles9.uploadVideo(videoEditingFile, mm, _position, false) })
						}
					}

					// Spins on this thread until the position's ready count equals its list size,
					// leaving early if this item's upload failed.
					if (_position != -1) while (mediaViewMode[_position]?.mediaReadyCount != mediaViewMode[_position]?.mediaList?.size) {
						if (mm.isUploadFailed == true) {
							isFailed = true
							break
						}
					}

					if (!isFailed) {
						if (_position != -1) {
							// Only the last item of _media reports completion; entries follow
							// HashMap key order.
							if (_media.indexOf(_socialMedia) + 1 == _media.size) {
								val dataList = ArrayList<ComposeMediaViewModel>()
								val positionArrList = _mediaMap.element.keys.toList()
								positionArrList.let {
									for (i in positionArrList.indices) {

										val viewModelArrayList = _mediaMap.element[positionArrList[i]!!]?.mediaList
										viewModelArrayList?.let {
											if (viewModelArrayList.size > 0) {
												dataList.addAll(viewModelArrayList)
											}
										}
									}
								}
								onDownloadComplete(dataList)
							}
						} else {
							// Without a position, completion is reported straight away after
							// postStatus is cleared.
							ShareUtils.postStatus = false
							val dataList = ArrayList<ComposeMediaViewModel>()
							val positionArrList = _mediaMap.element.keys.toList()
							positionArrList.let {
								for (i in positionArrList.indices) {
									val viewModelArrayList = _mediaMap.element[positionArrList[i]!!]?.mediaList
									viewModelArrayList?.let {
										if (viewModelArrayList.size > 0) {
											dataList.addAll(viewModelArrayList)
										}
									}
								}
							}
							onDownloadComplete(dataList)
						}
					}
				}

				override fun onFailure(e: java.lang.Exception?) {
					RunOnUiThread(ctx).safely {
						onDownloadFailed(e?.message ?: "")
					}
				}

				override fun onProgressUpdate(progress: Float, totalProgress: Float) {}
				// isOnSSL is fixed to false for this download.
				override fun isOnSSL(): Boolean = false
			})
		}
		else {
			RunOnUiThread(ctx).safely {
				onDownloadFailed("")
			}
		}
	}
	catch (exp: Exception) {
		RunOnUiThread(ctx).safely {
			onDownloadFailed(exp.message ?: "")
		}
	}
}
