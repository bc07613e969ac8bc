/*
 * Holds one list row: an integer kind, matching a constant below, and an untyped payload to cast
 * by that kind.
 */
package com.zoho.zohosocial.main.posts.view.failedposts.viewmodels

data class FailedViewModel(var type: Int, var data: Any) {

    companion object {
        val FAILED_POST_TYPE = 1
        val FAILED_POST_DETAIL_TYPE = 2
        val FAILED_POST_OPTIONS = 3
        val FAILED_STORIES_TYPE = 4
        val FAILED_STORIES_DETAIL_TYPE = 5
        val SHIMMER_TYPE = 6
    }
}
