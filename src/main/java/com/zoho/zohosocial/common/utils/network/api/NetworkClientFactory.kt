/*
 * Builds one shared OkHttp client for the app, with every request passing through an interceptor
 * that lengthens timeouts for some paths and turns I/O failures into a made-up response. The pool,
 * dispatcher and builder are created once, when the object is first used. clientInstance builds
 * the client from that builder on first read and reuses it afterwards, so later changes to the
 * builder do not reach the shared client. The dispatcher allows at most four calls in flight,
 * overall and per host, and queues the rest.
 */
package com.zoho.zohosocial.common.utils.network.api

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object NetworkClientFactory {

    private const val MAX_REQUEST_PER_HOST = 4
    private const val MAX_REQUEST = 4
    private const val MAX_IDLE_CONNECTIONS = 4
    private const val KEEP_ALIVE_TIME = 60L
    private const val COMMON_TIMEOUT = 60L
    /**
     * Seconds, used for connect, read and write on paths containing "postsaction". It is an Int
     * because the chain's withXTimeout methods take Int.
     */
    private const val POST_ACTION_END_POINT_TIMEOUT = 240
    /**
     * Status code of the made-up response built when the call throws an IOException, so callers
     * get a normal Response instead of an exception.
     */
    private const val IO_EXCEPTION_ERROR_CODE = 999

    private val connectionPool = ConnectionPool(
        MAX_IDLE_CONNECTIONS, KEEP_ALIVE_TIME, TimeUnit.SECONDS
    )

    private val dispatcher: Dispatcher = Dispatcher().apply {
        maxRequests = MAX_REQUEST
        maxRequestsPerHost = MAX_REQUEST_PER_HOST
    }

    internal val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectionPool(connectionPool)
        .dispatcher(dispatcher)
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                return extendTimeOut(chain)
            }
        })
        .connectTimeout(COMMON_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(COMMON_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(COMMON_TIMEOUT, TimeUnit.SECONDS)

    /**
     * The client is built on the first read, and every later read returns that same instance.
     */
    @get:Synchronized
    val clientInstance: OkHttpClient by lazy { builder.build() }

    // Post action endpoints get a longer timeout; IO failures are turned into a synthetic response
    private fun extendTimeOut(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            // Matches anywhere in the encoded path, so for example /api/postsaction/publish gets
            // the 240-second timeouts.
            if (request.url.encodedPath.contains("postsaction")) {
                chain.withConnectTimeout(POST_ACTION_END_POINT_TIMEOUT, TimeUnit.SECONDS)
                    .withReadTimeout(POST_ACTION_END_POINT_TIMEOUT, TimeUnit.SECONDS)
                    .withWriteTimeout(POST_ACTION_END_POINT_TIMEOUT, TimeUnit.SECONDS)
                    .proceed(request)
            } else {
                chain.proceed(request)
            }
        } catch (e: IOException) {
            // Code 999, the exception message (or a fixed fallback) as the status message, and the
            // exception's text in braces as a body with no media type.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(IO_EXCEPTION_ERROR_CODE)
                .message(e.message ?: "Something went wrong")
                .body("{$e}".toResponseBody(null)).build()
        }
    }

}
