/*
 * Runs the compose screen's pre-post validations as lazy coroutines on the presenter, then reports
 * the outcome through resultLiveData on the UI thread. Five base checks are always queued. Text
 * checks are queued only when both the text and the channels are non-empty, and media checks only
 * when the contract returns images. awaitAll starts the queued checks and waits for all of them
 * together.
 */
package com.zoho.zohosocial.compose.main.presenter

import androidx.lifecycle.MutableLiveData
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.checkValidations(
    text: CharSequence,
    channels: LinkedHashMap<Int, RChannel>,
    presenter: ComposePresenterImpl,
    imagesSize: Int,
    mainContentHashTagSize: Int,
    resultLiveData: MutableLiveData<Boolean>,
    from: String
) {
    // Holds only the deferreds that will be awaited; lazy checks left out of this list are never
    // started by this function.
    val validations = mutableListOf<Deferred<Any>>()
    async(start = CoroutineStart.LAZY) {
        presenter.preBrandsCheck()
    }.let {
        validations.add(it)
    }
    async(start = CoroutineStart.LAZY) {
        presenter.prePermissionsCheck()
    }.let {
        validations.add(it)
    }
    async(start = CoroutineStart.LAZY) {
        presenter.preChannelsCheck(channels)
    }.let {
        validations.add(it)
    }
    async(start = CoroutineStart.LAZY) {
        presenter.preContentCheck(text, imagesSize)
    }.let {
        validations.add(it)
    }
    async(start = CoroutineStart.LAZY) {
        presenter.preMediaMustChannelCheck(channels, imagesSize)
    }.let {
        validations.add(it)
    }

    // Text and media checks only join the awaited list when there is something to validate
    val textChecks = listOf(
        async(start = CoroutineStart.LAZY) { presenter.textLimitValidations(channels, text) },
        async(start = CoroutineStart.LAZY) { presenter.textUrlLimitReached(channels, text) },
        async(start = CoroutineStart.LAZY) {
            presenter.textHashtagsCheck(
                channels,
                mainContentHashTagSize
            )
        }
    )

    // Example: empty text with three channels skips all three text checks and instead launches
    // checkValidationsCoroutine on the main dispatcher.
    if (text.isNotEmpty() && channels.isNotEmpty()) {
        MLog.e("VALIDATION_CHECK", "textValidation added")
        validations.addAll(textChecks)
    } else {
        launch(Dispatchers.Main) {
            checkValidationsCoroutine(presenter)
        }
    }
    // Runs before any media check begins, because lazy checks only start at awaitAll below.
    presenter.clearMediaValidation()

    val mediaChecks = listOf(
        async(start = CoroutineStart.LAZY) { presenter.mediaValidations(channels) },
        async(start = CoroutineStart.LAZY) { presenter.mediaMultiNotSupportedCheck(channels) },
        async(start = CoroutineStart.LAZY) { presenter.mediaVideoNotSupportedCheck(channels) },
        async(start = CoroutineStart.LAZY) { imageValidationCoroutine(presenter, channels) }
    )

    if (presenter.contract.getImagesList().isNotEmpty()) {
        MLog.e("VALIDATION_CHECK", "mediaValidation added")
        validations.addAll(mediaChecks)
    }
    // If any queued check throws, awaitAll rethrows and the reporter below is not reached.
    validations.awaitAll()
    // Reached only after every queued check has finished; the reporter is built and invoked on the
    // UI thread.
    RunOnUiThread().safely {
        ValidationResultReporter(resultLiveData, presenter, from).invoke()
    }
}
