/*
 * Counts the bytes of a request body as OkHttp writes them. Each running total goes to a Listener
 * together with the body's full length.
 */
package com.zoho.zohosocial.common.utils.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Wraps a request body and reports the bytes written so far while it is sent.
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: Listener
) : RequestBody() {

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * A length the delegate cannot give (it throws) becomes -1, OkHttp's value for an unknown
     * length; listeners then receive -1 as the total.
     */
    override fun contentLength(): Long = try {
        delegate.contentLength()
    } catch (e: Exception) {
        -1
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes the bytes still held in the buffer through CountingSink. Without it the
        // last bytes would be neither passed on nor counted.
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // Runs on whichever thread writes the body, once per write; e.g. writes of 8192 then
            // 100 bytes report 8192, then 8292.
            listener.onRequestProgress(bytesWritten, contentLength())
        }
    }
}
