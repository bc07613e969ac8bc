/*
 * Network id predicate that returns true only for ids that are not in networkListFromSocialPost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import kotlin.jvm.internal.Lambda

internal class ApprovalPostDetailNetworkFilter(
    private val networkListFromSocialPost: List<Int>
) :
    Lambda<Boolean>(1), Function1<Int, Boolean> {
    override fun invoke(id: Int): Boolean {
        return !networkListFromSocialPost.contains(id)
    }
}
