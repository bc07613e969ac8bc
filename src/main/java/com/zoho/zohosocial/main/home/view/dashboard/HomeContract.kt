/*
 * Declares the refresh-outcome callbacks and the Context a home view exposes.
 */
package com.zoho.zohosocial.main.home.view.dashboard

import android.content.Context

/**
 * Home contract
 */
interface HomeContract {

    fun onRefreshSuccess()

    fun onRefreshFailure(error: String = "Something went wrong!!!")

    fun getMyContext(): Context
}
