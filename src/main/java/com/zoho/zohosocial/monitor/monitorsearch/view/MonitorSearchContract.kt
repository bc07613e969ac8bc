/*
 * Defines what a monitor search screen provides. It supplies a Context, success handlers for
 * TwUsers and FbPages lists, failure handlers that take an error text and an illustration, and
 * calls to show or hide that illustration.
 */
package com.zoho.zohosocial.monitor.monitorsearch.view

import android.content.Context
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers

interface MonitorSearchContract {
    val myContext: Context

    fun onTwUsersSearchSuccess(
        twUsers: ArrayList<TwUsers> = ArrayList()
    )

    /**
     * illus has no default and follows error, so a caller relying on the default message must pass
     * illus by name.
     */
    fun onTwUsersSearchFailure(
        error: String = "Something went wrong!!!",
        illus: IllustrationModel
    )

    fun onFbPagesSuccess(
        fbPages: ArrayList<FbPages> = ArrayList()
    )

    fun onFbPagesFailure(
        error: String = "Something went wrong!!!",
        illus: IllustrationModel
    )

    fun showIllustration(
        illus: IllustrationModel
    )

    fun hideIllustration()
}
