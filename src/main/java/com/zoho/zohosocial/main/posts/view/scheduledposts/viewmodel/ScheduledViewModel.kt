/*
 * Describes one row of the scheduled-posts list: an integer kind, an untyped payload and an
 * optional illustration.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel

import com.zoho.zohosocial.main.posts.model.IllustrationModel

data class ScheduledViewModel(
    var type: Int,
    var data: Any? = null,
    var illustration: IllustrationModel? = null
) {
    /**
     * Row kinds numbered 1 to 6; consumers cast data according to type.
     */
    companion object {
        val SCHEDULED_POST_TYPE = 1
        val SCHEDULED_POST_DETAIL_TYPE = 2
        val SCHEDULED_POST_OPTIONS = 3
        val SCHEDULED_STORIES_TYPE = 4
        val SCHEDULED_STORIES_DETAIL_TYPE = 5
        val SHIMMER_TYPE = 6
    }
}
