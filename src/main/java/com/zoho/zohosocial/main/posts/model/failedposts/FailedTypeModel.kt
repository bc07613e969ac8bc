/*
 * Pairs a failure-type code with a selection flag, which starts unselected.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

data class FailedTypeModel(var type: Int = FailedTypes.UNPUBLISHED,
                           var isSelected: Boolean = false)
