/*
 * View side the presenter drives: progress toggles, the loaded slot list or an Int error type, and
 * a Context.
 */
package com.zoho.zohosocial.settings.queue.view

import android.content.Context
import com.zoho.zohosocial.settings.model.SlotModel

interface QueueSettingsContract {

    fun setSlotsData(slotList: ArrayList<SlotModel>)
    fun setErrorData(type : Int)
    fun showLoadProgress()
    fun hideLoadProgress()
    fun hideProgressAlone()
    fun getMyContext(): Context
}
