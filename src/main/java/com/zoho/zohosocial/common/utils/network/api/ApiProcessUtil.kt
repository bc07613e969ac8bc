/*
 * Routes an OkHttp response by its content subtype. JSON bodies are read as text and checked first
 * for a session error, then for an "error" object, then for HTTP success. PNG and PDF bodies are
 * copied to a timestamped file in the external cache on an IO coroutine. Any other subtype fails
 * at once. Every path reports through the same ZSCallBack, falling back to a fixed message and
 * DEFAULT_ERROR when nothing more specific applies. The file path calls back on the IO thread,
 * after processResponse has already returned.
 */
package com.zoho.zohosocial.common.utils.network.api

import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class ApiProcessUtil {

	fun processResponse(request: Request, callback: ApiUtil.ZSCallBack?, response: Response) {
		val type = response.body?.contentType()
		MLog.v("processResponse","Response type is "+type?.type+" and subType is "+type?.subtype)
		// A missing body or content type gives a null subtype, which falls to the else branch.
		when(type?.subtype) {
			"json" -> {
				processResponseAsString(response,request, callback)
			}
			"png", "pdf" -> {
				CoroutineScope(Dispatchers.IO).launch {
					val context = ApplicationSingleton.mContext!!
					val body = response.body
					if (body?.byteStream() != null) {
						// contentLength() is -1 when the size is unknown, and the copy loop then
						// skips progress logging.
						processFileFromResponseStream(
							context,
							body.contentLength(),
							body.byteStream(),
							type!!.subtype,
							callback
						)
					} else {
						callback?.onFailure(
							"Uh oh! Your request could not be completed.", "DEFAULT_ERROR"
						)
					}
				}
			}
			else -> {
				callback?.onFailure("Uh oh! Your request could not be completed.", "DEFAULT_ERROR")
			}
		}
	}

	private fun processResponseAsString(
		response: Response,
		request: Request,
		callback: ApiUtil.ZSCallBack?
	) {
		try {
			val source = response.body?.source()
			// Requesting Long.MAX_VALUE buffers the whole body, and reading from a clone of that
			// buffer leaves the original bytes unread in the source.
			source?.request(Long.MAX_VALUE)
			val buffer = source?.buffer
			val charset = Charset.forName("UTF-8")
			val responseAsString = buffer?.clone()?.readString(charset!!)?:""
			// A body that is not a JSON object throws here and ends in the catch, so the session
			// check below never sees it.
			val json = JSONObject(responseAsString)
			when {
				// Order matters here: a session error wins over an "error" key, and an "error" key
				// fails even a 2xx response.
				IAMUtil.checkForSessionError(responseAsString) -> {
					callback?.onFailure(
							"Your current session has expired. Please log out and log in again.",
							"INVALID_TOKEN"
					)
					ApplicationSingleton.mContext?.let {
						MLog.v("OAUTH_TOKEN_FLOW", "OAUTH_TOKEN_FLOW message send from Api Processor Unit")
						NotifyDataUpdate.triggerSessionAlert(
								it,
								"Your current session has expired. Please log out and log in again.",
								false,
								"ApiProcessUtil"
						)
					}
				}
				json.has("error") -> {
					// An "error" key holding a non-object value becomes an empty object and takes
					// the default failure.
					val errorObj = json.optJSONObject("error") ?: JSONObject()
					when {
						errorObj.has("message") -> {
							val errorUtil = ErrorUtil.init(errorObj)
							val errorMessage = errorUtil.getMessage()
							val errorType = errorUtil.getErrorType()
							// Empty values from ErrorUtil fall back to the raw "message" string
							// and to DEFAULT_ERROR.
							callback?.onFailure(
									errorMessage.ifEmpty { errorObj.optString("message") },
									errorType.ifEmpty { "DEFAULT_ERROR" }
							)
						}
						else -> {
							callback?.onFailure(
									"Uh oh! Your request could not be completed.",
									"DEFAULT_ERROR"
							)
						}
					}
				}
				response.isSuccessful -> {
					callback?.onSuccess(responseAsString)
				}
				else -> {
					callback?.onFailure(
							"Uh oh! Your request could not be completed.",
							"DEFAULT_ERROR"
					)
				}
			}
		} catch (e: Exception) {
			callback?.onFailure("Uh oh! Your request could not be completed.", "DEFAULT_ERROR")
			e.printStackTrace()
		}
	}

	/**
	 * Copies the stream in 1 KB chunks to a cache file, then reports both the File and its
	 * absolute path, so a callback that overrides both methods sees two successes.
	 */
	internal suspend fun processFileFromResponseStream(
		context: Context,
		contentLength: Long,
		responseInputStream: InputStream,
		extension: String,
		callback: ApiUtil.ZSCallBack?
	) {
		val file = File(context.externalCacheDir, "ZS_FILE_${System.currentTimeMillis()}.$extension")
		try {
			val input = BufferedInputStream(responseInputStream)
			val output = FileOutputStream(file.absoluteFile)

			val data = ByteArray(1024)
			var totalSize: Long = 0
			var count: Int

			count = input.read(data)
			while (count != -1) {
				// yield() lets the coroutine be cancelled between chunks; a cancellation surfaces
				// as an exception and is caught below.
				yield()
				totalSize += count.toLong()
				if(contentLength > 0) {
					// Percent done; for example, 1024 of 2048 bytes gives 50.
					val bitProgress = totalSize * 100 / contentLength
					MLog.v("DOWNLOAD", "DOWNLOAD_PROGRESS  $bitProgress -------> $totalSize totalSize $contentLength Filename => ${file.name}")
				}
				output.write(data, 0, count)
				count = input.read(data)
			}

			input.close()
			output.close()
			callback?.onSuccess(file)
			callback?.onSuccess(file.absolutePath)
		} catch (e: Exception) {
			e.printStackTrace()
			callback?.onFailure("Uh oh! Your request could not be completed.", "DEFAULT_ERROR")
		}

	}
}
