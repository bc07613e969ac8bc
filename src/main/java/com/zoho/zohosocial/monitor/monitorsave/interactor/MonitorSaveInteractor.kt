/*
 * Declares a callback contract for monitor columns: fetching the column list, loading one column's
 * posts, loading more posts from a cursor, and saving a column for a user. Each method reports
 * through onSuccess or onFailure lambdas instead of return values. The plain and V2 load methods
 * share the same parameters.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorSaveInteractor {
    fun fetchColumns(onSuccess: (monitorList: ArrayList<MonitorCardsModel>) -> Unit,
                     onFailure: (error: String) -> Unit)

    /**
     * Load failures report a message plus two integer codes. Omitted arguments default to a new
     * MonitorCardsModel and an empty user id.
     */
    fun loadMonitorColumn(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),
                          userId: String = "",
                          onSuccess: (value: ArrayList<ViewModel>) -> Unit,
                          onFailure: (error: String, errorCode: Int, jsonCode: Int) -> Unit)

    fun loadMonitorColumnV2(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),
                            userId: String = "",
                            onSuccess: (value: ArrayList<ViewModel>) -> Unit,
                            onFailure: (error: String, errorCode: Int, jsonCode: Int) -> Unit)

    /**
     * The cursor defaults to null here but must be passed to the V2 variant. Failure carries only
     * a message.
     */
    fun reloadMonitorColumn(cursor: String? = null,
                            selectedMonitorColumn: MonitorCardsModel,
                            userId: String = "",
                            onSuccess: (posts: ArrayList<ViewModel>) -> Unit,
                            onFailure: (error: String) -> Unit
    )

    fun reloadMonitorColumnV2(cursor: String?,
                              selectedMonitorColumn: MonitorCardsModel,
                              userId: String = "",
                              onSuccess: (posts: ArrayList<ViewModel>) -> Unit,
                              onFailure: (error: String) -> Unit)

    /**
     * Unlike the load methods, the user id has no default here. Success passes no data.
     */
    fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),
                          selectedUserId: String,
                          onSuccess: () -> Unit,
                          onFailure: (error: String) -> Unit)
}
