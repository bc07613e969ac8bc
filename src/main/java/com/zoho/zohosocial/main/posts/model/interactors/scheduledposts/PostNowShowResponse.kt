/*
 * Runs for the main screen after a publish-now reply. It shows a success sheet when the shared
 * flag is still 0 and the per-network result list when any network failed.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class PostNowShowResponse(private val flag: Ref.IntRef,
                          private val interactor: ScheduledPostsInteractorImpl,
                          private val postResponseList: ArrayList<PostResponse>) :
    () -> Unit {
    override fun invoke() {
        if(flag.element==0) {
            (interactor.ctx as MainActivity).openPostSuccessBottomBehavior(
                interactor.ctx.resources.getString(R.string.main_publish_success, if (interactor.ctx.scheduledPostFilterModel.network_post_type==NetworkPostType.STORY) "story" else "post")
            )
        }
        else {
            (interactor.ctx as MainContract).showPostResponse(postResponseList)
        }
    }
}
