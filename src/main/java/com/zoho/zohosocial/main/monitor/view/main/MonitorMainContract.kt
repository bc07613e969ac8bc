/*
 * Declares what a monitor screen must expose and accept: the pager, selected profile id, context
 * and selected column it is read for, plus callbacks for column-fetch results, posts checked for a
 * column, and an illustration shown or hidden.
 */
package com.zoho.zohosocial.main.monitor.view.main

import android.content.Context

import androidx.viewpager.widget.ViewPager

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

import java.util.ArrayList

interface MonitorMainContract {

    val viewPager: ViewPager
    val selectedProfileId: String
    val myContext: Context
    val selectedColumn: MonitorCardsModel

    fun fetchColumnsFailure(error: String)
    fun fetchColumnsSuccess(columnsList: ArrayList<MonitorCardsModel>)
    /**
     * Receives fetched posts along with the network type and the column they belong to.
     */
    fun checkOldAndNewPosts(list: ArrayList<ViewModel>, networkType: Int, column: MonitorCardsModel)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
}
