/*
 * Actions a view triggers on queue time slots: load, add, delete.
 */
package com.zoho.zohosocial.settings.queue.presenter

interface QueueSettingsPresenter {

    fun loadData()
    fun addTimeSlots(timeSlots:String)
    fun deleteTimeSlots(timeSlots:String)
}
