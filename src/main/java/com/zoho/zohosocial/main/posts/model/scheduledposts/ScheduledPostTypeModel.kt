/*
 * Holds one scheduled-post type and its selection state, defaulting to custom scheduled,
 * unselected.
 */
package com.zoho.zohosocial.main.posts.model.scheduledposts

data class ScheduledPostTypeModel(
    var type: Int = ScheduledPostTypes.CUSTOM_SCHEDULED,
    var isSelected: Boolean = false,
)
