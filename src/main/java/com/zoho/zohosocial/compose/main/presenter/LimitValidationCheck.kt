/*
 * Callback for a character-limit check. On the UI thread it logs the time since startTime, sets or
 * clears the EXCEED_LIMIT validation entry, and stores the reported network and length.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.ComposeValidationType

internal class LimitValidationCheck(private val startTime: Long, private val presenter: ComposePresenterImpl) : (Boolean, Int?, Int) -> Unit {
    override fun invoke(result: Boolean, network: Int?, currentLength: Int) {
        RunOnUiThread().safely {
            val endTime = System.nanoTime()
            // Nanoseconds divided by 1,000,000 give whole milliseconds; for example, 2,500,000 ns
            // logs 2 ms.
            val duration = (endTime - startTime) / 1000000 // milliseconds
            MLog.v("VALIDATION_CHECK", "Execution time $duration ms  --> $result , $network, $currentLength")

            if (!result) {
                presenter.validationsMap[ComposeValidationType.EXCEED_LIMIT] = true
            } else {
                presenter.validationsMap.remove(ComposeValidationType.EXCEED_LIMIT)
            }
            // A null network is stored as -1, the same value the validation reset uses.
            presenter.lastCharValidationNetwork = network ?: -1
            presenter.lastCharValidationLength.value = currentLength
        }
    }
}
