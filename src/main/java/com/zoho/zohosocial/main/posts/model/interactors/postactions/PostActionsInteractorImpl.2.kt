package com.zoho.zohosocial.main.posts.model.interactors.postactions

import android.content.Context

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

/**
 * Facebook, Twitter, LinkedIn, Google review replies and block/report start a coroutine on
 * Dispatchers.IO and return at once. The Mastodon and Bluesky methods do their work on the
 * caller's thread through executeSync.
 */
class PostActionsInteractorImpl(var presenter:PostActionsPresenterImpl):PostActionsInteractor {
	val tag = PostActionsInteractorImpl::class.java.simpleName
	val ctx: Context = presenter.ctx
	val client: OkHttpClient = ApiCalls().getMyClient()
	/**
	 * These three are read once, when the interactor is built. A brand or portal change made later
	 * in SessionManager is not seen by this instance.
	 */
	val brand_id = SessionManager(ctx).currentBrandId
	val portal_id = SessionManager(ctx).currentPortalId
	val zuid = SessionManager(ctx).currentZuid


	override fun likeFacebookPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		// Each call makes a fresh CoroutineScope that nothing here keeps or cancels, so the job
		// keeps running even if the presenter's screen goes away.
		CoroutineScope(Dispatchers.IO).launch {
			likeFacebookPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun dislikeFacebookPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			dislikeFacebookPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun likeTwitterPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			likeTwitterPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun dislikeTwitterPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			dislikeTwitterPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun retweetPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			retweetPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun undoRetweetPost(
		post: ViewModel, onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			undoRetweetPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun likeLinkedinPost(
		post: ViewModel,
		onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			likeLinkedinPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun dislikeLinkedinPost(
		post: ViewModel,
		onSuccess: (ViewModel) -> Unit,
		onFailure: (ViewModel) -> Unit
	) {
		CoroutineScope(Dispatchers.IO).launch {
			dislikeLinkedinPostJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun deleteGMBReply(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			deleteGMBReplyJob(post,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}

	}

	override fun blockUser(userID: String, network: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			blockUserJob(userID,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}

	override fun reportUser(userID: String, network: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			reportUserJob(userID,this@PostActionsInteractorImpl,onFailure,onSuccess)
		}
	}


	// Mastodon actions -------------------------------------------------------------

	override fun likeMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		// If ApplicationSingleton.mContext is null, no request is sent and neither onSuccess nor
		// onFailure is ever called, so the caller gets no result at all.
		val context = ApplicationSingleton.mContext

		context?.let {
			// Like and unlike build the same URL. Only the HTTP verb differs: POST adds the like
			// and DELETE removes it.
			val url = URLConstants(it).postLike("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.POST ,url,null,null,likeMastodonPostCallback(onSuccess,post,viewType,onFailure))
		}
	}

	override fun disLikeMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		context?.let {
			val url = URLConstants(it).postLike("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.DELETE ,url,null,null,disLikeMastodonPostCallback(onSuccess,post,viewType,onFailure) )
		}
	}

	override  fun boostMastodonPost(post: Post, viewType: Int, onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		context?.let {
			// Boost and undo boost also share one URL and differ only by POST versus DELETE.
			val url = URLConstants(it).postBoost("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.POST ,url,null,null, boostMastodonPostCallback(onSuccess,post,viewType,onFailure))
		}
	}

	override fun undoBoostMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val post_id=post.id
		val context = ApplicationSingleton.mContext

		context?.let {
			val url = URLConstants(it).postBoost("mastodon", post_id)
			ApiUtil().executeSync(it, ApiUtil.Action.DELETE ,url ,null,null, undoBoostMastodonPostCallback(onSuccess,post,viewType,onFailure))

		}
	}

	fun deleteMastodonPost(post: Post, viewType: Int,onSuccess: (Post,Int) -> Unit, onFailure: (Post,Int) -> Unit){
		val context = ApplicationSingleton.mContext

		context?.let {
			// Deleting a Mastodon post goes through the reply-delete endpoint, with the post id as
			// its target.
			val url = URLConstants(it).deleteReply("mastodon", post.id)
			ApiUtil().executeSync(it, ApiUtil.Action.DELETE ,url,null,null, deleteMastodonPostCallback(onSuccess,post,viewType,onFailure))
		}
	}


	// Bluesky actions -------------------------------------------------------------

	override fun likeBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit) {
		val post_id= post.post_id
		// The post's cid is sent as "hash_id". If cid is null, the map holds a null value and the
		// request is still made.
		var hashId = post.cid
		val context=ApplicationSingleton.mContext

		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["hash_id"] = hashId
			val url = URLConstants(context).postLike("bluesky" ,post_id,fieldsBody)

			ApiUtil().executeSync(
				context, ApiUtil.Action.POST,
				url,null,null,
				likeBlueskyPostCallback(post,onSuccess,viewType,onFailure)
			)

		}

	}

	override fun disLikeBlueskyPost(post: BlueskyPost, viewType: Int,onSuccess: (BlueskyPost,Int) -> Unit, onFailure: (BlueskyPost,Int) -> Unit){
		val post_id =  post.post_id
		// Unliking needs the likeId stored on the post from an earlier like, not the cid. A post
		// with no likeId sends a null "like_id".
		val likeId = post.likeId

		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["like_id"] = likeId

			val url = URLConstants(context).postLike("bluesky" ,post_id,fieldsBody)
			ApiUtil().executeSync(
				context, ApiUtil.Action.DELETE,
				url,null,null,
				disLikeBlueskyPostCallback(onSuccess,post,viewType,onFailure)
			)
		}

	}

	override fun repostBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit) {
		val post_id=post.post_id
		var hashId = post.cid
		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["hash_id"] = hashId

			val url = URLConstants(context).postShare("bluesky" ,post_id,fieldsBody)
			ApiUtil().executeSync(
				context, ApiUtil.Action.POST,
				url,null, null,
				repostBlueskyPostCallback(post,onSuccess,viewType,onFailure)
			)
		}

	}

	override fun undoRepostBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit) {
		val post_id= post.post_id
		// Undoing a repost needs the repostId from an earlier repost, in the same way that
		// unliking needs likeId.
		var repostId = post.repostId
		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			fieldsBody["repost_id"] = repostId

			val url = URLConstants(context).postShare("bluesky" ,post_id,fieldsBody)
			ApiUtil().executeSync(context,ApiUtil.Action.DELETE,url,null,null,
				undoRepostBlueskyPostCallback(onSuccess,post,viewType,onFailure))
		}

	}

	fun  deleteBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost,Int) -> Unit,onFailure: (BlueskyPost,Int) -> Unit){
		val context=ApplicationSingleton.mContext
		if (context != null) {
			val fieldsBody: HashMap<String, String?> = HashMap()
			// Bluesky posts are deleted through the generic post-action URL. That URL is keyed by
			// post_id and scoped by these two fields.
			fieldsBody["action_type"] = "publish"
			fieldsBody["networks"] = "bluesky"

			var url= URLConstants(context).postAction(post.post_id,fieldsBody)
			ApiUtil().executeSync(context, ApiUtil.Action.DELETE,url, null
				, null,deleteBlueskyPostCallback(onSuccess,post,viewType,onFailure))
		}

	}

}
