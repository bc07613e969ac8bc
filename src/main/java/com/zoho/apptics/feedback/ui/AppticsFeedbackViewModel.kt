/*
 * Backs the feedback screen. At construction it reads the account list, guest list, selected
 * position and attachments once from the injected action object. getCurrentUser caches the current
 * user and org pair as a side effect. sendFeedback reads that cache, so the org id is sent only if
 * getCurrentUser ran earlier and its user is the selected account. sendFeedback turns spinner and
 * switch state into one formatAndEnqueue call, and two helpers cover bitmap downsampling and size
 * labels.
 */
package com.zoho.apptics.feedback.ui

import android.graphics.BitmapFactory
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment

internal open class AppticsFeedbackViewModel(private val appticsFeedbackAction: IZAFeedbackAction) : ViewModel() {

    private var appticsCurrentUserAndOrgIdPair: Pair<String, String>? = null

    val accountsList = appticsFeedbackAction.getAccountsList()

    val guestMamsList = appticsFeedbackAction.getGuestMamsList()

    var currentSelectedAccountPosition = appticsFeedbackAction.getCurrentSelectedAccountPosition()

    val attachments = appticsFeedbackAction.getAttachments()

    val attachmentsCount = appticsFeedbackAction.getAttachmentsCount()

    fun getCurrentUser(): String? {
        //nullable
        return AppticsUser.getCurrentUserWithOrgId()?.let {
            // Cached for sendFeedback, which compares the selected account with this pair's first
            // value.
            appticsCurrentUserAndOrgIdPair = it
            return it.first
        }
    }

    /**
     * Returns a power of two no larger than needed, so the decoded image stays at least reqWidth
     * by reqHeight. Example: a 4000x3000 image with a 1000x1000 request gives halves 2000 and
     * 1500. At 1 both are at least 1000, so it doubles to 2. At 2, 1500/2 is 750, which is below
     * 1000, so it returns 2.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // Images already within the requested bounds keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Labels a decimal byte count by its digit count and truncates instead of rounding. For
     * example, "1536" gives "1 KB" and "2500000" gives "2 MB". Any longer input throws, as does
     * any 8-digit input except "10000000".
     */
    fun getMeaningfulSize(size: String): String {
        val out = when(size.length) {
            in 0..3 -> "$size B"

            in 4..6 -> "${size.substring(0, size.length - 3)} KB"

            7 -> "${size.substring(0, size.length - 6)} MB"

            8 -> {
                if (size == "10000000") {
                    "10 MB"
                } else {
                    throw Exception()
                }
            }

            else -> throw Exception()
        }
        return out
    }

    fun sendFeedback(deviceMeta: DeviceMeta, feedbackMessage: String, mailLayout: AppCompatSpinner, systemLogsSwitch: SwitchCompat, diagnosticInfoSwitch: SwitchCompat) {
        val selectedIndex = mailLayout.selectedItemPosition
        // The spinner position is used directly as an index into accountsList, so the spinner's
        // items must follow the same order.
        val selectedAccount = accountsList[selectedIndex]
        val attachments = ArrayList<String>().apply {
            // Inside this initializer the name attachments still means the view-model property, so
            // each stored attachment's uri is copied as a string.
            attachments.forEach {
                add(it.uri.toString())
            }
        }

        // With the anonymous option on, position 0 is the anonymous entry; both it and guest
        // accounts are sent with no user account.
        val emailId =  if ((AppticsFeedback.isAnonymousOptionNeeded() && selectedIndex == 0) || guestMamsList.contains(selectedAccount)) {
            null
        } else {
            selectedAccount
        }

        // The org id is attached only when the chosen account is the cached current user.
        val userEmail = if (selectedAccount == appticsCurrentUserAndOrgIdPair?.first) {
            appticsCurrentUserAndOrgIdPair?.second
        } else {
            null
        }
        AppticsFeedback.formatAndEnqueue(
            message = feedbackMessage,
            userAccount = emailId,
            linkedAccountOrgId = userEmail,
            mailId = if (guestMamsList.contains(selectedAccount)) selectedAccount else null,
            orientation = deviceMeta.orientation,
            screenName = deviceMeta.screenName,
            screenHeight = deviceMeta.type,
            deviceType = deviceMeta.source,
            logsCollectionEnabled = systemLogsSwitch.isChecked && AppticsLogs.isLogsAvailable(),
            diagnosticsInfoEnabled = diagnosticInfoSwitch.isChecked && AppticsLogs.isDiagnosticsAvailable(),
            attachments = attachments

        )
    }
}
