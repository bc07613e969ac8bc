/*
 * A no-argument action that shows the detail activity's in-progress sheet, with the status text
 * filled with "story" or "post" depending on the context's isStory flag.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class PostNowStatusAction(private val interactor : ApprovalPostsInteractorImpl) : () -> Unit {

    override fun invoke() {
        (interactor.ctx as SocialPostDetailActivity).openPostStatusBottomBehavior(interactor.ctx.resources.getString(R.string.post_inprogress_status, if(interactor.ctx.isStory)"story" else "post"))
    }
}
