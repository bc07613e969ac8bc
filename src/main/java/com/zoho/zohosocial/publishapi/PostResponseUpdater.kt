/*
 * Turns the publish responses gathered on the interactor into UI feedback, then deletes the post
 * the compose screen was opened from. Any response with status "false" sets the interactor's flag
 * to 1, which picks the failure path: the full response list is shown. Otherwise a post or story
 * success message is shown. A multi-channel publish waits until every selected channel has
 * reported before it shows either result. Single-channel publishing shows the result at once. The
 * work shared with other interactor code lives in postResponseList, processedNetwork, flag and
 * deleteDraft on the interactor.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.presenter.ComposePresenter
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenter
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.posts.instagramrepost.presenter.InstagramRepostPresenter

/**
 * Runs on each call over the whole current postResponseList, so entries seen on earlier calls are
 * read again.
 */
suspend fun updatePostResponses(isMultiPostReq: Boolean, interactor: PostPublishInteractorImpl) {
	if (isMultiPostReq) {
		// Keeps the last network seen, which is used only in the log lines below.
		var network = ""
		for (responseList in interactor.postResponseList) {
			network = responseList.network
			// The flag is only ever set here, never cleared, so one failed response makes the
			// whole publish report as failed.
			if (responseList.status == "false") {
				interactor.flag = 1
			}

			// Keeps processedNetwork free of duplicates, so its size counts distinct channels that
			// have responded.
			if (!interactor.processedNetwork.contains(network)) {
				interactor.processedNetwork.add(network)
			}
		}

		val presenter = interactor.presenter
		if (presenter is MainActivityPresenter) {
			// Progress is derived from how many distinct channels have answered so far.
			val postProgressStatus = interactor.getPostProgress(interactor.processedNetwork.size)
			presenter.updatePostStatusProgressBar(
				postProgressStatus, interactor.context.resources.getString(
					R.string.post_inprogress_status,
					if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"
				), "", PostStatus.postInProgress
			)
		}
		// Example: with 3 selected channels, after responses from two networks the size is 2, so
		// only the progress bar moves. A later call that adds the third network reaches 3 and
		// shows the result.
		if (interactor.compose.selectedChannelMap.size == interactor.processedNetwork.size) {
			if (interactor.flag == 1) {
				MLog.e("responseNetworkfail", "$network ${interactor.presenter}")
				if (presenter is MainActivityPresenter) {
					presenter.closeAllBottomSheets()
					// ArrayList(...) hands the presenter a copy, so later clearing of the shared
					// list does not empty what is displayed.
					presenter.showPostResponse(
						ArrayList(interactor.postResponseList),
						interactor.compose
					)
					presenter.showComposeFab()
				} else if (presenter is ComposePresenter) {
					presenter.openPostResponseDialog(interactor.postResponseList)
				} else if (presenter is ComposeStoryPresenter) {
					presenter.openPostResponseDialog(interactor.postResponseList)
				} else if (presenter is InstagramRepostPresenter) {
					presenter.openPostResponseDialog(interactor.postResponseList)
				}
			} else {
				MLog.e("responseNetwork", "$network ${interactor.presenter}")
				if (presenter is MainActivityPresenter) {
					presenter.closeAllBottomSheets()
					presenter.openPostSuccessBottomBehavior(
						interactor.context.resources.getString(
							R.string.main_publish_success,
							if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
						)
					)
					presenter.showComposeFab()
				} else if (presenter is ComposePresenter) {
					presenter.openPostStatusDialog(
						interactor.context.resources.getString(
							R.string.main_publish_success,
							if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
						)
					)
				} else if (presenter is ComposeStoryPresenter) {
					presenter.openPostStatusDialog(
						interactor.context.resources.getString(
							R.string.main_publish_success,
							if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
						)
					)
				} else if (presenter is InstagramRepostPresenter) {
					presenter.openPostStatusDialog(
						interactor.context.resources.getString(
							R.string.main_publish_success,
							if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
						)
					)
				}
			}
			// Notification is sent only once the whole multi-channel result has been shown.
			NotifyDataUpdate.updateAll(interactor.context)
		}
	} else {
		val presenter = interactor.presenter
		if (presenter is MainActivityPresenter) {
			// A single request has nothing left to wait for, so progress jumps straight to 100.
			presenter.updatePostStatusProgressBar(
				100f,
				interactor.context.resources.getString(
					R.string.post_inprogress_status,
					if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"
				),
				"",
				PostStatus.postInProgress
			)
		}
		for (responseList in interactor.postResponseList) {
			if (responseList.status == "false") {
				interactor.flag = 1
			}
		}
		// The flag may already be 1 from an earlier call, because it is not reset in this
		// function.
		if (interactor.flag == 1) {
			if (presenter is MainActivityPresenter) {
				presenter.closeAllBottomSheets()
				presenter.showPostResponse(
					ArrayList(interactor.postResponseList),
					interactor.compose
				)
				presenter.showComposeFab()
			} else if (presenter is ComposePresenter) {
				presenter.openPostResponseDialog(interactor.postResponseList)
			} else if (presenter is ComposeStoryPresenter) {
				presenter.openPostResponseDialog(interactor.postResponseList)
			} else if (presenter is InstagramRepostPresenter) {
				presenter.openPostResponseDialog(interactor.postResponseList)
			}
		} else {
			if (presenter is MainActivityPresenter) {
				presenter.closeAllBottomSheets()
				presenter.showComposeFab()
				presenter.openPostSuccessBottomBehavior(
					interactor.context.resources.getString(
						R.string.main_publish_success,
						if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
					)
				)
			} else if (presenter is ComposePresenter) {
				presenter.openPostStatusDialog(
					interactor.context.resources.getString(
						R.string.main_publish_success,
						if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
					)
				)
			} else if (presenter is ComposeStoryPresenter) {
				presenter.openPostStatusDialog(
					interactor.context.resources.getString(
						R.string.main_publish_success,
						if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
					)
				)
			} else if (presenter is InstagramRepostPresenter) {
				presenter.openPostStatusDialog(
					interactor.context.resources.getString(
						R.string.main_publish_success,
						if (interactor.compose.networkPostType != NetworkPostType.STORY) "post" else "story"
					)
				)
			}
		}

		NotifyDataUpdate.updateAll(interactor.context)
	}

	// Deletion of the source post runs after feedback in both branches, including partial
	// multi-channel calls, but only while deleteDraft is still true.
	val acquiredPost = interactor.compose.acquiredPost
	if (interactor.deleteDraft && acquiredPost != null && acquiredPost.isOnline) {
		// Cleared first, so later calls for remaining channels do not remove the same post again.
		interactor.deleteDraft = false
		// Old post type "6" is checked before POST_TYPE, so such a post takes the removeDraft path
		// whatever its POST_TYPE is. Other types are matched against the schedule, approval and
		// unpublished kinds. Any other kind leaves the post in place.
		if (interactor.compose.oldPostType == "6") {
			interactor.removeDraft(
				interactor.compose.postId,
				interactor.compose.messageId,
				interactor.compose.oldPostType,
				interactor.getNetworksFromAcquiredPost(interactor.compose.acquiredPost)
			)
		} else if (interactor.compose.acquiredPost?.POST_TYPE == SocialPostTypes.SCHEDULE) {
			interactor.removeScheduledPost(
				interactor.compose.postId,
				interactor.compose.messageId,
				interactor.compose.oldPostType,
				interactor.getNetworksFromAcquiredPost(interactor.compose.acquiredPost)
			)
		} else if (interactor.compose.acquiredPost?.POST_TYPE == SocialPostTypes.APPROVALS) {
			interactor.removeApprovalPost(
				interactor.compose.postId,
				interactor.compose.messageId,
				interactor.compose.oldPostType,
				interactor.getNetworksFromAcquiredPost(interactor.compose.acquiredPost)
			)
		} else if (interactor.compose.acquiredPost?.POST_TYPE == SocialPostTypes.UNPUBLISHED) {
			interactor.removeFailedPost(
				interactor.compose.postId,
				interactor.compose.messageId,
				interactor.compose.oldPostType,
				interactor.getNetworksFromAcquiredPost(interactor.compose.acquiredPost)
			)
		}
	} else if (interactor.deleteDraft && acquiredPost != null && !acquiredPost.isOnline) {
		interactor.deleteDraft = false
		// The !! cannot fail here, because acquiredPost was checked for null in the condition
		// above.
		OfflineDbManipulation(interactor.context, PostPublishInteractorImplDoPostOnResponseDraftListener()).deleteDraft(
			interactor.compose.acquiredPost!!.postid
		)
	}
}
