/*
 * Callback receiving bytes read, total content length, and whether reading finished.
 */
package com.zoho.zohosocial.common.utils.network

interface ResponseProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
