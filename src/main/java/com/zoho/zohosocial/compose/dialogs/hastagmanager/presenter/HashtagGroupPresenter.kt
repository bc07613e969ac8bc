/*
 * Lists the create, update, load and delete actions that a view can ask of the hashtag group
 * layer.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter

interface HashtagGroupPresenter {
    fun createGroup(ruleName: String, content: String)
    fun updateGroup(hashtagGrpId: String, ruleName: String, content: String)
    fun getGroup()
    fun deleteGroup(grpId: String)
}
