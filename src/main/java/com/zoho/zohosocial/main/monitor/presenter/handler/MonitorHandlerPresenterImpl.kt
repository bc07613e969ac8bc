/*
 * Loads, pages, caches and patches the list of posts for one monitor column, and reports changes
 * to a MonitorHandlerContract view. Load and reload calls set isLoading and pass success and
 * failure callbacks to the interactor. The success callbacks run on Dispatchers.IO: they replace
 * or append publishedPostsList, decide from cursor whether to end the list with one SHIMMER
 * footer, push the list to the contract, and then store it as JSON through SNDbManipulation. The
 * failure callbacks either show an illustration or switch the footer's footerType. cursor,
 * cursorV2, isLoading and publishedPostsList are shared by every path, including updatePost and
 * checkOldAndNewPosts.
 */
package com.zoho.zohosocial.main.monitor.presenter.handler

import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.monitor.model.interactors.handler.MonitorHandlerInteractorImpl
import com.zoho.zohosocial.main.monitor.view.handler.MonitorHandlerContract
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [MonitorHandlerPresenterImpl] is[MonitorHandlerPresenter] implementation class
 */
class MonitorHandlerPresenterImpl(var contract: MonitorHandlerContract) : MonitorHandlerPresenter {

    val TAG = "MonitorHandlerPresenterImpl"
    /**
     * Page token passed to reloadMonitorColumn. When it is non-null as a success callback runs, a
     * SHIMMER footer is appended to the list; null means no footer.
     */
    var cursor: String? = null
    /**
     * Page token used only by reloadMonitorColumnV2, where null is sent as "". The footer decision
     * in the success callbacks still reads cursor, not this field.
     */
    var cursorV2: String? = null
    /**
     * Set to true before each interactor request and cleared by the callbacks; the reload methods
     * start no request while it is true, so paging requests do not overlap.
     */
    var isLoading = false

    /**
     * The interactor is built with this presenter, so both objects exist for the presenter's whole
     * life.
     */
    val interactor: MonitorHandlerInteractorImpl =
        MonitorHandlerInteractorImpl(this)
    /**
     * Single list shared by load, reload, caching and updatePost. It may end with one SHIMMER item
     * used as a footer.
     */
    val publishedPostsList: ArrayList<ViewModel> =
        ArrayList<ViewModel>()


    /**
     * Counts the posts of [list] that are not yet in the shown list and updates the new post bubble
     */
    fun checkOldAndNewPosts(
        list: ArrayList<ViewModel>,
        networkType: Int,
        cardsModel: MonitorCardsModel
    ) {
        // Counts only for the selected column and only when both the old and the incoming lists
        // are non-empty; otherwise the bubble is left unchanged.
        if (cardsModel.id == contract.selectedColumn?.id) {
            if (publishedPostsList.size != 0 && list.size != 0) {
                var newPostCount = 0
                // An incoming post counts as new when no old post has an equal id, so old [A, B]
                // and new [C, A] give 1. Ids are compared with ==, so two null ids match each
                // other. For a networkType outside these five, nothing matches and every incoming
                // post is counted.
                for (postNew in list) {
                    var newPostAdd = false
                    for (postOld in publishedPostsList) {
                        if (networkType == NetworkObject.FACEBOOK_PAGE) {
                            val postIdNew = postNew.data?.facebookPost?.id
                            val postIdOld = postOld.data?.facebookPost?.id
                            if (postIdNew == postIdOld) {
                                newPostAdd = true
                            }
                        } else if (networkType == NetworkObject.TWITTER_USER) {
                            val postIdNew = postNew.data?.twitterPost?.id
                            val postIdOld = postOld.data?.twitterPost?.id
                            if (postIdNew == postIdOld) {
                                newPostAdd = true
                            }
                        } else if (networkType == NetworkObject.LINKEDIN_PAGE) {
                            val postIdNew = postNew.data?.linkedinPost?.post_id
                            val postIdOld = postOld.data?.linkedinPost?.post_id
                            if (postIdNew == postIdOld) {
                                newPostAdd = true
                            }
                        } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                            val postIdNew = postNew.data?.instagramPost?.id
                            val postIdOld = postOld.data?.instagramPost?.id
                            if (postIdNew == postIdOld) {
                                newPostAdd = true
                            }
                        } else if (networkType == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                            // Google My Business posts are identified by name instead of id.
                            val postIdNew = postNew.data?.gmbPost?.name
                            val postIdOld = postOld.data?.gmbPost?.name
                            if (postIdNew == postIdOld) {
                                newPostAdd = true
                            }
                        }
                    }
                    if (!newPostAdd) {
                        newPostCount += 1
                    }
                }
                // Called with the count even when it is 0.
                contract.updateNewPostBubble(newPostCount)
            }
        }
    }

    private fun removeShimmers() {
        // Removes every SHIMMER item, not just the last one.
        publishedPostsList.removeAll { it.type == ViewModel.SHIMMER }
    }

    /**
     * Calling interactor to load the cards for selected column object
     */
    override fun loadMonitorColumn(
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        loadCachedData: Boolean
    ) {
        isLoading = true
        // loadCachedData is forwarded as given. Both load variants share the same success and
        // failure callbacks.
        interactor.loadMonitorColumn(
            selectedMonitorColumn,
            userId,
            this::loadColumnSuccess,
            this::loadColumnFailure,
            loadCachedData
        )
    }

    override fun loadMonitorColumnV2(selectedMonitorColumn: MonitorCardsModel, userId: String) {
        isLoading = true
        interactor.loadMonitorColumnV2(
            selectedMonitorColumn,
            userId,
            this::loadColumnSuccess,
            this::loadColumnFailure
        )
    }

    /**
     * Method to load the data over here
     */
    private fun loadColumnSuccess(
        list: ArrayList<ViewModel>,
        networkType: Int,
        column: MonitorCardsModel
    ) {
        // List changes and contract calls here run on an IO dispatcher thread, not the caller's
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            // A result for a column that is no longer selected is dropped and leaves the list
            // untouched.
            if (contract.selectedColumn?.id == column.id) {
                // A full load replaces the whole list rather than appending to it.
                publishedPostsList.clear()
                publishedPostsList.addAll(list)
                // Shimmers are cleared before the footer is added, so at most one footer is left
                // at the end.
                removeShimmers()
                if (cursor != null)
                    publishedPostsList.add(ViewModel(ViewModel.SHIMMER))
                else
                    removeShimmers()
                // The size counts the footer. For example, 2 posts plus a footer gives 3, so the
                // footer is removed; 3 posts plus a footer gives 4, so the footer stays.
                if (publishedPostsList.isNotEmpty() && publishedPostsList.size in 1..3) {
                    removeShimmers()
                }
                contract.updatePostsRecyclerView(publishedPostsList)
                isLoading = false
                // The cache coroutine reads publishedPostsList when it runs, which may be after
                // isLoading is cleared.
                updateCacheData(networkType)
                // Only a full load scrolls to the top; reloadColumnSuccess does not.
                contract.scrollToTop()

            }
        }
    }

    /**
     * Method to show the error illustrations over here
     */
    private fun loadColumnFailure(
        error: String,
        errorMessageType: Int,
        networkType: Int
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // An illustration is shown only when no posts are listed. Otherwise the current posts
            // stay, and only the refresh status and isLoading are reset.
            if (publishedPostsList.isEmpty()) {
                val illustration = when (errorMessageType) {
                    NetworkConstants.NO_INTERNET -> {
                        Illustrations(contract.myContext).NO_INTERNET
                    }
                    NetworkConstants.GENERAL_ERROR -> {
                        Illustrations(contract.myContext).GENERAL_ERROR
                    }
                    NetworkConstants.THROTTLE_LIMIT -> {
                        Illustrations(contract.myContext).THROTTLE_LIMIT
                    }
                    NetworkConstants.UNAVAILABLE_FEATURE -> {
                        Illustrations(contract.myContext).UNAVAILABLE_FEATURE
                    }
                    // The reconnect text names the network through getNetworkDisplayName, with
                    // "channel" as its fallback argument. If myContext is null, orEmpty leaves the
                    // content as "".
                    NetworkConstants.CHANNEL_RECONNECT -> {
                        publishedPostsList.clear()
                        val illustration = Illustrations(contract.myContext).CHANNEL_RECONNECT
                        illustration.content = contract.myContext?.resources?.run {
                            getString(
                                R.string.illus_channel_reconnect_content,
                                SocialNetworkUtil.getNetworkDisplayName(networkType, "channel")
                            )
                        }.orEmpty()
                        illustration
                    }
                    else -> Illustrations(contract.myContext).GENERAL_ERROR
                }
                //Update UI
                contract.updatePostsRecyclerView(ArrayList())
                // The adapter is given an empty list first, so the illustration replaces any rows.
                contract.showIllustration(illustration)
            }
            //Update UI
            contract.updateRefreshStatus(false)
            isLoading = false
            // The error text is only logged; the view sees only the illustration chosen from
            // errorMessageType.
            MLog.e(TAG, "Method: $error")


        }
    }

    /**
     * Stores the list as JSON under the selected column's id, or "" when there is none, with post
     * type MONITOR. Each of the five known network types writes the same record; any other type
     * writes nothing.
     */
    private fun updateCacheData(networkType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The footer is removed from publishedPostsList itself, not from a copy, before
                // serializing, so the cached JSON holds no SHIMMER item.
                removeShimmers()
                if (networkType == NetworkObject.FACEBOOK_PAGE) {
                    SNDbManipulation(contract.myContext).insertSNData(
                        SNData(
                            postType = SNPostType.MONITOR.toString(),
                            id = contract.selectedColumn?.id ?: "",
                            postData = Gson().toJson(publishedPostsList)
                        )
                    )
                } else if (networkType == NetworkObject.TWITTER_USER) {
                    SNDbManipulation(contract.myContext).insertSNData(
                        SNData(
                            postType = SNPostType.MONITOR.toString(),
                            id = contract.selectedColumn?.id ?: "",
                            postData = Gson().toJson(publishedPostsList)
                        )
                    )
                } else if (networkType == NetworkObject.LINKEDIN_PAGE) {
                    SNDbManipulation(contract.myContext).insertSNData(
                        SNData(
                            postType = SNPostType.MONITOR.toString(),
                            id = contract.selectedColumn?.id ?: "",
                            postData = Gson().toJson(publishedPostsList)
                        )
                    )
                } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                    SNDbManipulation(contract.myContext).insertSNData(
                        SNData(
                            postType = SNPostType.MONITOR.toString(),
                            id = contract.selectedColumn?.id ?: "",
                            postData = Gson().toJson(publishedPostsList)
                        )
                    )
                } else if (networkType == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                    SNDbManipulation(contract.myContext).insertSNData(
                        SNData(
                            postType = SNPostType.MONITOR.toString(),
                            id = contract.selectedColumn?.id ?: "",
                            postData = Gson().toJson(publishedPostsList)
                        )
                    )
                }

            } catch (e: Exception) {
                // Database and serialization errors are printed and swallowed; the coroutine ends
                // without retrying.
                e.printStackTrace()
            }
        }
    }

    override fun reloadMonitorColumn(selectedMonitorColumn: MonitorCardsModel, userId: String) {
        try {
            // On an empty list the index is -1, and the exception is caught. The footer gets
            // footerType 0 here and 1 in reloadColumnFailure.
            if (publishedPostsList[publishedPostsList.size - 1].type == ViewModel.SHIMMER) {
                publishedPostsList[publishedPostsList.size - 1].footerType = 0
                contract.notifyItemChanged(publishedPostsList.size - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Paging starts only when no request is running and more than two items are listed, so a
        // column showing one or two items never requests another page.
        if (!isLoading && publishedPostsList.size > 2) {
            isLoading = true
            interactor.reloadMonitorColumn(
                cursor,
                selectedMonitorColumn,
                userId,
                this::reloadColumnSuccess,
                this::reloadColumnFailure
            )
        }
    }

    override fun reloadMonitorColumnV2(selectedMonitorColumn: MonitorCardsModel, userId: String) {
        try {
            if (publishedPostsList[publishedPostsList.size - 1].type == ViewModel.SHIMMER) {
                publishedPostsList[publishedPostsList.size - 1].footerType = 0
                contract.notifyItemChanged(publishedPostsList.size - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isLoading && publishedPostsList.size > 2) {
            isLoading = true
            interactor.reloadMonitorColumnV2(
                cursorV2 ?: "",
                selectedMonitorColumn,
                userId,
                this::reloadColumnSuccess,
                this::reloadColumnFailure
            )
        }
    }

    private fun reloadColumnSuccess(
        list: ArrayList<ViewModel>,
        networkType: Int,
        column: MonitorCardsModel
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            if (contract.selectedColumn?.id == column.id) {
                // Items are appended as received, with no check against posts already in the list.
                publishedPostsList.addAll(list)
                removeShimmers()
                if (cursor != null)
                    publishedPostsList.add(ViewModel(ViewModel.SHIMMER))
                else
                    removeShimmers()
                // Same footer rule as a full load: lists shorter than 4 items, counting the
                // footer, keep no footer.
                if (publishedPostsList.size < 4) {
                    removeShimmers()
                }
                contract.updatePostsRecyclerView(publishedPostsList)
                isLoading = false
                // Unlike a full load, a reload does not scroll to the top.
                updateCacheData(networkType)
            }
        }
    }

    /**
     * Method to show the error retry data on loading
     */
    private fun reloadColumnFailure(
        error: String,
        networkType: String
    ) {
        // The loaded posts are kept on a reload failure; only the footer is switched.
        CoroutineScope(Dispatchers.IO).launch {
            //Update UI
            contract.updateRefreshStatus(false)
            isLoading = false
            try {
                // The size check reads publishedPostsList, but the footer is read from the
                // contract's adapter list. If that list is empty, the index -1 throws and the
                // error is logged in the catch block.
                if (publishedPostsList.size > 2) {
                    val listFromAdapter = contract.listFromAdapter
                    if (listFromAdapter[listFromAdapter.size - 1].type == ViewModel.SHIMMER) {
                        listFromAdapter[listFromAdapter.size - 1].footerType = 1
                        contract.notifyItemChanged(listFromAdapter.size - 1)
                    }
                }
            } catch (e: Exception) {
                MLog.e(TAG, "reloadColumnFailure method, network - $networkType : $e")
            }
            MLog.e(TAG, "reloadColumnFailure method, network - $networkType : $error")

        }
    }

    /**
     * Setting cursor value to calling the reload method
     */
    fun updateCursor(cursorString: String?) {
        // Setting null tells the next success callback not to append a footer.
        cursor = cursorString
    }

    /**
     * Read only by reloadMonitorColumnV2.
     */
    fun updateCursorV2(cursorV2: String?) {
        this.cursorV2 = cursorV2
    }

    /**
     * Replaces the listed post that matches post in place, without notifying the contract. The
     * network is chosen by the first non-null field in this order: facebook, twitter, linkedin,
     * instagram, gmb, gmbMonitor, twReplies. If the matched field's id is null, items without that
     * field also compare equal.
     */
    fun updatePost(post: ViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            if (post.data?.facebookPost != null) {
                var index = -1
                // The last matching position wins. If nothing matches, index stays -1 and nothing is
                // replaced.
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.facebookPost?.id == post.data?.facebookPost?.id)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            } else if (post.data?.twitterPost != null) {
                var index = -1
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.twitterPost?.id == post.data?.twitterPost?.id)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            } else if (post.data?.linkedinPost != null) {
                var index = -1
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            } else if (post.data?.instagramPost != null) {
                var index = -1
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.instagramPost?.id == post.data?.instagramPost?.id)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            } else if (post.data?.gmbPost != null) {
                var index = -1
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.gmbPost?.name == post.data?.gmbPost?.name)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            }  else if (post.data?.gmbMonitorPost != null) {
                var index = -1
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.gmbMonitorPost?.name == post.data?.gmbMonitorPost?.name)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            } else if (post.data?.twReplies != null) {
                var index = -1
                publishedPostsList.forEachIndexed { i, viewModel ->
                    if (viewModel.data?.twReplies?.id == post.data?.twReplies?.id)
                        index = i
                }
                if (index >= 0) publishedPostsList[index] = post
            }
        }
    }
}
