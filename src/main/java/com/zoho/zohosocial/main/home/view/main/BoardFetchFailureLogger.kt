/*
 * Holds a failure message and, when invoked, logs it at error level under a fixed tag.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.utils.data.MLog

internal class BoardFetchFailureLogger(private val msg: String) : () -> Unit {
    override fun invoke() {
        MLog.e("BOARDFETCHFAILURE", msg)
    }
}
