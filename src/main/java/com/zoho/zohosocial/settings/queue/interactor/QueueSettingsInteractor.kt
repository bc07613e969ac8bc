/*
 * Callback contract for fetching queue slots and adding or deleting time slots.
 */
package com.zoho.zohosocial.settings.queue.interactor

import com.zoho.zohosocial.settings.model.SlotModel

interface QueueSettingsInteractor {
    /**
     * Only load failures carry an Int type besides the message.
     */
    fun loadData( onSuccess: (ArrayList<SlotModel>) -> Unit,
                  onFailure: (String,Int) -> Unit)
    fun addTimeSlots( timeSlots: String,
                      onSuccess: () -> Unit,
                      onFailure: (String) -> Unit)
    fun deleteTimeSlots( timeSlots:String,
                         onSuccess: () -> Unit,
                         onFailure: (String) -> Unit)
}
