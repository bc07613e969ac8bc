/*
 * Relays each board request from the view to an interactor and sends the outcome back to the view.
 * Every operation hands the interactor two private function references, one for success and one
 * for failure, and the interactor invokes one of them with its result. Each handler passes that
 * result straight to a matching view method. The interactor gets this presenter on first use,
 * because it is created lazily and not when the presenter is built.
 */
package com.zoho.zohosocial.boards.presenter

import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.model.interactor.BoardsInteractorImpl
import com.zoho.zohosocial.boards.view.BoardContract

class BoardsPresenterImpl(var view: BoardContract) : BoardsPresenter {

    private val boardsInteractor by lazy { BoardsInteractorImpl(this) }

    override fun createBoard(boardName: String, isSecret: Boolean) {
        boardsInteractor.createBoard(boardName, isSecret, ::handleBoardOnCreateSuccess, ::handleBoardOnCreateFailure)
    }

    private fun handleBoardOnCreateSuccess(board: Board) {
        view.onBoardCreateSuccess(board)
    }

    private fun handleBoardOnCreateFailure(msg: String, type : String) {
        view.onBoardCreateFailure(msg, type)
    }

    override fun getBoards() {
        boardsInteractor.getBoards(::handleBoardsOnLoadSuccess, ::handleBoardsOnLoadFailure)
    }

    private fun handleBoardsOnLoadSuccess(boardInfo: BoardInfo) {
        view.onBoardFetchSuccess(boardInfo)
    }

    private fun handleBoardsOnLoadFailure(message: String) {
        view.onBoardFetchFailure(message)
    }

    /**
     * Passes the cursor through unchanged; success goes to onBoardReFetchSuccess instead of the
     * onBoardFetchSuccess that getBoards uses.
     */
    override fun reLoadBoards(cursor: String) {
        boardsInteractor.reLoadBoards(cursor, ::handleBoardsOnReLoadSuccess, ::handleBoardsOnReLoadFailure)
    }

    private fun handleBoardsOnReLoadSuccess(boardInfo: BoardInfo) {
        view.onBoardReFetchSuccess(boardInfo)
    }

    /**
     * Reload failures use the same view method as load failures, but pass no message.
     */
    private fun handleBoardsOnReLoadFailure() {
        view.onBoardFetchFailure()
    }
    override fun deleteBoard(boardId: String) {
        boardsInteractor.deleteBoard(boardId, ::onDeleteBoardSuccess, ::onDeleteBoardFailure)
    }

    private fun onDeleteBoardSuccess(boardId: String) {
        view.onBoardDeleteSuccess(boardId)
    }

    private fun onDeleteBoardFailure() {
        view.onBoardDeleteFailure()
    }
}
