/*
 * Passes each hashtag group request to an interactor, along with method references for its success
 * and failure outcomes. It then hands each outcome unchanged to the view's matching callback. The
 * interactor is built lazily on the first request and is given this presenter.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter

import com.zoho.zohosocial.compose.dialogs.hastagmanager.interactor.HashtagGroupInteractorImpl
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract

import java.util.ArrayList

/**
 * The view is a public var, so callbacks go to whichever view it holds at the time they run.
 */
class HashtagGroupPresenterImpl(var view: HashtagManagerContract) : HashtagGroupPresenter {

    /**
     * Because of lazy, the interactor is not built until the first request, so creating the
     * presenter does no interactor work.
     */
    private val hashtagGroupInteractor by lazy { HashtagGroupInteractorImpl(this) }

    override fun createGroup(ruleName: String, content: String) {
        hashtagGroupInteractor.createGroup(ruleName, content, ::handleOnCreateSuccess, ::handleOnCreateFailure)
    }

    override fun updateGroup(hashtagGrpId: String, ruleName: String, content: String) {
        hashtagGroupInteractor.updateGroup(hashtagGrpId, ruleName, content, ::handleOnUpdateSuccess, ::handleOnUpdateFailure)
    }

    override fun getGroup() {
        hashtagGroupInteractor.getGroup(::handleOnLoadSuccess, ::handleOnLoadFailure)
    }

    override fun deleteGroup(grpId: String) {
        hashtagGroupInteractor.deleteGroup(grpId, ::handleOnDeleteSuccess, ::handleOnDeleteFailure)
    }

    /**
     * Create and update failures carry a message and a type, while load and delete failures carry
     * only a message.
     */
    private fun handleOnCreateFailure(msg: String, type: String) {
        view.onHashtagGroupCreateFailure(msg, type)
    }

    private fun handleOnCreateSuccess(hashtagGroup: HashtagGroup) {
        view.onHashtagGroupCreateSuccess(hashtagGroup)
    }

    private fun handleOnUpdateFailure(msg: String, type: String) {
        view.onHashtagGroupUpdateFailure(msg, type)
    }

    private fun handleOnUpdateSuccess(hashtagGroup: HashtagGroup) {
        view.onHashtagGroupUpdateSuccess(hashtagGroup)
    }

    private fun handleOnLoadFailure(msg: String) {
        view.onHashtagGroupFetchFailure(msg)
    }

    private fun handleOnLoadSuccess(hashtagGroups: ArrayList<HashtagGroup>) {
        view.onHashtagGroupFetchSuccess(hashtagGroups)
    }

    private fun handleOnDeleteFailure(msg: String) {
        view.onHashtagGroupDeleteFailure(msg)
    }

    private fun handleOnDeleteSuccess(grpId: String) {
        view.onHashtagGroupDeleteSuccess(grpId)
    }
}
