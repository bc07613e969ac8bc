/*
 * Callback for a string result, an optional file result, or a failure with its type.
 */
package com.zoho.zohosocial.common.utils.network.api

import java.io.File

interface ApiCallBack {

    fun onSuccess(response: String)

    fun onSuccess(file: File) {
        //Not implementing by default
    }

    fun onFailure(message: String, type: String)
}
