/*
 * Handles the server's answer to a draft post request. A response whose data.save_draft is true
 * counts as one processed request. A single post deletes the draft at once, while a multi-channel
 * post waits until processedNetworkCounter reaches selectedChannelCount. After deletion the draft
 * list is reloaded from the offline database and syncDraft runs again, so drafts are sent one
 * after another until none remain.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class PostResponseCallback(
    private val interactor: OfflineDraftsSyncInteractorImpl,
    private val isMultiPostReq: Boolean,
    private val selectedChannelCount: Int,
) : Callback {
    /**
     * Network failures are only logged. The counter does not advance, so a multi-channel draft
     * stays in the database.
     */
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("OFFLINEDRAFTSYNC", e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val responseData = response.body?.string()
        MLog.e("OFFLINEDRAFTSYNC", responseData)
        try {
            val obj = JSONObject(responseData)
            if (obj.has("data")) {
                val data = obj.optJSONObject("data")
                if (data.has("save_draft")) {
                    val setToSaveAsDraft = data.getBoolean("save_draft")
                    // A false or missing save_draft leaves both the counter and the draft
                    // unchanged.
                    if (setToSaveAsDraft) {
                        // The counter lives on the interactor and is shared by every callback of
                        // this draft. For example, with selectedChannelCount 3, only the third
                        // success triggers deletion.
                        interactor.processedNetworkCounter++
                        if (!isMultiPostReq) {
                            val postId = interactor.draft.postid
                            interactor.deleteDraft(postId)
                            MLog.e("SYNC", "SUCCESS")
                            interactor.draftsList.clear()
                            interactor.draftsList = OfflineDbManipulation(interactor.ctx).getOfflineDraftsList()
                            if (interactor.draftsList.isNotEmpty()) {
                                interactor.syncDraft()
                            }
                        } else {
                            // Multi-channel posts finish only after every channel request succeeded
                            if (interactor.processedNetworkCounter == selectedChannelCount) {
                                val postId = interactor.draft.postid
                                interactor.deleteDraft(postId)
                                MLog.e("SYNC", "SUCCESS")
                                interactor.draftsList.clear()
                                interactor.draftsList = OfflineDbManipulation(interactor.ctx).getOfflineDraftsList()
                                if (interactor.draftsList.isNotEmpty()) {
                                    interactor.syncDraft()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
