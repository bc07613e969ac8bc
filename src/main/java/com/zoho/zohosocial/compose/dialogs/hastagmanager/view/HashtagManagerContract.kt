/*
 * Declares callbacks for the results of fetching, creating, deleting and updating hashtag groups.
 * Every method has an empty default body, so an implementer overrides only the results it handles.
 * Failure callbacks pass a message, and create and update failures also pass a type string.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.view

import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup

import java.util.ArrayList

interface HashtagManagerContract {
    fun onHashtagGroupFetchSuccess(hashtagGroups: ArrayList<HashtagGroup>) {}

    fun onHashtagGroupFetchFailure(msg: String = "") {}

    fun onHashtagGroupCreateSuccess(hashtagGroup: HashtagGroup) {}

    fun onHashtagGroupCreateFailure(msg: String, type: String) {}

    fun onHashtagGroupDeleteSuccess(grpId: String) {}

    fun onHashtagGroupDeleteFailure(msg: String) {}

    fun onHashtagGroupUpdateSuccess(hashtagGroup: HashtagGroup) {}

    fun onHashtagGroupUpdateFailure(msg: String, type: String) {}
}
