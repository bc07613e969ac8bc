/*
 * Keeps the list of draft entries shown by the drafts fragment and drives its loading, paging and
 * deletion through DraftsInteractorImpl. Each fetched SocialPostModel becomes a stories entry or a
 * regular draft entry, duplicates by post id are dropped, and the list is handed to the fragment.
 * When the MainActivity filter is not OFFLINE, online drafts are cached as JSON in the social
 * network database, while refreshOfflineDrafts reads from the offline drafts database instead.
 * isTriggered ignores repeat requests for a short window, and isLoading is cleared by every load
 * callback.
 */
package com.zoho.zohosocial.main.posts.presenter.drafts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftTypes
import com.zoho.zohosocial.main.posts.model.interactors.drafts.DraftsInteractorImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFragment
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftsPresenterImpl (var contract: DraftsFragment) : DraftsPresenter {

    /**
     * Read once at construction; later code reads draftsFilterModel from this context as a
     * MainActivity.
     */
    val ctx: Context = contract.getMyContext()
    val TAG = "DraftsPresenterImpl"
    val draftsInteractor = DraftsInteractorImpl(this)
    val draftsList: ArrayList<DraftsViewModel> = ArrayList()
    /**
     * Passed unchanged to the interactor on each load-more request; nothing in this class
     * reassigns it.
     */
    var offset = "0"
    var previousTotalItems = 0
    /**
     * Starts true and is set to false by whichever success or failure callback ends a load.
     */
    var isLoading = true
    /**
     * Set by a request and cleared by a delayed callback, so calls made inside that window return
     * without doing anything.
     */
    var isTriggered = false

    override fun handleDrafts() {
        if (isTriggered)
            return

        isTriggered = true
        isLoading = true
        previousTotalItems = 0

        // A second pull-to-refresh within 500 ms returns early; when the delay ends, the flag
        // clears and the refresh indicator stops whether or not the load has finished.
        Handler().postDelayed({
            isTriggered = false
            contract.updateRefreshingStatus(false)
        }, 500)

        contract.hideIllustration()
        contract.showShimmers()
        draftsInteractor.handleDrafts(this::handleDraftsSuccess, this::handleDraftsFailure)
    }

    private fun handleDraftsSuccess(posts: ArrayList<SocialPostModel>) {
        // The whole rebuild runs on the IO dispatcher, including the calls that update the
        // recycler view and scroll.
        CoroutineScope(Dispatchers.IO).launch {
                if (posts.isNotEmpty()) {
                    draftsList.clear()
                    removeShimmers()
                    val list: ArrayList<DraftsViewModel> = ArrayList()
                    // A network_post_type of STORY maps to DRAFT_TYPE_STORIES and any other type
                    // to DRAFT_TYPE.
                    for (posts in posts) {
                        list.add(
                            DraftsViewModel(
                                if (posts.network_post_type == NetworkPostType.STORY)
                                    DraftsViewModel.DRAFT_TYPE_STORIES
                                else
                                    DraftsViewModel.DRAFT_TYPE, posts
                            )
                        )
                    }
                    draftsList.addAll(list)

                    // Keep only the first entry for each post id
                    val distinctDrafts = draftsList
                        .distinctBy { (it.data as SocialPostModel).postid }
                    draftsList.clear()
                    draftsList.addAll(distinctDrafts)

                    // The cache is written only for the non-offline filter, keeping offline drafts
                    // out of the online cache.
                    if ((ctx as MainActivity).draftsFilterModel.type != DraftTypes.OFFLINE){
                        updateDb()
                    }
                } else {
                    // An empty result empties the list, so the fragment receives an empty list
                    // rather than the old entries.
                    draftsList.clear()
                }
                contract.updateRecyclerView(draftsList)
                contract.scrollToTop()
                isLoading = false
        }
    }

    private fun handleDraftsFailure(error: String, type: Int) {
        draftsList.clear()
        // NO_INTERNET gets its own illustration; every other failure type shows the general error
        // one.
        if (type == NetworkConstants.NO_INTERNET)
            contract.showIllustration(Illustrations(contract.getMyContext()).NO_INTERNET)
        else
            contract.showIllustration(Illustrations(contract.getMyContext()).GENERAL_ERROR)
        isLoading = false

        MLog.e(TAG, "handleDraftsFailure Method: $error")
    }

    override fun rehandleDraftsOnLoadMore() {
        if (isTriggered)
            return

        isTriggered = true
        // Load more uses a 1000 ms window posted on the main looper and leaves the refreshing
        // status alone.
        Handler(Looper.getMainLooper()).postDelayed({
            isTriggered = false
        }, 1000)

        draftsInteractor.rehandleDraftsOnLoadMore(
            offset,
            this::rehandleDraftsSuccess, this::rehandleDraftsFailure
        )
    }

    /**
     * Unlike the first load, the new page is appended to the existing list, so the distinctBy
     * below keeps existing entries when a new post has the same postid.
     */
    private fun rehandleDraftsSuccess(posts: ArrayList<SocialPostModel>) {
            removeShimmers()

            val list: ArrayList<DraftsViewModel> = ArrayList()
            for (posts in posts) {
                list.add(
                    DraftsViewModel(
                        if (posts.network_post_type == NetworkPostType.STORY)
                            DraftsViewModel.DRAFT_TYPE_STORIES
                        else
                            DraftsViewModel.DRAFT_TYPE, posts
                    )
                )
            }
            draftsList.addAll(list)

            // Keep only the first entry for each post id
            val distinctDrafts = draftsList
                .distinctBy { (it.data as SocialPostModel).postid }
            draftsList.clear()
            draftsList.addAll(distinctDrafts)

            // Here the context is type-checked before its filter is read, so a non-MainActivity
            // context only skips the cache write.
            if (ctx is MainActivity && ctx.draftsFilterModel.type != DraftTypes.OFFLINE)
                updateDb()

            contract.updateRecyclerView(draftsList)
            isLoading = false
    }

    /**
     * The current list is kept as it is; only shimmers are removed and the loading flags are
     * reset.
     */
    private fun rehandleDraftsFailure(error: String) {
        removeShimmers()
        contract.updateRefreshingStatus(false)
        MLog.e(TAG, "rehandleDraftsFailure Method: $error")
        isLoading = false
    }

    override fun deleteDraftPost(draft: SocialPostModel) {
        contract.showDeletePostLoading()
        draftsInteractor.deleteDraftPost(draft, this::deletePostSuccess, this::deletePostFailure)
    }

    /**
     * When the context is a SocialPostDetailActivity, that screen is finished on the UI thread
     * after the delete succeeds.
     */
    fun deletePostSuccess(postId: String) {
        contract.hideDeletePostLoading()
        RunOnUiThread(ctx).safely {
            if (ctx is SocialPostDetailActivity) {
                ctx.finish()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The loop walks a copy so that draftsList can be changed by removeAt while iterating;
            // count tracks the position of each entry in the copy.
            val tempList: ArrayList<DraftsViewModel> = ArrayList()
            tempList.addAll(draftsList)
            var count = 0
            for (posts in tempList) {
                if (posts.type == DraftsViewModel.DRAFT_TYPE || posts.type == DraftsViewModel.DRAFT_TYPE_STORIES) {
                    if ((posts.data as SocialPostModel).postid == postId) {
                        draftsList.removeAt(count)
                    }
                }
                count++
            }
            // After removal the cache is rewritten, the fragment gets the new list and
            // NotifyDataUpdate.updateDraftPosts is called with the context.
            updateDb()
            contract.updateRecyclerView(draftsList)
            NotifyDataUpdate.updateDraftPosts(ctx)
        }
    }

    private fun deletePostFailure(error: String) {
        contract.hideDeletePostLoading()
        // The toast is posted through RunOnUiThread because the failure callback may arrive off
        // the main thread.
        RunOnUiThread(contract.getMyContext()).safely {
            Toast.makeText(contract.getMyContext(), "Post cannot be deleted", Toast.LENGTH_LONG)
                .show()
        }
        MLog.e(TAG, error)
    }

    /**
     * Caches only draft or story entries whose data is non-null and marked isOnline, serialized by
     * Gson under the DRAFTS post type and the current filter's networks string; any exception is
     * logged and not rethrown.
     */
    private fun updateDb(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val onlyDraftsData : ArrayList<SocialPostModel> = ArrayList()
                for(data in draftsList){
                    if((data.type == DraftsViewModel.DRAFT_TYPE || data.type == DraftsViewModel.DRAFT_TYPE_STORIES) &&
                        data.data != null){
                       if ((data.data as SocialPostModel).isOnline)
                            onlyDraftsData.add(data.data as SocialPostModel)
                    }
                }
                // The TypeToken keeps the ArrayList element type, which erasure would otherwise
                // drop during Gson serialization.
                val postUtilsType: Type =
                    object : TypeToken<ArrayList<SocialPostModel>>() {}.type
                SNDbManipulation(contract.getMyContext()).insertSNData(
                    SNData(
                        SNPostType.DRAFTS.toString(),
                        (contract.getMyContext() as MainActivity).draftsFilterModel.networks.toString(),
                        Gson().toJson(
                            onlyDraftsData,
                            postUtilsType
                        )
                    )
                )
            } catch (e: Exception){
                e.printStackTrace()
                MLog.e("Drafts Db Error: ",e.toString())
            }
        }
    }

    private fun removeShimmers(){
        // Iterator.remove lets shimmer placeholders be dropped in place without a
        // ConcurrentModificationException.
        val iterator = draftsList.iterator()
        while(iterator.hasNext()){
            val data = iterator.next()
            if(data.type == DraftsViewModel.SHIMMER_TYPE)
                iterator.remove()
        }
    }

    fun refreshOfflineDrafts(){
        // Does nothing unless the filter is OFFLINE; it then replaces the list with every offline
        // draft in reversed database order, or with an empty list if there are none.
        if ((contract.getMyContext() as MainActivity).draftsFilterModel.type == DraftTypes.OFFLINE){
            val offlineObj: List<SocialPostModel> =
                OfflineDbManipulation(contract.getMyContext()).getOfflineDraftsList(NetworkObject.ALL).reversed()

            val tempData : ArrayList<DraftsViewModel> = ArrayList()
            if (offlineObj.isNotEmpty()){
                for (data in offlineObj) {
                    tempData.add(
                        DraftsViewModel(
                            if (data.network_post_type == NetworkPostType.STORY)
                                DraftsViewModel.DRAFT_TYPE_STORIES
                            else
                                DraftsViewModel.DRAFT_TYPE, data
                        ))
                    }
            }
            draftsList.clear()
            draftsList.addAll(tempData)
            contract.updateRecyclerView(draftsList)
            contract.scrollToTop()
        }
    }
}
