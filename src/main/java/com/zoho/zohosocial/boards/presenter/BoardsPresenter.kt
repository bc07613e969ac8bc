/*
 * Board operations a presenter exposes: create, load, reload from a cursor, and delete.
 */
package com.zoho.zohosocial.boards.presenter

interface BoardsPresenter {
    fun createBoard(boardName: String, isSecret: Boolean)
    fun getBoards()
    fun reLoadBoards(cursor: String)
    fun deleteBoard(boardId: String)
}
