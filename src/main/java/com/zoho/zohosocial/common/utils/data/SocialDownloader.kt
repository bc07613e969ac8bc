/*
 * Downloads a URL into a local file using the user's OAuth token, and reports progress and the
 * outcome through callbacks. IAMUtil.makeApiCall supplies the token, user agent and app version,
 * and the request is then enqueued on the shared OkHttp client. The body is therefore streamed to
 * disk later, on OkHttp's callback thread. On a successful response the bytes are copied chunk by
 * chunk, with a progress percentage after each chunk, ending in onSuccess with the absolute path.
 * A transport error, a non-success status, an exception or a failed token call ends in onFailure.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.NetworkClientFactory
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink

class SocialDownloader(val ctx: Context) {

    /**
     * The catch in onResponse also wraps onSuccess, so if onSuccess throws, onFailure is called
     * for the same download.
     */
    interface CallBack {
        fun onFailure()
        @Throws(IOException::class)
        fun onSuccess(filePath: String)
    }

    interface ProgressCallBack {
        fun onProgress(progress: Int)
    }

     suspend fun download(
        title: String,
        description: String,
        url: String,
        file: File,
        callback: CallBack,
        progressCallBack: ProgressCallBack? = null
    ) {
         // This is the most bytes requested per read, so it sets the chunk size and how often
         // progress is reported.
         val bufferSize = NetworkUtil.calculateOptimalBufferSize(ctx)
         MLog.v("SocialDownloader", "DOWNLOAD Buffer size ==>$bufferSize and url $url")
         IAMUtil.makeApiCall(ctx, "SocialDownloader", "FileDownload",
             doThis = { authToken, userAgent, appVersion ->
                 val request = Request.Builder().url(url)
                     .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $authToken")
                     .addHeader(APIHeaders.USER_AGENT, userAgent)
                     .addHeader(APIHeaders.APP_VERSION, appVersion)
                     .build()
                 NetworkClientFactory.clientInstance.newCall(request).enqueue(
                     object : Callback {
                         override fun onFailure(call: Call, e: IOException) {
                             callback.onFailure()
                         }

                         override fun onResponse(call: Call, response: Response) {
                             try {
                                 // Any status outside the 2xx range skips the body and fails
                                 // straight away.
                                 if (response.isSuccessful) {
                                     val responseBody = response.body
                                     val totalSize = responseBody?.contentLength()
                                     val source = responseBody?.source()
                                     // Reading into sink.buffer moves bytes directly into the file
                                     // sink's buffer, and emit then writes them out. A null body
                                     // makes source!! throw, and the catch turns that into
                                     // onFailure.
                                     val sink = file.sink().buffer()
                                     val sinkBuffer = sink.buffer
                                     var bytesRead = 0L
                                     var progress = 0
                                     while (source!!.read(sinkBuffer, bufferSize.toLong())
                                             .also {
                                                 if (it != -1L) {
                                                     bytesRead += it
                                                 }
                                             } != -1L) {
                                         sink.emit()
                                         // The multiplication is done in Long so large byte counts
                                         // don't overflow before the division; for example, 2,500
                                         // of 10,000 bytes gives 25. A null content length throws
                                         // here and ends in onFailure.
                                         progress = ((bytesRead * 100) / totalSize!!).toInt()
                                         MLog.v(
                                             "SocialDownloader",
                                             "DOWNLOAD_PROGRESS  $progress -------> $progress totalSize $totalSize Filename => ${file.name}"
                                         )
                                         progressCallBack?.onProgress(progress)
                                     }
                                     // The flush comes before close so the last chunk is in the
                                     // file before onSuccess hands out its path.
                                     sink.flush()
                                     sink.close()
                                     source.close()
                                     callback.onSuccess(file.absolutePath)
                                 } else {
                                     MLog.v("SocialDownloader", "Failure response failure")
                                     callback.onFailure()
                                 }
                             } catch (e: Exception) {
                                 e.printStackTrace()
                                 MLog.v("SocialDownloader", "Failure exception ${e.printStackTrace()}")
                                 callback.onFailure()
                             }
                         }
                     }
                 )
             }, onFail = { callback.onFailure() }
         )
    }

}
