package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList

/**
 * Used to perform DB operations based on the app's Lifecycle
 * @see [OfflineDbManipulation]
 */
class DraftLiveViewModel(application : Application) : AndroidViewModel(application) {
    private var mDrafts: MutableLiveData<ArrayList<SocialPostModel>>? = null
    private val dbHelper = OfflineDbManipulation(application)

    /**
     * On the first call this creates the live data and loads drafts from the DB. Later calls
     * return the same instance without reloading.
     */
    fun getDrafts(): MutableLiveData<ArrayList<SocialPostModel>> {
        if (mDrafts == null) {
            mDrafts = MutableLiveData()
            loadDrafts()
        }

        return mDrafts!!
    }

    private fun loadDrafts() {
        val drafts : ArrayList<SocialPostModel> = dbHelper.getOfflineDraftsList()
        // Assigning value directly means this must run on the main thread. The DB read also runs
        // on the caller's thread.
        mDrafts?.value = drafts
    }

    /**
     * Adds the draft to the DB and refreshes the live list
     */
    fun addDraft(draft: SocialPostModel) {
        // Before getDrafts is first called, mDrafts is null. The DB still changes, but no list is
        // published.
        dbHelper.insertOfflineDraft(draft)
        val drafts : ArrayList<SocialPostModel> = dbHelper.getOfflineDraftsList()
        mDrafts?.value = drafts
    }

    /**
     * Deletes the draft with the given ID and refreshes the live list
     */
    fun removeDraft(id: String) {
        dbHelper.deleteDraft(id)
        val drafts : ArrayList<SocialPostModel> = dbHelper.getOfflineDraftsList()
        mDrafts?.value = drafts
    }
}
