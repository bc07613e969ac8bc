/*
 * Sends the board requests for the pinterest network through ApiUtil. Each method builds a URL
 * from URLConstants, sends it with a ZSCallBack and forwards the result to the caller's lambdas.
 * Successful responses are parsed by PinterestParsers, except for delete. Each method runs only
 * when ApplicationSingleton.mContext is set.
 */
package com.zoho.zohosocial.boards.model.interactor

import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdata.PinterestParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import okhttp3.MultipartBody

class BoardsInteractorImpl(var presenter: BoardsPresenterImpl) : BoardsInteractor {
    override fun createBoard(boardName: String, isSecret: Boolean, onSuccess: (Board) -> Unit, onFailure: (String, String) -> Unit) {
        // With a null application context the whole request is skipped and neither callback fires,
        // so the caller hears nothing back.
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).createBoard("pinterest")
            // The name and the secrecy flag are sent as multipart form fields, and the flag is
            // sent as the text true or false.
            val uBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("board_name", boardName)
                .addFormDataPart("issecret", isSecret.toString())
                .build()
            // The current portal id is sent as an extra request header named portal.
            val portalID = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
            MLog.v("createBoard", "createBoard URL $url")
            ApiUtil().setExtraHeader(portalID).executeSync(context, ApiUtil.Action.MULTIPART_POST,
                url, multipartBody = uBody, callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("createBoard", "Response $response")
                        // The raw response string is turned into a Board before it reaches the
                        // caller.
                        onSuccess(PinterestParsers.getBoard(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("createBoard", message)
                        // Both the message and the type are passed on, while the other methods
                        // pass on less.
                        onFailure(message, type)
                    }

                })
        }
    }

    override fun getBoards(onSuccess: (BoardInfo) -> Unit, onFailure: (String) -> Unit) {
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).getBoards("pinterest")
            MLog.v("getPinterestBoardData", "getPinterestBoardData URL $url")
            // Unlike the other three requests, this one sets no portal header.
            ApiUtil().executeSync(context, ApiUtil.Action.GET, url, callback = object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    MLog.v("getPinterestBoardData", "Response $response")
                    onSuccess(PinterestParsers.getBoards(response))
                }

                override fun onFailure(message: String, type: String) {
                    // Only the message reaches the caller, and the failure type is dropped.
                    onFailure(message)
                }

            })
        }
    }

    override fun reLoadBoards(cursor: String, onSuccess: (BoardInfo) -> Unit, onFailure: () -> Unit) {
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).reLoadBoards("pinterest", cursor)
            val portalID = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
            MLog.v("getPinterestBoardData", "getPinterestBoardData URL $url")
            ApiUtil().setExtraHeader(portalID).executeSync(context, ApiUtil.Action.GET, url,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("getPinterestBoardData", "Response $response")
                        // The same parser as getBoards is used, so a reloaded page comes back as a
                        // BoardInfo of the same shape as the first load.
                        onSuccess(PinterestParsers.getBoards(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        // The message and type are dropped, so the caller learns only that the
                        // reload failed.
                        onFailure()
                    }

                })
        }
    }

    override fun deleteBoard(boardId: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).deleteBoard("pinterest", boardId)
            val portalID = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
            MLog.v("getPinterestBoardData", "getPinterestBoardData URL $url")
            ApiUtil().setExtraHeader(portalID).executeSync(context, ApiUtil.Action.DELETE, url,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("getPinterestBoardData", "Response $response")
                        // The response body is not parsed, and success hands back the same id that
                        // was passed in.
                        onSuccess(boardId)
                    }

                    override fun onFailure(message: String, type: String) {
                        onFailure()
                    }

                })
        }
    }
}
