/*
 * Declares the callbacks a notification list screen exposes to its presenter: delivering fetched
 * or updated rows, reporting failures, toggling the illustration and shimmer placeholders, and
 * giving out its context and list view.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.model.IllustrationModel

interface AllNotificationsContract {
    fun fetchNotificationsSuccess(
        allNotificationsList: ArrayList<NotificationViewModel>
    )

    /**
     * The failure carries a message and an integer type that the implementer can use to choose how
     * to react.
     */
    fun fetchNotificationsFailure(error: String, type: Int)

    fun getMyContext(): Context
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    /**
     * Nullable, so callers must handle a screen whose list view is not available.
     */
    fun getRecyclerView(): RecyclerView?
    fun hideShimmers()
    fun showShimmers()
    fun updateRecyclerView(array:ArrayList<NotificationViewModel>)
}
