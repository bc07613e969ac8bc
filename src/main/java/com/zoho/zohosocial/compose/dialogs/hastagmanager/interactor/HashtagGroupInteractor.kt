/*
 * Declares create, read, update and delete operations on hashtag groups. Each operation reports
 * its result through a success callback and a failure callback.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.interactor

import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup

interface HashtagGroupInteractor {
    /**
     * Delivers all groups at once as a list. Its failure callback takes only a message.
     */
    fun getGroup(onSuccess:(hashtagGroups : ArrayList<HashtagGroup>) -> Unit, onFailure: (String) -> Unit)

    /**
     * For update and create, the failure callback passes a group id along with the error message.
     */
    fun updateGroup(hashtagGrpId: String, ruleName: String,
        content: String,
        onSuccess: (hashtagGroup: HashtagGroup) -> Unit, onFailure: (groupId: String, errorMessage: String) -> Unit)

    fun createGroup(
        ruleName: String,
        content: String,
        onSuccess: (hashtagGroup: HashtagGroup) -> Unit, onFailure: (groupId: String, errorMessage: String) -> Unit)

    /**
     * The success callback gets the deleted group's id, the failure callback the error message.
     */
    fun deleteGroup(groupId: String, onSuccess: (groupId: String) -> Unit, onFailure: (errorMessage: String) -> Unit)

}
