/*
 * Turns the JSON reply to a schedule request into feedback for the interactor's presenter. A true
 * "success" shows a scheduled message, or an approval message when the compose is marked for
 * approvals, worded for a story or a post. A false success shows the server's "message" text if
 * there is one; otherwise it calls draftOffline. Only the main-screen presenter closes its bottom
 * sheets and refreshes its scheduled list. The compose presenters get a status dialog instead.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.presenter.ComposePresenter
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenter
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import org.json.JSONObject

internal suspend fun onResponseScheduleHandler(dataObject: JSONObject, interactor: PostPublishInteractorImpl) {
    // Without a success key nothing happens at all, unlike the draft handler, which falls back to
    // draftOffline.
    if (dataObject.has("success")) {
        if (dataObject.getBoolean("success")) {
            // On the main screen, refreshScheduledPosts runs after the message is shown, whichever
            // string was chosen.
            if (interactor.presenter is MainActivityPresenter) {
                (interactor.presenter as MainActivityPresenter).closeAllBottomSheets()
                // isApprovals selects the string resource; for example, a story awaiting approval
                // formats main_approval_success with "story".
                if (!interactor.compose.isApprovals)
                    (interactor.presenter as MainActivityPresenter).openPostSuccessBottomBehavior(interactor.context.resources.getString(
                            R.string.main_schedule_success,
                            if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"))
                else
                    (interactor.presenter as MainActivityPresenter).openPostSuccessBottomBehavior(interactor.context.resources.getString(
                            R.string.main_approval_success,
                            if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"))
                (interactor.presenter as MainActivityPresenter).refreshScheduledPosts()
            }else if (interactor.presenter is ComposePresenter) {
                if (!interactor.compose.isApprovals)
                    (interactor.presenter as ComposePresenter).openPostStatusDialog(interactor.context.resources.getString(
                            R.string.main_schedule_success,
                            if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"))
                else
                    (interactor.presenter as ComposePresenter).openPostStatusDialog(interactor.context.resources.getString(
                            R.string.main_approval_success,
                            if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"))
            }else if (interactor.presenter is ComposeStoryPresenter) {
                if (!interactor.compose.isApprovals)
                    (interactor.presenter as ComposeStoryPresenter).openPostStatusDialog(interactor.context.resources.getString(
                            R.string.main_schedule_success,
                            if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"))
                else
                    (interactor.presenter as ComposeStoryPresenter).openPostStatusDialog(interactor.context.resources.getString(
                            R.string.main_approval_success,
                            if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"))
            }
        } else if (dataObject.has("message")) {
            // optString returns the value as text, so a message that is not a string is still
            // shown.
            val message = dataObject.optString("message")
            // A failure goes to a failure bottom sheet on the main screen, but on the compose
            // screens it uses the same status dialog as success.
            if (interactor.presenter is MainActivityPresenter) {
                (interactor.presenter as MainActivityPresenter).closeAllBottomSheets()
                (interactor.presenter as MainActivityPresenter).openSimplePostFailedBottomBehavior(message)
            }else if (interactor.presenter is ComposePresenter) {
                (interactor.presenter as ComposePresenter).openPostStatusDialog(message)
            }else if (interactor.presenter is ComposeStoryPresenter) {
                (interactor.presenter as ComposeStoryPresenter).openPostStatusDialog(message)
            }
        } else {
            // A false success with no message falls through to draftOffline, the same step the
            // draft handler takes on a failed save.
            interactor.draftOffline()
        }
    }
}
