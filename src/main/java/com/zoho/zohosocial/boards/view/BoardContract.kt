/*
 * Callback interface for board fetch, refetch, delete and create results; every method has an
 * empty default body, so implementers override only the outcomes they handle.
 */
package com.zoho.zohosocial.boards.view

import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo

interface BoardContract {
    fun onBoardFetchSuccess(boardInfo:BoardInfo) {}
    fun onBoardFetchFailure(msg: String="") {}
    fun onBoardReFetchSuccess(boardInfo: BoardInfo) {}
    fun onBoardDeleteSuccess(boardId: String) {}
    fun onBoardDeleteFailure() {}
    fun onBoardCreateSuccess(board: Board) {}
    fun onBoardCreateFailure(msg: String,type:String) {}
}
