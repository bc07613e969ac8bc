package com.zoho.zohosocial.main.monitor.model.interactors.handler

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

/**
 * Load and reload report failures differently. The load methods pass numeric statusCode and
 * responseCode, while the reload methods pass only statusCode, as a String.
 */
interface MonitorHandlerInteractor {

    /**
     * Load paginated monitor column
     * @param selectedMonitorColumn Current monitor column data
     * @param userId ID of the current user
     * @param onSuccess Callback triggered on successful load
     * @param onFailure Callback triggered on failed load
     * @param loadCachedData Boolean used to determine whether local cache needs to be used or not
     * */
    fun loadMonitorColumn(
        selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),
        userId: String = "",
        onSuccess: (posts: ArrayList<ViewModel>, paginationCount: Int, pagination: MonitorCardsModel) -> Unit,
        onFailure: (errorMessage: String, statusCode: Int, responseCode: Int) -> Unit,
        loadCachedData: Boolean = true
    )

    /**
     * Reloading paginated monitor column
     * @param cursor Cursor value for pagination API request
     * @param selectedMonitorColumn Current monitor column data
     * @param userId ID of the current user
     * @param onSuccess Callback triggered on successful load
     * @param onFailure Callback triggered on failed load
     * */
    fun reloadMonitorColumn(
        cursor: String? = null,
        selectedMonitorColumn: MonitorCardsModel,
        userId: String = "",
        onSuccess: (posts: ArrayList<ViewModel>, paginationCount: Int, pagination: MonitorCardsModel) -> Unit,
        onFailure: (errorMessage: String, statusCode: String) -> Unit
    )

    /**
     * Loading paginated monitor column V2
     * @param selectedMonitorColumn Current monitor column data
     * @param userId ID of the current user
     * @param onSuccess Callback triggered on successful load
     * @param onFailure Callback triggered on failed load
     * */
    fun loadMonitorColumnV2(
        selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),
        userId: String = "",
        onSuccess: (posts: ArrayList<ViewModel>, paginationCount: Int, pagination: MonitorCardsModel) -> Unit,
        onFailure: (errorMessage: String, statusCode: Int, responseCode: Int) -> Unit
    )

    /**
     * Reloading paginated monitor V2 column
     * @param cursor Cursor value for pagination API request
     * @param selectedMonitorColumn Current monitor column data
     * @param userId ID of the current user
     * @param onSuccess Callback triggered on successful load
     * @param onFailure Callback triggered on failed load
     * */
    fun reloadMonitorColumnV2(
        cursor: String,
        selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),
        userId: String = "",
        onSuccess: (posts: ArrayList<ViewModel>, paginationCount: Int, pagination: MonitorCardsModel) -> Unit,
        onFailure: (errorMessage: String, statusCode: String) -> Unit
    )
}
