/*
 * Handles the OkHttp reply to a monitor column reload. The body is read once as text and handed to
 * a parser chosen by the column's network and, for Google My Business, by its type. Each parser
 * gets the interactor's presenter, and the list it returns goes to onSuccess. Transport errors go
 * to onFailure instead. ReloadMonitorColumnRequest builds the request and passes its own onFailure
 * and onSuccess here, so both the request and the response stages report through the same two
 * callbacks.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ReloadMonitorColumnCallback(private val onFailure: (error: String) -> Unit,
                                  private val selectedMonitorColumn: MonitorCardsModel,
                                  private val interactor: MonitorSaveInteractorImpl,
                                  private val onSuccess: (postList: java.util.ArrayList<ViewModel>) -> Unit) : Callback {
    /**
     * A transport error, meaning no HTTP response came back, reaches the caller as the exception's
     * string form.
     */
    override fun onFailure(call: Call, e: IOException) = onFailure(e.toString())

    override fun onResponse(call: Call, response: Response) {
        // An OkHttp body can be consumed only once, so it is read here into a string that every
        // parser branch below works from.
        val responseString = response.body?.string()
        MLog.e("Rep", responseString.toString())
        when (selectedMonitorColumn.network) {
            "facebook" -> {
                // Facebook replies are always parsed as page posts, whichever column type built
                // the request.
                val facebookPostList = FacebookParsers.getFacebookPost(responseString, interactor.monitorSavePresenter, NetworkObject.FACEBOOK_PAGE)
                onSuccess(facebookPostList)
            }
            "twitter" -> {
                val twitterPostList = TwitterParsers.getTwitterPost(responseString, interactor.monitorSavePresenter)
                // The first tweet of the page is dropped before handing the list on
                if (twitterPostList.isNotEmpty())
                    twitterPostList.removeAt(0)
                onSuccess(twitterPostList)
            }
            "instagram" -> {
                // This parser throws on a body that is not JSON.
                val instagramPostList = try {
                    InstagramParsers.getInstagramPosts(responseString, interactor.monitorSavePresenter)
                } catch (e: Exception) {
                    onFailure("Something went wrong!!!")
                    return
                }
                onSuccess(instagramPostList)
            }
            "googlemybusiness" -> {
                // Types 3 and 11 match the reviews and questions requests built in
                // ReloadMonitorColumnRequest, and each needs a different GmbParsers method.
                when(selectedMonitorColumn.type){
                    "3" -> {
                        val gmbPostList = GmbParsers.getMonitorGmbPosts(responseString, interactor.monitorSavePresenter)
                        onSuccess(gmbPostList)
                    }
                    "11" -> {
                        // Questions parsing also needs the current brand, which is looked up by
                        // the brand id that SessionManager holds for the interactor's context.
                        val currentBrand = SessionManager(interactor.ctx).getCurrentBrand(SessionManager(interactor.ctx).currentBrandId)
                        val gmbQuestionList = GmbParsers.getMonitorGmbQuestions(responseString, interactor.monitorSavePresenter, currentBrand)
                        onSuccess(gmbQuestionList)
                    }
                }
            }
        }
    }
}
