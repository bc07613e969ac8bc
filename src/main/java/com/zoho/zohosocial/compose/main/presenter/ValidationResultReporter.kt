/*
 * Publishes whether all validations pass, which is true only when the presenter's validations map
 * is empty, then logs the caller label and the map contents.
 */
package com.zoho.zohosocial.compose.main.presenter

import androidx.lifecycle.MutableLiveData

import com.zoho.zohosocial.common.utils.data.MLog

internal class ValidationResultReporter(private val resultLiveData: MutableLiveData<Boolean>, private val presenter: ComposePresenterImpl, private val from: String) : () -> Unit {
    override fun invoke() {
        resultLiveData.value = presenter.validationsMap.isEmpty()
        MLog.e("VALIDATION_CHECK", "Called from $from - ${presenter.validationsMap}")
    }
}
