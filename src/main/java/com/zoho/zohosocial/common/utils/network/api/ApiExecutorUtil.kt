/*
 * Turns a URL, a header map and an HTTP method into an OkHttp Request and hands it to one private
 * enqueue path. Every public method therefore shares the same logging, failure message and
 * response handling.
 */
package com.zoho.zohosocial.common.utils.network.api

import com.zoho.zohosocial.common.utils.data.MLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Sends the requests ApiUtil builds, with the given headers, on the shared client. Each answer
 * goes through ApiProcessUtil to the callback; a request that could not be sent fails with
 * NETWORK_ERROR. A method without a payload sends an empty body.
 */
class ApiExecutorUtil {

    fun executeGET(url: String, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).get().build(), callback)

    /**
     * OkHttp requires a body for POST and PUT, so the methods without a payload pass an empty form
     * instead of null.
     */
    fun executeFormPost(url: String, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).post(FormBody.Builder().build()).build(), callback)

    fun executePostWithPayLoad(url: String, requestBody: RequestBody?, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).post(requestBody ?: FormBody.Builder().build()).build(), callback)

    fun executeMultipartPost(url: String, multipartBody: MultipartBody?, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).post(multipartBody ?: FormBody.Builder().build()).build(), callback)

    fun executePut(url: String, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).put(FormBody.Builder().build()).build(), callback)

    fun executeMultipartPut(url: String, multipartBody: MultipartBody?, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).put(multipartBody ?: FormBody.Builder().build()).build(), callback)

    fun executeDelete(url: String, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).delete().build(), callback)

    /**
     * Unlike the POST and PUT variants, a null body is passed on as it is rather than replaced by
     * an empty form.
     */
    fun executeDeleteWithPayLoad(url: String, requestBody: RequestBody?, headers: Map<String, String>, callback: ApiUtil.ZSCallBack) =
        execute(builder(url, headers).delete(requestBody).build(), callback)

    private fun builder(url: String, headers: Map<String, String>): Request.Builder {
        val builder = Request.Builder().url(url)
        // header() replaces any earlier value of the same name, so each map entry ends up as
        // exactly one header.
        headers.forEach { (name, value) -> builder.header(name, value) }
        return builder
    }

    private fun execute(request: Request, callback: ApiUtil.ZSCallBack) {
        MLog.v("ApiExecutorUtil", "${request.method} ${request.url}")
        // enqueue returns at once, and both callback methods run later on an OkHttp worker thread,
        // not the caller's thread.
        NetworkClientFactory.clientInstance.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("ApiExecutorUtil", e.toString())
                // Only IOExceptions arrive here (no connection, timeout, cancelled call); an HTTP
                // error status still arrives in onResponse.
                callback.onFailure("Uh oh! Your request could not be completed.", "NETWORK_ERROR")
            }

            override fun onResponse(call: Call, response: Response) {
                // A new ApiProcessUtil handles each answer and also gets the request that produced
                // it.
                ApiProcessUtil().processResponse(request, callback, response)
            }
        })
    }
}
