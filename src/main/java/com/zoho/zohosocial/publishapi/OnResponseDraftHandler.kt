/*
 * Turns the JSON reply to a save-as-draft request into feedback for whichever presenter the
 * interactor holds. A true "save_draft" flag, or failing that a true "success" flag, shows the
 * draft-saved message. A false flag, or a reply with neither key, calls draftOffline on the
 * interactor. The main-screen presenter has its bottom sheets closed first and gets a bottom-sheet
 * message, while the two compose presenters get a status dialog.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.main.presenter.ComposePresenter
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenter
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import org.json.JSONObject

internal suspend fun onResponseDraftHandler(dataObject: JSONObject, interactor: PostPublishInteractorImpl) {
    // save_draft is checked before success, so a reply carrying both keys is judged only by
    // save_draft.
    if (dataObject.has("save_draft")) {
        // getBoolean throws JSONException unless the value is a boolean or the text
        // "true"/"false".
        val save_draft = dataObject.getBoolean("save_draft")
        // If the presenter is of none of the three types, a reply with a flag produces no feedback
        // at all.
        if (interactor.presenter is MainActivityPresenter) {
            (interactor.presenter as MainActivityPresenter).closeAllBottomSheets()
            if (save_draft) {
                (interactor.presenter as MainActivityPresenter).openPostSuccessBottomBehavior(
                        interactor.context.resources.getString(R.string.main_draft_success))
            } else {
                interactor.draftOffline()
            }
        }else if (interactor.presenter is ComposePresenter) {
            if (save_draft) {
                (interactor.presenter as ComposePresenter).openPostStatusDialog(interactor.context.resources.getString(R.string.main_draft_success))
            } else {
                interactor.draftOffline()
            }
        }else if (interactor.presenter is ComposeStoryPresenter) {
            if (save_draft) {
                (interactor.presenter as ComposeStoryPresenter).openPostStatusDialog(interactor.context.resources.getString(R.string.main_draft_success))
            } else {
                interactor.draftOffline()
            }
        }
    } else if (dataObject.has("success")) {
        val success = dataObject.getBoolean("success")
        if (interactor.presenter is MainActivityPresenter) {
            (interactor.presenter as MainActivityPresenter).closeAllBottomSheets()
            if (success) {
                (interactor.presenter as MainActivityPresenter).openPostSuccessBottomBehavior(
                        interactor.context.resources.getString(R.string.main_draft_success))
            } else {
                interactor.draftOffline()
            }
        }else if (interactor.presenter is ComposePresenter) {
            if (success) {
                (interactor.presenter as ComposePresenter).openPostStatusDialog(interactor.context.resources.getString(R.string.main_draft_success))
            } else {
                interactor.draftOffline()
            }
        }else if (interactor.presenter is ComposeStoryPresenter) {
            if (success) {
                (interactor.presenter as ComposeStoryPresenter).openPostStatusDialog(interactor.context.resources.getString(R.string.main_draft_success))
            } else {
                interactor.draftOffline()
            }
        }
    } else {
        // A reply with neither key is handled the same way as a false flag.
        interactor.draftOffline()
    }
}
