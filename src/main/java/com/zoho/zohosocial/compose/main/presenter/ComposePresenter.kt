/*
 * Declares what the compose presenter offers its view: the same Intent-driven posting calls and
 * callback-based lookups as ComposeInteractor, plus hooks for UI state such as the compose loader,
 * status and response dialogs and draft updates. getBrandsSuccess and getBrandFailure match the
 * shape of the interactor's getBrands callbacks, so the presenter can receive those results.
 * Mention support takes two steps: detectMentionTagFromInput inspects a SocialEditText, and
 * showMentionSuggestionPopup shows candidates with the users already chosen.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.content.Intent

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.view.MentionSuggestionPopup
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList
import java.util.HashMap

interface ComposePresenter {

    fun updateConfigurations(portalId: String)
    fun doPost(intent: Intent)
    fun postNow(intent: Intent)
    fun schedulePost(intent: Intent)
    fun sendPostForApproval(intent: Intent)
    fun publishPost(intent: Intent)
    fun publishDraft(intent: Intent)
    fun publishCustomQ(intent: Intent)
    fun addDraftToLiveData(postModel: SocialPostModel)
    fun openPostStatusDialog(message: String)
    fun openComposeLoader()
    fun closeComposeLoader()
    fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>)
    fun getCustomQueueTimeSlot()
    fun getBrandsSuccess(list: ArrayList<RBrand>, portalId: String)
    /**
     * Callers that pass no message get this default text.
     */
    fun getBrandFailure(error: String = "Something went wrong!!!")

    /**
     * A null result is allowed; otherwise the Triple carries a flag, a string and the character
     * range it applies to.
     */
    fun detectMentionTagFromInput(editText: SocialEditText): Triple<Boolean, String, IntRange>?

    fun showMentionSuggestionPopup(
        view: SocialEditText,
        currentWord: String,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>,
        callback: MentionSuggestionPopup.CallBack
    )

    fun getLinkDescription(
        url: String,
        onSuccess: (data: LinkDescription) -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )

    /**
     * As in the interactor, urlList defaults to an empty list and onSuccess carries no value.
     */
    fun shortenLink(
        urlList: ArrayList<String> = arrayListOf(),
        onSuccess: () -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )

    fun unShortenLink(
        urlList: ArrayList<String> = arrayListOf(),
        onSuccess: () -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )
}
