/*
 * Describes one drafts-list row, where type selects a layout from the companion constants and data
 * holds that row's payload untyped, so readers must cast it by type.
 */
package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import com.zoho.zohosocial.main.posts.model.IllustrationModel

/**
 * Data model for rendering items in the drafts list
 */
data class DraftsViewModel(
        var type: Int = 1,
        var data : Any? = null,
        var illustration: IllustrationModel? = null,
        var isOnline: Boolean? = null
) {
    /**
     * type defaults to 1, which equals DRAFT_TYPE.
     */
    companion object {
        val DRAFT_TYPE : Int = 1
        val DRAFT_DETAIL_TYPE : Int = 2
        val DRAFT_POST_OPTIONS : Int = 3
        val DRAFT_TYPE_STORIES : Int = 4
        val DRAFT_DETAIL_TYPE_STORIES : Int = 5
        val SHIMMER_TYPE : Int = 6
    }
}
