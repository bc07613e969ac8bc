/*
 * Refreshes offline drafts. When the network is connected, it first asks MainActivity to update
 * them. If the visible main page is AllPostsView and its current inner page is a DraftsFragment,
 * that fragment then reloads its offline drafts.
 */
package com.zoho.zohosocial.main.home.view.main

import androidx.viewpager.widget.ViewPager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFragment

internal class OfflineDraftRefresher(
    private val activity: MainActivity
): () -> Unit{

    override fun invoke() {
        if (NetworkUtil.isConnected()) {
            activity.updateOfflineDraft()
        }
        val fragment = activity.mFragmentList[activity.mBinding.mainViewPager.currentItem]
        if (fragment is AllPostsView) {
            // Uses inner index 0 when no view with the viewpager id is found.
            when (val currentInnerFragment = fragment.mFragmentList[activity.findViewById<ViewPager>(R.id.viewpager)?.currentItem ?: 0]) {
                is DraftsFragment -> {
                    currentInnerFragment.refreshOfflineDrafts()
                }
            }
        }
    }
}
