/*
 * Presents a monitor-column screen. It passes save, column fetch, first-page and next-page
 * requests to MonitorSaveInteractorImpl, handing over its own methods as success and failure
 * callbacks, and turns their results into calls on the MonitorSaveContract view.
 * publishedPostsList is the list shown in the recycler, and a trailing shimmer row in it marks
 * that another page can be fetched. The two cursors and isLoading are shared state: a page load
 * runs only after a cursor has been set and while no other load is running. LinkedIn columns use
 * the V2 interactor calls, and the list callbacks and updatePost all lock on this presenter.
 */
package com.zoho.zohosocial.monitor.monitorsave.presenter

import android.content.Context
import android.widget.Toast

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorsave.interactor.MonitorSaveInteractorImpl
import com.zoho.zohosocial.monitor.monitorsave.view.MonitorSaveContract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MonitorSavePresenterImpl(var contract: MonitorSaveContract) : MonitorSavePresenter {
    val TAG = "MonitorSavePresenterImpl"
    val publishedPostsList = arrayListOf<ViewModel>()
    /**
     * Read once while the presenter is built, so the contract must already be able to supply a
     * context at that point.
     */
    val ctx: Context = contract.getMyContext()
    /**
     * Built with this presenter, so the interactor can reach the presenter's state, such as the
     * cursor setters.
     */
    val monitorHandlerInteractor = MonitorSaveInteractorImpl(this)

    /**
     * Page token for non-LinkedIn columns. Whether it is null decides whether a shimmer row is
     * appended after a load and whether a page load may run.
     */
    var cursor: String? = null
    /**
     * Page token used only for LinkedIn page loads.
     */
    var cursorV2: String? = null
    /**
     * Set to true before any interactor load call and cleared by every load and page-load
     * callback, so a second request made meanwhile is dropped.
     */
    var isLoading = false

    fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }
    fun updateCursorV2(cursorV2: String?) {
        this.cursorV2 = cursorV2
    }

    fun updateLoadingStatus(status: Boolean) {
        isLoading = status
    }

    /**
     * On success the view's save action is ended and the returned list is not kept. A failure is
     * only logged.
     */
    override fun fetchColumns() {
        monitorHandlerInteractor.fetchColumns(
            ::fetchColumnsSuccess,
            ::fetchColumnsFailure
        )
    }

    override fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel, userId: String) {
        monitorHandlerInteractor.saveMonitorColumn(
            selectedMonitorColumn,
            userId,
            ::monitorSaveSuccess,
            ::monitorSaveFailure
        )
    }

    /**
     * The Toast must be shown on the UI thread. Fetching the columns again leads to
     * fetchColumnsSuccess, which ends the save action.
     */
    fun monitorSaveSuccess() {
        RunOnUiThread(ctx).safely {
            Toast.makeText(ctx, "Column added successfully", Toast.LENGTH_LONG).show()
            (fetchColumns())
        }
    }

    fun fetchColumnsSuccess(columnList: ArrayList<MonitorCardsModel>) {
        contract.endSaveAction()
    }

    fun fetchColumnsFailure(error: String) {
        MLog.e(TAG, error)
    }

    /**
     * Re-enabling the add selection lets the user try again. The log call runs on the caller's
     * thread, outside the UI block.
     */
    fun monitorSaveFailure(error: String) {
        RunOnUiThread(ctx).safely {
            Toast.makeText(ctx, error, Toast.LENGTH_LONG).show()
            contract.setAddSelectionState(true)
        }
        MLog.e(TAG, "monitorSaveFailure method: $error")
    }

    /**
     * Uses an explicit iterator so rows can be removed while the list is walked without a
     * ConcurrentModificationException.
     */
    private fun removeShimmers() {
        val iterator = publishedPostsList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().type == ViewModel.SHIMMER)
                iterator.remove()
        }
    }

    /**
     * Calls that arrive while a load or page load is running are ignored. The column's network
     * string picks the V2 call for "linkedin" and the plain call for every other network.
     */
    override fun loadMonitorColumn(selectedMonitorColumn: MonitorCardsModel, userId: String) {
        if (!isLoading) {
            updateLoadingStatus(true)
            if(selectedMonitorColumn.network.contentEquals("linkedin")){
                MLog.v("loadMonitorColumnV2","loadMonitorColumnV2 from MonitorSavePresenterImpl")
                monitorHandlerInteractor.loadMonitorColumnV2(
                    selectedMonitorColumn,
                    userId,
                    ::loadColumnSuccess,
                    ::loadColumnFailure
                )

            }else {
                monitorHandlerInteractor.loadMonitorColumn(
                    selectedMonitorColumn,
                    userId,
                    ::loadColumnSuccess,
                    ::loadColumnFailure
                )
            }
        }
    }

    /**
     * Replaces the whole list instead of appending to it. For example, 20 posts plus a shimmer,
     * followed by a result of 10 posts, becomes 10 posts, plus one shimmer only if cursor is set
     * and the recycler can scroll.
     */
    @Synchronized
    fun loadColumnSuccess(list: ArrayList<ViewModel>) {
        // The add control is made visible once a column has loaded.
        contract.setAddVisibility(true)
        publishedPostsList.clear()
        publishedPostsList.addAll(list)
        removeShimmers()
        // A trailing shimmer row marks that another page can be loaded
        if (cursor != null && contract.isRecyclerScrollable()) {
            publishedPostsList.add(ViewModel(ViewModel.SHIMMER, PostModel()))
        } else {
            removeShimmers()
        }
        contract.updatePostsRecyclerView(publishedPostsList)
        updateLoadingStatus(false)
        contract.updateRefreshStatus(false)
    }

    /**
     * The illustration is shown only when no posts are on screen, so a failed refresh leaves
     * loaded posts in place. Unknown error types fall back to the general-error illustration.
     */
    @Synchronized
    fun loadColumnFailure(error: String, type: Int, networkType: Int) {
        updateLoadingStatus(false)
        if (publishedPostsList.isEmpty()) {
            val illustrationModel: IllustrationModel = when (type) {
                NetworkConstants.NO_INTERNET -> {
                    Illustrations(contract.getMyContext()).NO_INTERNET
                }
                NetworkConstants.GENERAL_ERROR -> {
                    Illustrations(contract.getMyContext()).GENERAL_ERROR
                }
                NetworkConstants.THROTTLE_LIMIT -> {
                    Illustrations(contract.getMyContext()).THROTTLE_LIMIT
                }
                NetworkConstants.UNAVAILABLE_FEATURE -> {
                    // An unavailable feature still shows the add control, along with the
                    // illustration.
                    contract.setAddVisibility(true)
                    Illustrations(contract.getMyContext()).UNAVAILABLE_FEATURE
                }
                NetworkConstants.CHANNEL_RECONNECT -> {
                    publishedPostsList.clear()
                    // The reconnect text names the network, by putting
                    // getNetworkDisplayName(networkType, "channel") into the string resource.
                    Illustrations(contract.getMyContext()).CHANNEL_RECONNECT.apply {
                        contract.getMyContext().resources.getString(
                            R.string.illus_channel_reconnect_content,
                            SocialNetworkUtil.getNetworkDisplayName(networkType,"channel")
                        ).also { content = it }
                    }
                }
                else -> {
                    Illustrations(contract.getMyContext()).GENERAL_ERROR
                }
            }
            // The recycler is cleared before the illustration is shown, so no stale rows remain
            // behind it.
            contract.updatePostsRecyclerView(arrayListOf())
            contract.showIllustration(illustrationModel)
        }
        contract.updateRefreshStatus(false)
        isLoading = false

        MLog.e(TAG, "loadColumnFailure method: $error")
    }

    /**
     * Runs only when no load is in progress and at least one cursor is set. LinkedIn columns send
     * cursorV2, and the others send cursor.
     */
    override fun reloadMonitorColumn(selectedMonitorColumn: MonitorCardsModel, userId: String) {
        if (!isLoading && (cursor != null || cursorV2 != null)) {
            updateLoadingStatus(true)
            if(selectedMonitorColumn.network.contentEquals("linkedin")){
                MLog.v("reloadMonitorColumnV2","reloadMonitorColumnV2 from MonitorSavePresenterImpl")
                monitorHandlerInteractor.reloadMonitorColumnV2(
                    cursorV2?:"",
                    selectedMonitorColumn,
                    userId,
                    ::reloadColumnSuccess,
                    ::reloadColumnFailure
                )
            }else {
                monitorHandlerInteractor.reloadMonitorColumn(
                    cursor,
                    selectedMonitorColumn,
                    userId,
                    ::reloadColumnSuccess,
                    ::reloadColumnFailure
                )
            }
        }
    }

    /**
     * Appends a page to the list. For example, 10 posts plus a shimmer, followed by a page of 5,
     * gives 15 posts, then a new shimmer row if cursor is set, for 16 rows. Unlike the first load,
     * this does not check whether the recycler can scroll. An empty page leaves the list and the
     * view unchanged.
     */
    @Synchronized
    fun reloadColumnSuccess(list: ArrayList<ViewModel>) {
        if (list.isNotEmpty()) {
            removeShimmers()
            publishedPostsList.addAll(list)

            if (cursor != null) {
                publishedPostsList.add(ViewModel(ViewModel.SHIMMER, PostModel()))
            } else {
                removeShimmers()
            }
            contract.updatePostsRecyclerView(publishedPostsList)
        }
        updateLoadingStatus(false)
    }

    /**
     * A failed page load keeps the current list and shows nothing. It only frees the loading flag
     * and logs the error.
     */
    fun reloadColumnFailure(error: String) {
        updateLoadingStatus(false)
        MLog.e(TAG, "reloadColumnFailure method: $error")
    }

    /**
     * Replaces the row whose post carries the same id as the given post, on an IO coroutine. It
     * does not refresh the recycler. If no row matches, nothing changes.
     */
    fun updatePost(post: ViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            // The load and page callbacks change the list on OkHttp's threads; they hold the same
            // lock.
            synchronized(this@MonitorSavePresenterImpl) {
                // Position of the last entry with the same id; stays -1 when nothing matches
                var index = -1

                // The first network field that is set on the incoming post picks which id is
                // compared. LinkedIn posts are compared by post_id and GMB posts by name. If
                // several rows match, the last one is replaced.
                if (post.data?.facebookPost != null) {
                    publishedPostsList.forEachIndexed { i, item ->
                        if (item.data?.facebookPost?.id == post.data?.facebookPost?.id) {
                            index = i
                        }
                    }
                    if (index >= 0) publishedPostsList[index] = post
                } else if (post.data?.twitterPost != null) {
                    publishedPostsList.forEachIndexed { i, item ->
                        if (item.data?.twitterPost?.id == post.data?.twitterPost?.id) {
                            index = i
                        }
                    }
                    if (index >= 0) publishedPostsList[index] = post
                } else if (post.data?.linkedinPost != null) {
                    publishedPostsList.forEachIndexed { i, item ->
                        if (item.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id) {
                            index = i
                        }
                    }
                    if (index >= 0) publishedPostsList[index] = post
                } else if (post.data?.instagramPost != null) {
                    publishedPostsList.forEachIndexed { i, item ->
                        if (item.data?.instagramPost?.id == post.data?.instagramPost?.id) {
                            index = i
                        }
                    }
                    if (index >= 0) publishedPostsList[index] = post
                } else if (post.data?.gmbPost != null) {
                    publishedPostsList.forEachIndexed { i, item ->
                        if (item.data?.gmbPost?.name == post.data?.gmbPost?.name) {
                            index = i
                        }
                    }
                    if (index >= 0) publishedPostsList[index] = post
                } else if (post.data?.twReplies != null) {
                    publishedPostsList.forEachIndexed { i, item ->
                        if (item.data?.twReplies?.id == post.data?.twReplies?.id) {
                            index = i
                        }
                    }
                    if (index >= 0) publishedPostsList[index] = post
                }
            }
        }
    }
}
