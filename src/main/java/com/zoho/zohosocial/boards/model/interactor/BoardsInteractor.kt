/*
 * Declares the board operations a presenter can ask for (create, first load, cursor reload and
 * delete), each answering through success and failure callbacks instead of return values.
 */
package com.zoho.zohosocial.boards.model.interactor

import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo

interface BoardsInteractor {
    fun createBoard(boardName: String, isSecret: Boolean, onSuccess: (Board) -> Unit,
                    onFailure: (String, String) -> Unit)

    fun getBoards(onSuccess: (BoardInfo) -> Unit, onFailure: (String) -> Unit)

    fun reLoadBoards(cursor: String, onSuccess: (BoardInfo) -> Unit, onFailure: () -> Unit)

    fun deleteBoard(boardId: String, onSuccess: (String) -> Unit, onFailure: () -> Unit)
}
