/*
 * Sends one image of a multi-image post to the upload API and records the server's reply on the
 * interactor. The server returns file entries. Each entry whose decoded name is a key in
 * interactor.fileMap becomes a FileAttachment, built from that fileMap entry and appended to
 * interactor.compose.fileAttachments. Images go one at a time: the next upload starts only from
 * this callback, through interactor.uploadmultimedia. The position of this image must be non-null.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.ProgressRequestBody
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import java.io.IOException
import java.net.URLDecoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Request.Builder action that fires the image upload API call.
 *
 * AFTER image upload succeeds:
 *   - If there are more images to upload: continue with the next one (position + 1).
 *   - If this is the last image: call publishPost().
 *     When the presenter is a MainActivityPresenter, the progress completion is first
 *     posted on the UI thread.
 * If the response carries an error, the post status is set to media failed on the UI thread.
 * Any other response, or a parsing failure, drafts the post offline.
 */
internal class ImageUploadRequestAction(
    private val countingBody: ProgressRequestBody,
    private val interactor: PostPublishInteractorImpl,
    private val position: Int?,
    private val images: List<ComposeMediaViewModel>
) : (Request.Builder) -> Unit {

    /**
     * The caller supplies a builder that already carries the URL and headers. This method only
     * attaches the counting body as a POST and sends the request.
     */
    override fun invoke(builder: Request.Builder) {
        val imageUploadRequest = builder
                .post(countingBody) //sets the request method to POST and sets the request body to RequestBody
                .build()

        MLog.e("url", imageUploadRequest.url.toString())

        // enqueue is asynchronous, so both callbacks run off the caller's thread. For that reason,
        // any UI work below is wrapped in RunOnUiThread.
        ApiCalls().getMyClient().newCall(imageUploadRequest).enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        MLog.e("IMAGE UPLOAD ERROR", e.toString())
                        MLog.e("Draftoffline", "Draftoffline1")
                        // A network-level failure takes the media-failed path instead of drafting.
                        // This also relies on position being non-null.
                        RunOnUiThread(interactor.context).safely(interactor.mediaFailedAction(images, position!!))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A missing body becomes an empty string. JSONObject rejects that with
                            // a JSONException, which the catch below turns into draftOffline.
                            val json = response.body?.string()?:""
                            MLog.e("IMAGE UPLOAD RESPONSE", json)
                            val root = JSONObject(json)

                            if (root.has("data")) {
                                // If "data" is present but is not an array, it becomes an empty
                                // array. No attachments are added, but the chain still advances or
                                // publishes.
                                val dataArray:JSONArray = root.optJSONArray("data")?:JSONArray()

                                for (i in 0..dataArray.length() - 1) {
                                    // An element that is not a JSONObject throws
                                    // ClassCastException, and the catch below turns that into
                                    // draftOffline.
                                    val singleDataObject:JSONObject = dataArray.get(i) as JSONObject
                                    var fileId=""
                                    if (singleDataObject.has("file_id")) {
                                        fileId = singleDataObject.optString("file_id")
                                    }
                                    var fileName=""
                                    if (singleDataObject.has("file_name")) {
                                        // The fileMap lookup uses the decoded name. For example,
                                        // "my%20pic.png" is looked up as "my pic.png".
                                        fileName = URLDecoder.decode(singleDataObject.optString("file_name"), "UTF-8")
                                    }
                                    var fileSize=""
                                    if (singleDataObject.has("file_size")) {
                                        fileSize = singleDataObject.optString("file_size")
                                    }
                                    // Entries with no matching key, including those without
                                    // file_name (key ""), are skipped without error.
                                    val fileData = interactor.fileMap[fileName]

                                    if (fileData != null) {

                                        val fileAttachment = FileAttachment()
                                        fileAttachment.fileId = fileId
                                        fileAttachment.dimension = fileData.dimensions
                                        fileAttachment.size = fileSize
                                        fileAttachment.type = "1"
                                        fileAttachment.name = fileName

                                        val format:String
                                        // The checks use case-insensitive contains, not endsWith,
                                        // so the order of the checks decides the format.
                                        // "a.png.jpg" gets "1" because .png is tested first.
                                        // ".jpeg" does not contain ".jpg", so the two never clash.
                                        // Unknown extensions such as ".webp" fall back to "1".
                                        if (fileName.contains(".png",true)) {
                                            format = "1"
                                        } else if (fileName.contains(".jpg",true)) {
                                            format = "4"
                                        } else if (fileName.contains(".jpeg",true)) {
                                            format = "3"
                                        } else if (fileName.contains(".gif",true)) {
                                            format = "2"
                                        } else {
                                            format = "1"
                                        }
                                        fileAttachment.format = format
                                        fileAttachment.isPriority = fileData.isPriority
                                        fileAttachment.caption = fileData.caption
                                        fileAttachment.altText = fileData.altText
                                        fileAttachment.imageTag = fileData.imageTag

                                        // Attachments pile up across the chained calls, so all
                                        // images end up in the same list before publishing.
                                        interactor.compose.fileAttachments.add(fileAttachment)
                                    }
                                }
                                // This compares against the last index. With 3 images, position 2
                                // publishes, while position 0 continues with position 1.
                                if (position!! == images.size - 1) {
                                    if (interactor.presenter is MainActivityPresenter) {
                                        // queue on UI thread
                                        RunOnUiThread(interactor.context).safely(interactor.progressCompleteAction())
                                    } else {
                                        MLog.v("PostPublishInteractorImpl", "PROGRESS MISSING")
                                    }
                                    // The progress completion is only queued, so publishPost
                                    // starts on this background thread without waiting for it.
                                    interactor.publishPost()
                                } else {
                                    // Each upload is started only from the previous response,
                                    // which keeps uploads strictly sequential.
                                    interactor.uploadmultimedia(images, position + 1)
                                }
                            } else if (root.has("error")) {
                                // On an error reply, nothing more is uploaded or published. The
                                // bar is set to progress × (position + 1): with a progress of 25
                                // at position 1, the value is 50.
                                RunOnUiThread(interactor.context).safely {
                                            if (interactor.presenter is MainActivityPresenter) {
                                                (interactor.presenter as MainActivityPresenter).updatePostStatusProgressBar(
                                                    interactor.progress * (position!! + 1),
                                                    interactor.context.resources.getString(R.string.post_status_media_failed),
                                                    images[position].media.src,
                                                    PostStatus.mediaFailed,
                                                    images,
                                                    position,
                                                    interactor.compose
                                                )
                                            } else {
                                                MLog.v("PostPublishInteractorImpl", "PROGRESS MISSING")
                                            }
                                        }
                            } else {
                                // A reply with neither "data" nor "error" falls through to an
                                // offline draft.
                                interactor.draftOffline()
                            }
                        } catch (e: Exception) {
                            // Any exception thrown inside the try ends in an offline draft,
                            // whether from parsing, a cast or a null position. Lambdas queued on
                            // the UI thread are not covered.
                            MLog.e("ResponseError:", e.toString())
                            interactor.draftOffline()
                        }
                    }
                }
        )
    }
}
