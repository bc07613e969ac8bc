/*
 * Keeps the edit history as a list of performed actions plus a stack of undone actions for redo.
 * Recording an action through addActionDetails empties the redo stack, so a fresh edit discards
 * any pending redos.
 */
package com.zoho.zohosocial.compose.imageeditor

import java.util.Stack

class ImageEditorActionHandler {
    private val actionsPerformedList = ArrayList<EditInfo>()
    private val redoActionsList = Stack<EditInfo>()
    /**
     * Exposes the live list, so changes made through it alter the history directly.
     */
    val actionList : ArrayList<EditInfo> get() = actionsPerformedList

    fun addActionDetails(editInfo: EditInfo) {
        actionsPerformedList.add(editInfo)
        clearRedoList()
    }

    fun getRecentAction() : EditInfo {
        // Throws NoSuchElementException when no action has been recorded.
        return actionsPerformedList.last()
    }

    fun getAction(index: Int) : EditInfo {
        return actionsPerformedList[index]
    }

    fun getRedoAction(index: Int) : EditInfo {
        // Indexes from the bottom of the stack, so 0 is the oldest undone action and
        // getRedoActionsCount() - 1 is the next to redo.
        return redoActionsList[index]
    }

    fun getActionsCount() : Int {
        return actionsPerformedList.size
    }

    fun getRedoActionsCount() : Int {
        return redoActionsList.size
    }

    fun removeAddedAction(index: Int) {
        actionsPerformedList.removeAt(index)
    }

    fun pushRedoAction(action: EditInfo) {
        redoActionsList.push(action)
    }

    fun popRedoAction() {
        // Discards the top entry without returning it, so read it first with getRedoAction; throws
        // EmptyStackException when the stack is empty.
        redoActionsList.pop()
    }

    /**
     * Unlike addActionDetails, leaves the redo stack intact.
     */
    fun addAddedAction(editInfo: EditInfo) {
        actionsPerformedList.add(editInfo)
    }

    fun clearActionsList() {
        actionsPerformedList.clear()
    }

    fun clearRedoList() {
        redoActionsList.clear()
    }
}
