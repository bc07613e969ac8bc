/*
 * Reads the reply from an image upload, takes the uploaded file id from it, and then asks the
 * interactor to post the comment with that id. Transport errors and any exception while reading or
 * parsing the JSON end in onFailure, and uploadComment is not reached in those cases.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class UploadImageCallback(private val interactor: PostDetailInteractorImpl,
                          private val network : Int,
                          private val message: String,
                          private val presenter: PostDetailPresenterImpl,
                          private val onSuccess: (Any) -> Unit,
                          private val onFailure: () -> Unit,
                          private val updateKey: String): Callback {

    override fun onFailure(call: Call, e: IOException) {
        MLog.e("IMAGE UPLOAD ERROR:", e.toString())
        onFailure()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val resp = response.body?.string()
            MLog.e("IMAGE UPLOAD RESPONSE", resp)
            val jResponse = JSONObject(resp)
            var fileId = ""
            if (jResponse.has("data")) {
                val jData = jResponse.optJSONArray("data")
                // Every entry is scanned and a later file_id overwrites an earlier one, so data
                // [{"file_id":"a"},{"file_id":"b"}] yields "b"; without a data key fileId stays
                // empty.
                for (i in 0..(jData.length() - 1)) {
                    val jObject = jData.get(i) as JSONObject
                    if (jObject.has("file_id")) {
                        fileId = jObject.optString("file_id")
                    }
                }
            }
            // The comment is sent even when no file id was found.
            interactor.uploadComment(network, message, fileId, presenter,onSuccess,onFailure,updateKey)
        } catch (e: Exception) {
            MLog.e("ResponseError:", e.toString())
            onFailure()
        }
    }


}
