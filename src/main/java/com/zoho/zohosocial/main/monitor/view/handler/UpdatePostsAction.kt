/*
 * Applies a freshly loaded list of post view models to the monitor column. An empty list clears
 * the adapter and shows an empty-state illustration chosen from the selected column's network and
 * type, with a general error illustration for any combination not matched. A non-empty list hides
 * the illustration and hands the items to the adapter. Either way the shimmer placeholders are
 * hidden and the refresh spinner stops, so the screen leaves its loading state.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import android.content.Context
import android.view.View
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

/**
 * The context is used only to build Illustrations instances for the empty state.
 */
internal class UpdatePostsAction(private val newList: ArrayList<ViewModel>,private val fragment: MonitorHandlerFragmentNew, private val context: Context) : () -> Unit {

    override fun invoke() {
        if(newList.isEmpty()) {
            // Pick the empty-state illustration from the column's network and type code
            val illustrationsModel: IllustrationModel = when (fragment.selectedColumn?.network) {
                "twitter" -> {
                    // A Twitter column maps each of six type codes to its own illustration; a null
                    // or other type falls to the general error.
                    when (fragment.selectedColumn?.type) {
                        MonitorTypeConstants.TW_KEYWORD -> {
                            Illustrations(context).NO_POST_MONITOR_TW_KEYWORD
                        }
                        MonitorTypeConstants.TW_LIST -> {
                            Illustrations(context).NO_POST_MONITOR_TW_LISTS
                        }
                        MonitorTypeConstants.TW_MENTIONS -> {
                            Illustrations(context).NO_POST_MONITOR_TW_MENTIONS
                        }
                        MonitorTypeConstants.TW_TIMELINE -> {
                            Illustrations(context).NO_POST_MONITOR_TW_TIMELINE
                        }
                        MonitorTypeConstants.TW_LIKES -> {
                            Illustrations(context).NO_TW_LIKES
                        }
                        MonitorTypeConstants.TW_USER -> {
                            Illustrations(context).NO_POST_MONITOR_TW_USER
                        }
                        else -> {
                            Illustrations(context).GENERAL_ERROR
                        }
                    }
                }
                "instagram" -> {
                    // Instagram has a dedicated illustration only for hashtag columns.
                    if (fragment.selectedColumn?.type == MonitorTypeConstants.IN_HASHTAG) {
                        Illustrations(context).NO_POST_MONITOR_IN_HASHTAG
                    } else {
                        Illustrations(context).GENERAL_ERROR
                    }
                }
                "facebook" -> {
                    // Type "6" is compared as a literal rather than a named constant and selects
                    // the visitor-posts illustration.
                    val type = fragment.selectedColumn?.type
                    if (type == MonitorTypeConstants.FB_PAGE_MENTIONS) {
                        Illustrations(context).NO_POST_MONITOR_FB_PAGE_MENTIONS
                    } else if (type == "6") {
                        Illustrations(context).NO_POST_MONITOR_FB_VISITOR_POSTS
                    } else {
                        Illustrations(context).GENERAL_ERROR
                    }
                }
                "linkedin" -> {
                    if (fragment.selectedColumn?.type == MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS) {
                        Illustrations(context).NO_POST_MONITOR_LINKEDIN_PAGE_MENTIONS
                    } else {
                        Illustrations(context).GENERAL_ERROR
                    }
                }
                "googlemybusiness" -> {
                    // Google My Business columns have separate illustrations for reviews and for
                    // user questions.
                    val type = fragment.selectedColumn?.type
                    if (type == MonitorTypeConstants.GMB_REVIEWS) {
                        Illustrations(context).NO_POST_MONITOR_GMB_REVIEWS
                    } else if (type == MonitorTypeConstants.GMB_USER_QUESTIONS) {
                        Illustrations(context).NO_POST_MONITOR_GMB_QUESTIONS
                    } else {
                        Illustrations(context).GENERAL_ERROR
                    }
                }
                else -> {
                    // Networks outside the five named here, including a null selected column, get
                    // the general error illustration.
                    Illustrations(context).GENERAL_ERROR
                }
            }
            val adapter = fragment.mBinding?.monitorHandlerRecyclerView?.adapter as PublishedPostsAdapter
            // Passing an empty list removes rows from an earlier load, so the illustration is not
            // shown beside stale posts.
            adapter.updateItems(ArrayList<ViewModel>())
            fragment.showIllustration(illustrationsModel)
        }else{
            fragment.hideIllustration()
            MLog.e("LIST SIZE", newList.size.toString())
            (fragment.mBinding?.monitorHandlerRecyclerView?.adapter as PublishedPostsAdapter).updateItems(newList)

        }
        // This runs after both branches, so the shimmers and spinner stop whether or not posts
        // arrived.
        fragment.mBinding?.shimmers?.visibility = View.GONE
        fragment.mBinding?.refresh?.isRefreshing = false
    }
}
