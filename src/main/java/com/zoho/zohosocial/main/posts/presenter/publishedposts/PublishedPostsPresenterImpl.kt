/*
 * Presenter for the published-posts screen: it asks the interactor for posts of one network, keeps
 * them in publishedPostsList and pushes that list to the view. First loads go through handlePosts
 * and later pages through rehandlePosts, which sends the stored cursor. The isLoading flag blocks
 * a second request until a callback clears it. After each load, delete or edit, updateDb writes
 * the list into the local store under a per-network key, and loadCachedData reads that store back
 * when a first load fails. A trailing SHIMMER item in the list marks that another page can be
 * fetched.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import android.widget.Toast
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPostRoot
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.FacebookPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.InstagramPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.LinkedinPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.MastodonPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.PinterestPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TikTokPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.interactors.publishedposts.PublishedPostsInteractorImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsContract
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The interactor receives this presenter, and its results come back only through the function
 * references passed in each call below.
 */
class PublishedPostsPresenterImpl(var view : PublishedPostsContract): PublishedPostsPresenter {
	private var interact = PublishedPostsInteractorImpl(this)
	/**
	 * Backing list for the recycler view: posts of the network currently loaded, optionally
	 * followed by a SHIMMER footer item. Coroutines on the IO dispatcher change it in place.
	 */
	val publishedPostsList = ArrayList<ViewModel>()
	/**
	 * Paging cursor as sent to the interactor, already URL-encoded; null or the text "null" means
	 * there is no next page.
	 */
	var cursor: String? = null
	var isUGC: Boolean = false
	/**
	 * Set before each request and cleared by every callback, so repeated scroll or refresh events
	 * start only one request at a time.
	 */
	var isLoading = false
	
	
	companion object {
		const val TAG = "PublishedPostsPresenterImpl"
	}
	
	/**
	 * Stores the server's cursor URL-encoded, e.g. "a b/c" becomes "a+b%2Fc", and a null argument
	 * stores null. Encoding errors are printed and leave the previous cursor in place.
	 */
	fun updateCursor(cursor: Any? = null){
		try{
			MLog.e("CURSOR",cursor?.toString())
			this.cursor = cursor?.let { URLEncoder.encode(it.toString(), "UTF-8") }
		}catch (e:Exception){
			e.printStackTrace()
		}
	}
	
	fun isUGCPost(isUGC: Boolean){
		this.isUGC = isUGC
	}
	
	/**
	 * Starts a first-page load, ignored while another request is in flight; the result arrives in
	 * handlePostsOnLoadSuccess or handlePostsOnLoadFailure.
	 */
	override fun handlePosts(networkType: Int){
		if(!isLoading){
			isLoading = true
			interact.handlePosts(::handlePostsOnLoadSuccess, ::handlePostsOnLoadFailure, networkType)
		}
	}
	
	/**
	 * Requests the next page with the current cursor and UGC flag; results arrive in the load-more
	 * callbacks.
	 */
	override fun rehandlePosts(networkType: Int){
		if(!isLoading){
			isLoading = true
			interact.rehandlePosts(cursor, isUGC, ::rehandlePostsOnLoadMoreSuccess, ::rehandlePostsOnLoadMoreFailure, networkType)
		}
	}
	

	/**
	 * Replaces the list with a fresh first page off the main thread, then refreshes the view on
	 * the UI thread.
	 */
	internal fun handlePostsOnLoadSuccess(list: ArrayList<ViewModel>, network: Int) {
		CoroutineScope(Dispatchers.IO)
				.launch {
					view.refreshing = false
					MLog.e((view.myContext as MainActivity).publishedPostFilterModel.networks.toString(),network.toString())
					// A response for a network other than the one now selected in MainActivity's
					// filter is dropped, so a late reply cannot overwrite the visible list.
					if ((view.myContext as MainActivity).publishedPostFilterModel.networks == network) {
						publishedPostsList.clear()
						if (list.isNotEmpty()) {
							publishedPostsList.addAll(list)
							// A footer shimmer is appended only when a usable cursor exists and
							// there is at least one post, e.g. 20 posts with cursor "abc" gives 21
							// items.
							if (cursor != null && cursor != "null" && publishedPostsList.isNotEmpty()) {
								publishedPostsList.add(ViewModel(ViewModel.SHIMMER))
							}
						}
						// updateDb keeps only entries that carry that network's post object, so
						// the shimmer footer is not stored.
						updateDb(network, publishedPostsList)
					}
				}.invokeOnCompletion {
					RunOnUiThread(view.myContext).safely {
						view.updatePublishedPostsRecyclerView(publishedPostsList)
						isLoading = false
					}
				}
	}

	/**
	 * On a failed first load, falls back to the stored posts of that network and shows an
	 * illustration only when nothing is cached.
	 */
	internal fun handlePostsOnLoadFailure(error: String, result: Int, network: Int) {
		view.refreshing = false
		var list= loadCachedData(network)
		if(list.isEmpty()) {
			publishedPostsList.clear()
			// Maps the result code to an illustration; any code other than NO_INTERNET and
			// CHANNEL_RECONNECT shows GENERAL_ERROR.
			when (result) {
				NetworkConstants.NO_INTERNET -> {
					view.showIllustration(Illustrations(view.myContext).NO_INTERNET)
				}
				NetworkConstants.CHANNEL_RECONNECT -> {
					view.showIllustration(Illustrations(view.myContext).CHANNEL_RECONNECT)
				}
				NetworkConstants.GENERAL_ERROR -> {
					view.showIllustration(Illustrations(view.myContext).GENERAL_ERROR)
				}
				else -> {
					view.showIllustration(Illustrations(view.myContext).GENERAL_ERROR)
				}
			}
		}else{
			// Cached posts go through the normal success path, so they are filtered, get a footer
			// if a cursor is set, and are written back to the store.
			handlePostsOnLoadSuccess(list,network)
		}
		// Cleared here right away, and handlePostsOnLoadSuccess clears it again when its coroutine
		// completes.
		isLoading = false
	 	MLog.e(PublishedPostsPresenterImpl.TAG, "network - $network Error: $error")
	}

	/**
	 * Appends a further page to the list, moves the shimmer footer to the new end or drops it,
	 * saves the list and updates the view.
	 */
	internal fun rehandlePostsOnLoadMoreSuccess(list: ArrayList<ViewModel>, network: Int) {
		CoroutineScope(Dispatchers.IO)
				.launch{
					if ((view.myContext as MainActivity).publishedPostFilterModel.networks == network) {
						// Taking the old footer out first keeps any shimmer only at the very end
						// after the new posts are appended.
						removeShimmers()
						if (list.isNotEmpty()){
							publishedPostsList.addAll(list)
						}
						// With no usable cursor left the footer is removed for good, which ends
						// further load-more requests from the footer.
						if (cursor != null && cursor != "null" && publishedPostsList.isNotEmpty()){
							publishedPostsList.add(ViewModel(ViewModel.SHIMMER))
						} else {
							removeShimmers()
						}

						updateDb(network,publishedPostsList)
						// Called from the IO coroutine, not through RunOnUiThread as in
						// handlePostsOnLoadSuccess.
						view.updatePublishedPostsRecyclerView(publishedPostsList)
					}
					// Cleared even when the response belongs to another network, so paging is
					// never left blocked.
					isLoading = false
				}
	}

	/**
	 * Turns the trailing shimmer into footer type 1 and redraws only that row. The list is kept,
	 * and a later rehandlePosts can retry with the same cursor.
	 */
	internal fun rehandlePostsOnLoadMoreFailure(error: String, network: Int) {
		try {
			// On an empty list the index is -1, and the resulting exception is caught and printed.
			if (publishedPostsList[publishedPostsList.size - 1].type == ViewModel.SHIMMER) {
				publishedPostsList[publishedPostsList.size - 1].footerType = 1
				view.notifyItemChanged(publishedPostsList.size - 1)
			}
		}catch (e: Exception){
			e.printStackTrace()
		}
		MLog.e(PublishedPostsPresenterImpl.TAG, "network - $network Method: $error")
		isLoading = false
		view.updateRefreshStatus(false)
	}

	/**
	 * Removes every SHIMMER entry through the iterator, which is how an element can be removed
	 * from an ArrayList while it is being looped over.
	 */
	private fun removeShimmers() {
		val iterator = publishedPostsList.iterator()
		while (iterator.hasNext()) {
			if (iterator.next().type == ViewModel.SHIMMER){
				iterator.remove()
			}
		}
	}
	
	/**
	 * Shows the delete progress UI before asking the interactor; deletePostSuccess or
	 * deletePostFailure hides it.
	 */
	override fun deletePost(postId: String, network: String){
		view.showDeletePostLoading()
		interact.deletePost(postId, network, ::deletePostSuccess, ::deletePostFailure)
	}

	/**
	 * Removes the deleted post from the list by comparing its id with the post object that matches
	 * the item's type, then saves the list and refreshes the view.
	 */
	internal fun deletePostSuccess(postId: String) {
		view.hideDeletePostLoading()
		CoroutineScope(Dispatchers.IO)
				.launch {
					var position = 0
					val publishedPostsListCopy = ArrayList<ViewModel>()
					// The loop walks a snapshot so that removeAt on the real list does not break
					// the iteration.
					publishedPostsListCopy.addAll(publishedPostsList)
					for (model: ViewModel in publishedPostsListCopy) {
						// Position is counted from 1, so position - 1 is the item's index in the
						// snapshot.
						position++
						if (model.type == ViewModel.FACEBOOK) {
							if (model.data?.facebookPost?.id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						} else if (model.type == ViewModel.TWITTER) {
							if (model.data?.twitterPost?.id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						} else if (model.type == ViewModel.LINKEDIN) {
							if (model.data?.linkedinPost?.post_id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						} else if (model.type == ViewModel.INSTAGRAM) {
							if (model.data?.instagramPost?.id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						} else if (model.type == ViewModel.GMB) {
							if (model.data?.gmbPost?.id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						} else if (model.type == ViewModel.PINTEREST) {
							if (model.data?.pinterestPost?.id == postId) {
								publishedPostsList.removeAt(position - 1)
								// Only a Pinterest deletion also notifies the view through
								// updatePinCount.
								view.updatePinCount(null,true)
							}
						} else if (model.type == ViewModel.MASTODON) {
							if (model.data?.mastodonPost?.id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						} else if (model.type == ViewModel.BLUESKY) {
							if (model.data?.blueskyPost?.post_id == postId) {
								publishedPostsList.removeAt(position - 1)
							}
						}
					}
					// Saves under the network selected in the filter, which is also the network
					// the list was loaded for, since other-network responses are dropped above.
					updateDb((view.myContext as MainActivity).publishedPostFilterModel.networks, publishedPostsList)
					view.updatePublishedPostsRecyclerView(publishedPostsList)
					view.updateRefreshStatus(false)
					isLoading=false
				}
	}

	// Builds the post list of the given network from the locally cached posts
	private fun loadCachedData(network: Int): ArrayList<ViewModel> {
		// Starts empty, so a network with no branch here, or a cache that is missing or
		// unreadable, returns an empty list and the caller shows an illustration.
		var list = ArrayList<ViewModel>()
		if (network == NetworkObject.FACEBOOK_PAGE) {
			var facebookPost: FacebookPost? = null
			try{
				// Any read or parse error is swallowed and leaves the object null, which yields no
				// posts.
				facebookPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData( SNPostType.PUBLISHED_POSTS.toString(),"facebook"), FacebookPost::class.java)}catch (e:Exception){}
			list = ArrayList<ViewModel>()
			facebookPost?.let {
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						// Sets the display type from the Facebook type: link and status map
						// directly, photo is MEDIA, and a video is LINK when its status_type is
						// shared_story and MEDIA otherwise. Other types keep their POST_TYPE.
						if (i.type == "link") {
							i.POST_TYPE = "LINK"
						} else if (i.type == "status") {
							i.POST_TYPE = "STATUS"
						} else if (i.type == "photo") {
							i.POST_TYPE = "MEDIA"
						} else if (i.type == "video") {
							if (i.status_type == "shared_story") {
								i.POST_TYPE = "LINK"
							} else {
								i.POST_TYPE = "MEDIA"
							}
						}
						list.add(ViewModel(ViewModel.FACEBOOK, PostModel(NetworkObject.FACEBOOK_PAGE, i)))
					}
				}
			}
		} else if (network == NetworkObject.TWITTER_USER) {
			var twitterPost: TwitterPost? = null
			try{
				twitterPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"twitter"), TwitterPost::class.java)}catch (e:Exception){}
			list = ArrayList()
			twitterPost?.let {
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						// A tweet with any media is MEDIA, all others are STATUS.
						if (!i.media.isEmpty()) {
							i.POST_TYPE = "MEDIA"
							list.add(ViewModel(ViewModel.TWITTER, PostModel(NetworkObject.TWITTER_USER, twitterPost = i)))
						} else {
							i.POST_TYPE = "STATUS"
							list.add(ViewModel(ViewModel.TWITTER, PostModel(NetworkObject.TWITTER_USER, twitterPost = i)))
						}
					}
				}
			}
		} else if (network == NetworkObject.LINKEDIN_PAGE) {
			var linkedinPost: LinkedinPost? = null
			try{
				linkedinPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"linkedin"), LinkedinPost::class.java)}catch (e:Exception){}
			linkedinPost?.let {
				list = ArrayList<ViewModel>()
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						// STATUS only when there is no media, link title or link description.
						// Media wins over a link, and a post with only a link description matches
						// no branch and is left out of the list.
						if (i.media.isEmpty() && !(i.link_title.isNotEmpty()) && !(i.link_description.isNotEmpty())) {
							i.POST_TYPE = "STATUS"
							list.add(ViewModel(ViewModel.LINKEDIN, PostModel(NetworkObject.LINKEDIN_PAGE, linkedinPost = i)))
						} else {
							if (!i.media.isEmpty()) {
								i.POST_TYPE = "MEDIA"
								list.add(ViewModel(ViewModel.LINKEDIN, PostModel(NetworkObject.LINKEDIN_PAGE, linkedinPost = i)))
							} else if (i.link_title.isNotEmpty()) {
								i.POST_TYPE = "LINK"
								list.add(ViewModel(ViewModel.LINKEDIN, PostModel(NetworkObject.LINKEDIN_PAGE, linkedinPost = i)))
							}
						}
					}
				}
			}
		} else if (network == NetworkObject.LINKEDIN_USER) {
			var linkedinPost: LinkedinPost? = null
			try{
				linkedinPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"linkedinprofile"), LinkedinPost::class.java)}catch (e:Exception){}
			linkedinPost?.let {
				list = ArrayList<ViewModel>()
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						if (i.media.isEmpty() && !(i.link_title.isNotEmpty()) && !(i.link_description.isNotEmpty())) {
							i.POST_TYPE = "STATUS"
							list.add(ViewModel(ViewModel.LINKEDIN, PostModel(3, linkedinPost = i)))
						} else {
							if (!i.media.isEmpty()) {
								i.POST_TYPE = "MEDIA"
								list.add(ViewModel(ViewModel.LINKEDIN, PostModel(3, linkedinPost = i)))
							} else if (i.link_title.isNotEmpty()) {
								i.POST_TYPE = "LINK"
								list.add(ViewModel(ViewModel.LINKEDIN, PostModel(3, linkedinPost = i)))
							}
						}
					}
				}
			}
		} else if (network == NetworkObject.INSTAGRAM_USER) {
			var instagramPost: InstagramPost? = null
			try{
				instagramPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"instagram"), InstagramPost::class.java)}catch (e:Exception){}
			list = ArrayList<ViewModel>()
			instagramPost?.let {
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						i.POST_TYPE = "MEDIA"
						list.add(ViewModel(ViewModel.INSTAGRAM, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = i)))
					}
				}
			}
		} else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
			var gmbPost: GmbPost? = null
			try{
				// GMB posts are added as stored, with no POST_TYPE assigned.
				gmbPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"googlemybusiness"), GmbPost::class.java)}catch (e:Exception){}
			gmbPost?.let {
				list = ArrayList<ViewModel>()
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						list.add(ViewModel(ViewModel.GMB, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, gmbPost = i)))
					}
				}
			}
		} else if (network == NetworkObject.FACEBOOK_GROUP) {
			var facebookPost: FacebookPost? = null
			try{
				facebookPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"facebookgroup"), FacebookPost::class.java)}catch (e:Exception){}
			list = ArrayList<ViewModel>()
			facebookPost?.let {
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						if (i.type == "link") {
							i.POST_TYPE = "LINK"
						} else if (i.type == "status") {
							i.POST_TYPE = "STATUS"
						} else if (i.type == "photo") {
							i.POST_TYPE = "MEDIA"
						} else if (i.type == "video") {
							if (i.status_type == "shared_story") {
								i.POST_TYPE = "LINK"
							} else {
								i.POST_TYPE = "MEDIA"
							}
						}
						list.add(ViewModel(ViewModel.FACEBOOK_GROUP, PostModel(NetworkObject.FACEBOOK_GROUP, i)))
					}
				}
			}
		} else if (network == NetworkObject.TIKTOK) {
			var tikTokPost: TikTokPost? = null
			try{
				tikTokPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"tiktok"), TikTokPost::class.java)}catch (e:Exception){}
			// TikTok keeps its entries in videos, not posts, and each one is shown as MEDIA.
			tikTokPost?.let {
				list = ArrayList<ViewModel>()
				if (!it.videos.isEmpty()) {
					for (i in it.videos) {
						i.POST_TYPE = "MEDIA"
						list.add(ViewModel(ViewModel.TIKTOK, PostModel(NetworkObject.TIKTOK, tikTokPost = i)))
					}
				}
			}
		} else if (network == NetworkObject.PINTEREST_USER) {
			var pinterestPost: PinterestPost? = null
			try{
				pinterestPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"pinterest"), PinterestPost::class.java)}catch (e:Exception){}
			list = ArrayList<ViewModel>()
			pinterestPost?.let {
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						i.POST_TYPE = "MEDIA"
						list.add(ViewModel(ViewModel.PINTEREST, PostModel(1, pinterestPost = i)))
					}
				}
			}
		} else if (network == NetworkObject.MASTODON) {
			var mastodonPost: MastodonPost? = null
			try{
				mastodonPost = Gson().fromJson(SNDbManipulation(view.myContext).getSNData(SNPostType.PUBLISHED_POSTS.toString(),"mastodon"), MastodonPost::class.java)}catch (e:Exception){}
			// A Mastodon post with attached media is MEDIA, all others are STATUS.
			mastodonPost?.let {
				list = ArrayList<ViewModel>()
				if (!it.posts.isEmpty()) {
					for (i in it.posts) {
						if (!i.media.isEmpty()) {
							i.POST_TYPE = "MEDIA"
						} else {
							i.POST_TYPE = "STATUS"
						}
						list.add(ViewModel(ViewModel.MASTODON, PostModel(NetworkObject.MASTODON, mastodonPost = i)))
					}
				}
			}
		}
		// May be empty but is never null, which handlePostsOnLoadFailure relies on with isEmpty.
		return list
	}

	/**
	 * Hides the loader, shows a long toast on the UI thread, then finds the post's row and redraws
	 * it so the item reflects that it is still there.
	 */
	internal fun deletePostFailure(error: String, postId: String) {
		view.hideDeletePostLoading()
		MLog.e(PublishedPostsPresenterImpl.TAG, error)
		RunOnUiThread(view.myContext).safely {
			Toast.makeText(view.myContext, view.myContext.resources.getString(R.string.label_post_cannot_be_deleted), Toast.LENGTH_LONG).show()
		}
		// Only looks up the index, so the list itself is left unchanged.
		CoroutineScope(Dispatchers.IO)
				.launch {
					var position = 0
					var itemPosition = -1
					val publishedPostsListCopy = ArrayList<ViewModel>()
					publishedPostsListCopy.addAll(publishedPostsList)
					// If several entries match the id, the last match's index is used.
					for (model: ViewModel in publishedPostsListCopy) {
						position++
						if (model.type == ViewModel.FACEBOOK) {
							if (model.data?.facebookPost?.id == postId) {
								itemPosition = position - 1
							}
						} else if (model.type == ViewModel.TWITTER) {
							if (model.data?.twitterPost?.id == postId) {
								itemPosition = position - 1
							}
						} else if (model.type == ViewModel.LINKEDIN) {
							if (model.data?.linkedinPost?.post_id == postId) {
								itemPosition = position - 1
							}
						} else if (model.type == ViewModel.INSTAGRAM) {
							if (model.data?.instagramPost?.id == postId) {
								itemPosition = position - 1
							}
						} else if (model.type == ViewModel.PINTEREST) {
							if (model.data?.pinterestPost?.id == postId) {
								itemPosition = position - 1
							}
						} else if (model.type == ViewModel.MASTODON) {
							if (model.data?.mastodonPost?.id == postId) {
								itemPosition = position - 1
							}
						} else if (model.type == ViewModel.BLUESKY) {
							if (model.data?.blueskyPost?.post_id == postId) {
								itemPosition = position - 1
							}
						}
					}
					// -1 means the post is no longer in the list, so nothing is redrawn.
					if (itemPosition != -1) {
						view.notifyItemChanged(itemPosition)
					}
				}
	}
	
	/**
	 * Replaces an edited post in place, saves the list and redraws that row. The lookup uses
	 * indexOf, so it relies on ViewModel's equality and does nothing when no equal item is found.
	 */
	fun updatePost(post: ViewModel) {
		CoroutineScope(Dispatchers.IO)
				.launch {
					val position = publishedPostsList.indexOf(post)
					if (position != -1) {
						publishedPostsList[position] = post
						updateDb((view.myContext as MainActivity).publishedPostFilterModel.networks, publishedPostsList)
						view.notifyItemChanged(position)
					}
				}
	}
	
	/**
	 * Rebuilds the network's container object from the list and stores it as JSON under
	 * PUBLISHED_POSTS with the network's key. These are the same keys loadCachedData reads.
	 */
	private fun updateDb(network: Int, publishedPostsList: ArrayList<ViewModel>) {
		if (network == NetworkObject.FACEBOOK_PAGE) {
			val facebookPost = FacebookPost()
			facebookPost.posts.clear()
			for (model in publishedPostsList){
				// Entries without this network's post object, such as the SHIMMER footer, add
				// nothing, so only real posts are saved.
				model?.data?.facebookPost?.let { facebookPost.posts.add(it) }
			}
			// Writes the whole list each time; it does not merge with the stored data.
			SNDbManipulation(view.myContext).insertSNData( SNData( SNPostType.PUBLISHED_POSTS.toString(), "facebook", Gson().toJson(facebookPost)))
		} else if (network == NetworkObject.TWITTER_USER) {
			val twitterPost = TwitterPost()
			twitterPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.twitterPost?.let { twitterPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "twitter", Gson().toJson(twitterPost)))
		} else if (network == NetworkObject.LINKEDIN_PAGE) {
			val linkedinPost = LinkedinPost()
			linkedinPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.linkedinPost?.let { linkedinPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "linkedin", Gson().toJson(linkedinPost)))
		} else if (network == NetworkObject.LINKEDIN_USER) {
			val linkedinPost = LinkedinPost()
			linkedinPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.linkedinPost?.let { linkedinPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData( SNData( SNPostType.PUBLISHED_POSTS.toString(), "linkedinprofile", Gson().toJson(linkedinPost)))
		} else if (network == NetworkObject.INSTAGRAM_USER) {
			val instagramPost = InstagramPost()
			instagramPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.instagramPost?.let { instagramPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "instagram", Gson().toJson(instagramPost)))
		} else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
			val gmbPost = GmbPost()
			gmbPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.gmbPost?.let { gmbPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "googlemybusiness", Gson().toJson(gmbPost)))
		} else if (network == NetworkObject.FACEBOOK_GROUP) {
			val facebookPost = FacebookPost()
			facebookPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.facebookPost?.let { facebookPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "facebookgroup", Gson().toJson(facebookPost)))
		} else if (network == NetworkObject.TIKTOK) {
			val tikTokPost = TikTokPost()
			tikTokPost.videos.clear()
			for (model in publishedPostsList){
				model?.data?.tikTokPost?.let { tikTokPost.videos.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "tiktok", Gson().toJson(tikTokPost)))
		} else if (network == NetworkObject.PINTEREST_USER) {
			val pinterestPost = PinterestPost()
			pinterestPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.pinterestPost?.let { pinterestPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "pinterest", Gson().toJson(pinterestPost)))
		} else if (network == NetworkObject.MASTODON) {
			val mastodonPost = MastodonPost()
			mastodonPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.mastodonPost?.let { mastodonPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "mastodon", Gson().toJson(mastodonPost)))
		} else if (network == NetworkObject.BLUESKY) {
			// Bluesky posts are saved under "bluesky" in a BlueskyPostRoot, whose posts field
			// holds them as the other containers do.
			val blueskyPost = BlueskyPostRoot()
			blueskyPost.posts.clear()
			for (model in publishedPostsList){
				model?.data?.blueskyPost?.let { blueskyPost.posts.add(it) }
			}
			SNDbManipulation(view.myContext).insertSNData(SNData( SNPostType.PUBLISHED_POSTS.toString(), "bluesky", Gson().toJson(blueskyPost)))
		}
	}
}
