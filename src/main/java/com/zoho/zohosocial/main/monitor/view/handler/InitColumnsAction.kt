/*
 * Runs as a no-argument callback that refreshes a monitor fragment's column header and, when the
 * list is still empty, starts loading the column.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter

internal class InitColumnsAction(private val fragment: MonitorHandlerFragmentNew) : () -> Unit  {
    override fun invoke() {
        fragment.setColumnHeader()
        val adapter = fragment.mBinding?.monitorHandlerRecyclerView?.adapter as PublishedPostsAdapter
        // Loading starts only while the adapter has no view holders and the fragment holds a
        // Facebook page, Twitter user, LinkedIn page, Instagram user or Google My Business page
        // channel.
        if (adapter.publishedPostsViewHolder.isEmpty()
            && (fragment.channels.containsKey(NetworkObject.FACEBOOK_PAGE) || fragment.channels.containsKey(NetworkObject.TWITTER_USER) || fragment.channels.containsKey(NetworkObject.LINKEDIN_PAGE)
                    || fragment.channels.containsKey(NetworkObject.INSTAGRAM_USER) || fragment.channels.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
        ) {
            fragment.startLoadingColumn()
        }
    }

}
