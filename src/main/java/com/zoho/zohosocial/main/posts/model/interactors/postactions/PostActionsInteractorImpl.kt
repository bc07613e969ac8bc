/*
 * Carries out user actions on published posts (likes, unlikes, retweets, reposts, boosts, deletes,
 * reports and blocks) across several social networks on behalf of a PostActionsPresenterImpl. The
 * Facebook, Twitter, LinkedIn and GMB entry points each launch a coroutine on the IO dispatcher
 * and pass work to a routine or action object, reporting the outcome through success and failure
 * lambdas. The Twitter like and user report build their own OkHttp POST with an IAM token and
 * parse the JSON reply on OkHttp's callback thread. The Mastodon and Bluesky actions build a URL
 * through URLConstants and hand it to ApiUtil.executeSync with a callback object that returns the
 * post and its viewType. All requests share the brand, portal and user ids, which are read from
 * SessionManager once when the instance is built.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject
import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class PostActionsInteractorImpl(var presenter:PostActionsPresenterImpl):PostActionsInteractor {

    // Function to like a Twitter post
    private fun likeTwitterPostJob(
        post: ViewModel,
        onFailure: (ViewModel) -> Unit, onSuccess: (ViewModel) -> Unit
    ) {
        // Check for internet connection, if not, call the failure callback
        if (!NetworkUtil.isConnected()) {
            // Offline: the post goes straight back through onFailure unchanged, and no request is
            // made.
            onFailure.invoke(post)
            return
        }

        // Check if parameters are correctly provided, if not, call the failure callback
        if (!ParamCheck.canMakeCall(
                post.data?.twitterPost?.id.toString(),
                brand_id,
                portal_id,
                zuid
            )
        )
            // A missing tweet id becomes the text "null" through toString(), so the check receives
            // a non-null string in that case.
            return onFailure.invoke(post)

        // Make an API call for liking a Twitter post
        IAMUtil.makeApiCall(ctx, tag, "likeTwitterPost", { token, userAgent, version ->
            val formBody = FormBody.Builder()

            // Build the URL for the Twitter API call
            val url =
                "${Build(ctx).baseDomain}/directapi/twitter/${post.data?.twitterPost?.id}/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

            // Create the HTTP request
            val request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(formBody.build())
                .build()

            MLog.e("LINK INFO URL", request.url.toString())

            // Enqueue the API call and handle the response
            client.newCall(request)
                .enqueue(object : Callback {
                    // Handle API call failure
                    override fun onFailure(call: Call, e: IOException) {
                        // Reached only when no HTTP response arrives (I/O error or cancellation);
                        // HTTP error statuses go to onResponse instead.
                        MLog.e("Error: ", e.toString())
                        onFailure.invoke(post)
                    }

                    // Handle API response
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // The body can be read only once; an empty or non-JSON body makes
                            // JSONObject throw, which the catch turns into a failure.
                            val resp = response.body?.string() ?: ""
                            MLog.e("TWITTER LIKE ACTION", resp)
                            val result = JSONObject(resp)

                            // Check the response for a successful like action
                            var target = ""
                            // The HTTP status is not checked; success depends only on the JSON.
                            // For example, {"data":{"target":"success"}} calls onSuccess, while
                            // {"data":{}} leaves target as "" and calls onFailure.
                            if (result.has("data")) {
                                val data = result.getJSONObject("data")
                                if (data.has("target"))
                                    target = data.getString("target")
                            }

                            // Call the appropriate callback based on the result
                            (if (target == "success") onSuccess else onFailure).invoke(post)
                        } catch (ex: Exception) {
                            // Handle exceptions
                            ex.printStackTrace()
                            onFailure.invoke(post)
                        }
                    }
                })
        }, { onFailure.invoke(post) })
    }

    // Function to report a user
    private fun reportUser(userID: String, onFailure: (String) -> Unit, onSuccess: (String) -> Unit) {
        // Check for internet connection, if not, call the failure callback
        if (!NetworkUtil.isConnected())
            // Failure messages here are plain strings that name the cause, such as "no internet",
            // "param missing" or "token failure", rather than the post.
            return onFailure.invoke("no internet")

        // Check if parameters are correctly provided, if not, call the failure callback
        if (!ParamCheck.canMakeCall(userID, brand_id, portal_id, zuid))
            return onFailure.invoke("param missing")

        // Make an API call for reporting a user
        IAMUtil.makeApiCall(ctx, tag, "reportUser", { token, userAgent, version ->
            val formBody = FormBody.Builder()

            // Build the URL for the user report API call
            val url =
                "${Build(ctx).baseDomain}/directapi/twitter/reportspam?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&user_id=$userID"

            // Create the HTTP request
            val request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(formBody.build())
                .build()

            MLog.e("LINK INFO URL", request.url.toString())

            // Enqueue the API call and handle the response
            client.newCall(request)
                .enqueue(object : Callback {
                    // Handle API call failure
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                        onFailure.invoke(e.toString())
                    }

                    // Handle API response
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            val resp = response.body?.string() ?: ""
                            MLog.e("TWITTER REPORT RESPONSE", resp)
                            val result = JSONObject(resp)

                            // Check the response for a successful report action
                            if (result.has("data") && response.isSuccessful)
                                onSuccess.invoke("success")
                            else
                                onFailure.invoke("failed to block")
                        } catch (ex: Exception) {
                            // Handle exceptions
                            ex.printStackTrace()
                            // The exception text itself, such as a JSON parse error, is passed to
                            // the caller.
                            onFailure.invoke(ex.toString())
                        }
                    }
                })
        }, { onFailure.invoke("token failure") })
    }

    // Handles the response of a retweet API call
    class RetweetPostCallback(
        private val onFailure: (ViewModel) -> Unit,
        private val post: ViewModel,
        private val onSuccess: (ViewModel) -> Unit
    ) : Callback {
        /**
         * Transport-level failure: the post is returned unchanged to onFailure.
         */
        override fun onFailure(call: Call, e: IOException) {
            MLog.e("Error: ", e.toString())
            onFailure.invoke(post)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val resp = response.body?.string() ?: ""
                MLog.e("TWITTER LIKE ACTION", resp)
                val result = JSONObject(resp)

                // The success rule matches the Twitter like: only data.target equal to "success"
                // counts, and any missing key, other value or parse error leads to onFailure.
                var target = ""
                if (result.has("data")) {
                    val data = result.getJSONObject("data")
                    if (data.has("target"))
                        target = data.getString("target")
                }

                (if (target == "success") onSuccess else onFailure).invoke(post)
            } catch (ex: Exception) {
                ex.printStackTrace()
                onFailure.invoke(post)
            }
        }
    }

    /**
     * Bluesky repost response handler. On success it records the new repost id on the post so a
     * later undo can send it back.
     */
    class RepostBlueskyPostCallback(
        private val post: BlueskyPost,
        private val onSuccess: (BlueskyPost, Int) -> Unit,
        private val viewType: Int,
        private val onFailure: (BlueskyPost, Int) -> Unit
    ) : ApiUtil.ZSCallBack {
        /**
         * File responses are not used by this action; the call defers to the ZSCallBack default.
         */
        override fun onSuccess(file: File) {
            super.onSuccess(file)
        }

        override fun onSuccess(response: String) {
            MLog.e("repostBlueskyPost Response ", response)
            try {
                val result = JSONObject(response)

                    // A missing "data" object is replaced by an empty one, so it falls through to
                    // the failure branch instead of throwing.
                    val data = result.optJSONObject("data") ?: JSONObject()
                    if (data.has(
                            "repost_id")) {
                        val repostId = data.optString(
                            "repost_id")

                        // This changes the caller's BlueskyPost in place; undoRepostBlueskyPost
                        // later reads this repostId.
                        post.repostId = repostId
                        onSuccess.invoke(post,viewType)
                    }else{
                        onFailure.invoke(post,viewType)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure.invoke(post,viewType)
            }
        }


        /**
         * The failure type is ignored; every server-reported failure ends in the same onFailure
         * call.
         */
        override fun onFailure(message: String, type: String) {
            MLog.e("repostBlueskyPost Failure ", message)
            onFailure.invoke(post,viewType)

        }
    }

	/**
	 * Tag passed to IAMUtil.makeApiCall by the OkHttp-based actions.
	 */
	val tag = PostActionsInteractorImpl::class.java.simpleName

	/**
	 * Property initializers run in declaration order, so ctx must stay above the SessionManager
	 * reads below, which depend on it.
	 */
	val ctx: Context = presenter.ctx

	/**
	 * One OkHttp client, shared by the Twitter like and the user report requests.
	 */
	val client: OkHttpClient = ApiCalls().myClient


	/**
	 * These ids are read once, when the instance is built. If the session's brand, portal or user
	 * changes later, this instance keeps sending the old values.
	 */
	val brand_id = SessionManager(ctx).currentBrandId

	val portal_id = SessionManager(ctx).currentPortalId

	val zuid = SessionManager(ctx).currentZuid

	override fun likeFacebookPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		// Each call starts a new coroutine that nothing keeps a handle to, so it cannot be
		// cancelled from here. Callbacks can arrive on IO or OkHttp threads, not the main thread.
		CoroutineScope(Dispatchers.IO).launch {
			// The private routines take onFailure before onSuccess, the reverse of this public
			// signature; swapping them would invert the reported results.
			facebookLikeCoroutine(post,onFailure,onSuccess)
		}
	}

	override fun dislikeFacebookPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			dislikeFacebookPostAction(post,onFailure,onSuccess)
		}
	}

	override fun likeTwitterPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			// likeTwitterPostJob returns once the request is enqueued; the result arrives later on
			// OkHttp's callback thread.
			likeTwitterPostJob(post,onFailure,onSuccess)
		}
	}

	override fun dislikeTwitterPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			// The action object receives this interactor along with the callbacks, again in
			// failure-first order.
			DislikeTwitterPostAction(post,this@PostActionsInteractorImpl,onFailure,onSuccess).run()
		}
	}

	override fun retweetPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			retweetPostAction(post,onFailure,onSuccess)
		}
	}

	override fun undoRetweetPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			undoRetweetPostAction(post,onFailure,onSuccess)
		}
	}

	override fun likeLinkedinPost(
		post: ViewModel,
		onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			linkedinLikeCoroutine(post,onFailure,onSuccess)
		}
	}

	override fun dislikeLinkedinPost(
		post: ViewModel,
		onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			DislikeLinkedinPostAction(post,this@PostActionsInteractorImpl,onFailure,onSuccess).run()
		}
	}

	override fun deleteGMBReply(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			deleteGMBReplyRoutine(post,onFailure,onSuccess)
		}

	}

	/**
	 * The network argument is not forwarded; blockUserRoutine gets only the user id.
	 */
	override fun blockUser(userID: String, network: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			blockUserRoutine(userID,onFailure,onSuccess)
		}
	}

	override fun reportUser(userID: String, network: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			// This resolves to the private three-argument overload, based on the parameter types;
			// network is dropped here as well.
			reportUser(userID,onFailure,onSuccess)
		}
	}


	// Mastodon actions -------------------------------------------------------------

	override fun likeMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		// Unlike the actions above, the Mastodon and Bluesky methods launch no coroutine, so
		// everything up to executeSync runs on the caller's thread.
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		// If the application context is null, nothing happens and neither callback is ever
		// invoked.
		context?.let {
			val url = URLConstants(it).postLike("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.POST ,url,null,null,MastodonLikeCallback(onSuccess,post,viewType,onFailure))
		}
	}

	override fun disLikeMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		context?.let {
			// This is the same URL as the like; only the HTTP verb differs (DELETE here, POST for
			// a like).
			val url = URLConstants(it).postLike("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.DELETE ,url,null,null,DisLikeMastodonPostCallback(onSuccess,post,viewType,onFailure) )
		}
	}

	override  fun boostMastodonPost(post: Post, viewType: Int, onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		context?.let {
			val url = URLConstants(it).postBoost("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.POST ,url,null,null, BoostMastodonPostCallback(onSuccess,post,viewType,onFailure))
		}
	}

	override fun undoBoostMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		context?.let {
			// Uses the same boost URL as boostMastodonPost, with DELETE in place of POST.
			val url = URLConstants(it).postBoost("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.DELETE ,url ,null,null, UndoBoostMastodonPostCallback(onSuccess,post,viewType,onFailure))

		}
	}

	/**
	 * Not part of the interface. It reuses the deleteReply URL builder with the post's id.
	 */
	fun deleteMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val context = ApplicationSingleton.mContext

		context?.let {
			val url = URLConstants(it).deleteReply("mastodon", post.id)
			ApiUtil().executeSync(it, ApiUtil.Action.DELETE ,url,null,null, DeleteMastodonPostCallback(onSuccess,post,viewType,onFailure))
		}
	}


	// Bluesky actions -------------------------------------------------------------

	override fun likeBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit) {
		// The post's cid is sent as the "hash_id" field that the Bluesky like URL needs.
		val post_id= post.post_id
		var hashId = post.cid
		val context=ApplicationSingleton.mContext

		// With a null context the call is silently skipped, as in the Mastodon methods.
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["hash_id"] = hashId
			val url = URLConstants(context).postLike("bluesky" ,post_id,fieldsBody)

			ApiUtil().executeSync(
				context, ApiUtil.Action.POST,
				url,null,null,
				LikeBlueskyPostCallback(post,onSuccess,viewType,onFailure)
			)

		}

	}

	override fun disLikeBlueskyPost(post: BlueskyPost, viewType: Int,onSuccess: (BlueskyPost,Int) -> Unit, onFailure: (BlueskyPost,Int) -> Unit){
		val post_id =  post.post_id
		// Unliking sends the stored likeId as "like_id"; if it is null, the map holds a null value
		// for that key.
		val likeId = post.likeId

		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["like_id"] = likeId

			val url = URLConstants(context).postLike("bluesky" ,post_id,fieldsBody)
			ApiUtil().executeSync(
				context, ApiUtil.Action.DELETE,
				url,null,null,
				DisLikeBlueskyPostCallback(onSuccess,post,viewType,onFailure)
			)
		}

	}

	override fun repostBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit) {
		val post_id=post.post_id
		// The repost uses the post's cid as "hash_id", the same as the like, but goes through the
		// share URL.
		var hashId = post.cid
		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["hash_id"] = hashId

			val url = URLConstants(context).postShare("bluesky" ,post_id,fieldsBody)
			// On success RepostBlueskyPostCallback stores the returned repost_id on this post,
			// which is the value undoRepostBlueskyPost sends back.
			ApiUtil().executeSync(
				context, ApiUtil.Action.POST,
				url,null, null,
				RepostBlueskyPostCallback(post,onSuccess,viewType,onFailure)
			)
		}

	}

	override fun undoRepostBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit) {
		val post_id= post.post_id
		// This repostId is normally set by RepostBlueskyPostCallback; if the post was never
		// reposted through it, the value may be null.
		var repostId = post.repostId
		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["repost_id"] = repostId

			val url = URLConstants(context).postShare("bluesky" ,post_id,fieldsBody)
			// The undo uses the same share URL builder as the repost, with DELETE in place of
			// POST.
			ApiUtil().executeSync(context,ApiUtil.Action.DELETE,url,null,null,
				UndoRepostBlueskyPostCallback(onSuccess,post,viewType,onFailure))
		}

	}

	/**
	 * Not part of the interface. It deletes the published Bluesky post through the generic
	 * post-action URL, not a network-specific one.
	 */
	fun  deleteBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit){
		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			// These fields mark the post as published and limit the action to the Bluesky network.
			fieldsBody["action_type"] = "publish"
			fieldsBody["networks"] = "bluesky"

			var url= URLConstants(context).postAction(post.post_id,fieldsBody)
			ApiUtil().executeSync(context, ApiUtil.Action.DELETE,url, null
				, null,DeleteBlueskyPostCallback(onSuccess,post,viewType,onFailure))
		}

	}

}
