/*
 * Handles the server reply to retrying a failed post and opens the matching bottom sheet on
 * whichever screen owns the interactor. An IOException, an "error" key or an unparsable body opens
 * the failed sheet. Otherwise the per-network statuses decide the result: all successful opens the
 * success sheet and passes the post ID to onSuccessCallback. When any network fails, the detail
 * screen shows the failed sheet, while MainActivity receives the result through
 * RetryNowResponseAction.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class RetryNowCallback(
        private val onFailureCallback: (message: String) -> Unit,
        private val interactor: FailedPostsInteractorImpl,
        private val onSuccessCallback: (success: String) -> Unit,
        private val post: SocialPostModel
) : Callback {
    /**
     * onFailureCallback runs before the sheet opens; a ctx that is neither MainActivity nor
     * SocialPostDetailActivity throws ClassCastException.
     */
    override fun onFailure(call: Call, e: IOException) {
        onFailureCallback(e.toString())
        if (interactor.ctx is MainActivity) {
            (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
        }else{
            (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // A null body makes the JSONObject constructor throw, and the catch below turns that into
        // the failed sheet.
        val json = response.body?.string()
        MLog.e("FAILED POST RETRY", json)
        val postResponseList = arrayListOf<PostResponse>()
        try {
            val data = JSONObject(json)
            if (data.has("error")) {
                if(interactor.ctx is SocialPostDetailActivity){
                    interactor.ctx.openSimplePostFailedBottomBehavior()
                }else{
                    (interactor.ctx as MainActivity as MainContract).openSimplePostFailedBottomBehavior()
                }
            } else {
                postResponseList.clear()
                postResponseList.addAll(SocialParsers.getPostResponse(data))
                // flag is set to 1 when any network reports a failed publish
                var flag = 0
                // Example: statuses "true" and "false" give flag 1; an empty response list leaves
                // flag 0 and counts as success.
                for (postResponse in postResponseList) {
                    if (postResponse.status == "false") {
                        flag = 1
                    }
                }
                // The detail screen's sheets are opened directly in this callback, without
                // RunOnUiThread.
                if(interactor.ctx is SocialPostDetailActivity){
                    if (flag == 0) {
                        interactor.ctx.openPostSuccessBottomBehavior(
                            interactor.ctx.resources.getString(
                                R.string.main_publish_success,
                                if (interactor.ctx.isStory) "story" else "post"
                            )
                        )
                        // onSuccessCallback runs only after the success sheet is opened and only
                        // when flag is 0.
                        onSuccessCallback(post.postid)
                    }else{
                        interactor.ctx.openSimplePostFailedBottomBehavior()
                    }
                }else {
                    // For MainActivity, the flag and parsed list are passed to
                    // RetryNowResponseAction, which runs through RunOnUiThread.safely.
                    RunOnUiThread(interactor.ctx as MainActivity).safely(
                        RetryNowResponseAction(
                            flag,
                            interactor,
                            onSuccessCallback,
                            post,
                            postResponseList
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from parsing or from the detail-screen calls above lands here and
            // opens the failed sheet.
            e.printStackTrace()
            if(interactor.ctx is MainActivity){
                (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
            }else{
                (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
            }
        }
    }
}
