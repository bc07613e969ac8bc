/*
 * Saves brand settings in up to two chained requests. saveBrandDetails checks connectivity and
 * required ids, then gets a token, user agent and app version from IAMUtil.makeApiCall. With a new
 * logo, uploadBrandImage writes the bitmap to a PNG in the cache, posts it as multipart to the
 * file endpoint and hands the returned file id to updateBrand. Without one, updateBrand is called
 * directly with an empty id. updateBrand sends the fields as query parameters on a PUT and reports
 * through onSuccess or onFailure. Both requests use OkHttp's enqueue, so the callbacks run on
 * OkHttp's thread, not the main thread.
 */
package com.zoho.zohosocial.settings.brand.interactor

import android.content.Context
import android.graphics.Bitmap

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.settings.brand.presenter.BrandSettingsPresenterImpl

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * Saves the brand's name and description with a PUT on the brand endpoint. A new logo is first
 * uploaded as a file and its file id sent along. Brand, portal and user ids are read once here.
 */
class BrandSettingsInteractorImpl(var presenter: BrandSettingsPresenterImpl) : BrandSettingsInteractor {

    val TAG = "BrandSettingsInteractorImpl"
    /**
     * The context comes from the presenter's view while this object is being built, so that view
     * must already answer getMyContext at that point.
     */
    val ctx: Context = presenter.view.getMyContext()
    val brandId = SessionManager(ctx).getCurrentBrandId()
    val portalId = SessionManager(ctx).getCurrentPortalId()
    val zuid = SessionManager(ctx).getCurrentZuid()
    /**
     * One client is shared by the upload and the update, so both calls use the same connection
     * setup.
     */
    val client: OkHttpClient = ApiCalls().myClient
    /**
     * This is the prefix of the brand update URL; the upload URL comes from URLConstants instead.
     */
    val baseDomain = Build(ctx).baseDomain

    /**
     * Failures are checked in order and the first one wins: offline gives "No Internet Available",
     * a failed ParamCheck gives "Missing Params", a token failure gives "Invalid Token". Only name
     * goes through ParamCheck with the ids, so an empty description can still be saved.
     */
    override fun saveBrandDetails(name: String, description: String, selectedImage: Bitmap?, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brandId, portalId, zuid, name)) {
                IAMUtil.makeApiCall(ctx, TAG, "saveBrandDetails", { token, userAgent, version ->
                    if (selectedImage != null) {
                        // The update starts only after the upload has produced a file id. If the
                        // upload fails, onFailure gets the upload's message and the name and
                        // description are not sent.
                        uploadBrandImage(selectedImage, token, userAgent, version, { fileId ->
                            updateBrand(name, description, fileId, token, userAgent, version, onSuccess, onFailure)
                        }, onFailure)
                    } else {
                        // An empty file id makes updateBrand leave out file_id, so the brand keeps
                        // its current logo.
                        updateBrand(name, description, "", token, userAgent, version, onSuccess, onFailure)
                    }
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Any exception while writing the file or building the request, before anything is sent, goes
     * to the outer catch and from there to onFailure.
     */
    private fun uploadBrandImage(image: Bitmap, token: String, userAgent: String, version: String, onUploaded: (String) -> Unit, onFailure: (String) -> Unit) {
        try {
            // The file name depends only on brandId, so each save for a brand overwrites the same
            // cache file.
            val file = File(ctx.cacheDir, "brand_logo_$brandId.png")
            // The quality value 100 is ignored for lossless PNG. use closes the stream before the
            // upload reads the file.
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The server reads the image from the form field named imgFile, with the cache file's
            // name as the filename.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(
                headersOf("Content-Disposition", "form-data; name=\"imgFile\"; filename=\"" + file.name + "\""),
                file.asRequestBody("image/png".toMediaTypeOrNull())
            ).build()
            val request = Request.Builder().url(URLConstants(ctx).postFile())
                .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(body)
                .build()
            MLog.e("LINK INFO URL", request.url.toString())
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    onFailure.invoke(e.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val resp = response.body?.string()
                        MLog.e("BRAND IMAGE UPLOAD", resp)
                        // The last entry of "data" carrying a file_id is taken.
                        var fileId = ""
                        // A missing body (null) or text that is not JSON throws here and reaches
                        // onFailure through the catch.
                        val jsonObject = JSONObject(resp)
                        val data = jsonObject.optJSONArray("data")
                        if (data != null) {
                            for (i in 0 until data.length()) {
                                val obj = data.optJSONObject(i)
                                if (obj != null && obj.has("file_id")) fileId = obj.optString("file_id")
                            }
                        }
                        // For example, a data array with a file_id only in its first and third
                        // entries yields the third one. An array with no file_id at all yields
                        // "Image upload failed".
                        if (fileId.isNotEmpty()) onUploaded.invoke(fileId)
                        else onFailure.invoke("Image upload failed")
                    } catch (e: Exception) {
                        onFailure.invoke(e.toString())
                    }
                }
            })
        } catch (e: Exception) {
            onFailure.invoke(e.toString())
        }
    }

    private fun updateBrand(name: String, description: String, fileId: String, token: String, userAgent: String, version: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // Name and description are URL-encoded into the query. For example, "A&B Co" becomes
        // "A%26B+Co", so the & cannot split the parameter.
        val url = baseDomain + "/brands/" + brandId + "?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId +
                "&brand_id=" + brandId + "&name=" + URLEncoder.encode(name, "UTF-8") +
                "&description=" + URLEncoder.encode(description, "UTF-8") +
                (if (fileId.isNotEmpty()) "&file_id=" + URLEncoder.encode(fileId, "UTF-8") else "")
        // OkHttp requires a body for PUT, so an empty form body is sent; all the data travels in
        // the URL.
        val request = Request.Builder().url(url)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, version)
            .put(FormBody.Builder().build())
            .build()
        MLog.e("LINK INFO URL", request.url.toString())
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure.invoke(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonDataString = response.body?.string()
                    MLog.e("info", jsonDataString.toString())
                    // A null body or a response that is not JSON throws here, and the catch
                    // reports it as a failure.
                    val jsonObject = JSONObject(jsonDataString)
                    // Only a data.status of exactly "success" counts as saved.
                    val status = jsonObject.optJSONObject("data")?.optString("status") ?: ""
                    if (status == "success") onSuccess.invoke()
                    else onFailure.invoke("Something went wrong!!!")
                } catch (e: Exception) {
                    onFailure.invoke(e.toString())
                }
            }
        })
    }
}
