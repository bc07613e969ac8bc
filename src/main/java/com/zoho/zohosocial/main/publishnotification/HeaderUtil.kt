/*
 * Builds and reads flat notification lists in which a HEADER entry opens each run of entries that
 * share one relative-time label. calculateHeaderFromCurrentList builds such a list from a page of
 * entries, and canDeleteHeaderPosition reads one to tell whether a row stands alone in its group.
 */
package com.zoho.zohosocial.main.publishnotification

import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel

object HeaderUtil {

    // True when the item at position is the only one between its header and the next header (or the list end)
    fun canDeleteHeaderPosition(position: Int, list: List<PublishNotificationReminderViewModel?>): Boolean {
        // position must be a valid index into list. Both scans start at position itself, so a
        // header there makes the result false.
        val listSize = list.size
        var previousHeader = 0
        for (loopSection in position downTo 0) {
            val obj = list[loopSection]
            if (obj != null && obj.type == PublishNotificationReminderViewModel.HEADER) {
                previousHeader = loopSection
                break
            }
        }
        var nextHeader = 0
        for (loopSection in position until listSize) {
            val obj = list[loopSection]
            if (obj != null && obj.type == PublishNotificationReminderViewModel.HEADER) {
                nextHeader = loopSection
                break
            }
        }
        // Example: for [H, N, H, N], position 1 finds headers at 0 and 2. Position 3 finds a
        // header at 2 and none after it, and it is the last index. Both return true.
        return previousHeader == position - 1 &&
                ((nextHeader == 0 && list.size - 1 == position) || (nextHeader == position + 1))
    }

    fun calculateHeaderFromCurrentList(
        publishReminderList: ArrayList<PublishNotificationReminderViewModel?>,
        previousTimeHeader: String = ""
    ): ArrayList<PublishNotificationReminderViewModel> {
        // A caller can pass the last label of an earlier page, so a page that starts in the same
        // group gets no repeated header.
        var timeHeader = previousTimeHeader
        val markedList = ArrayList<PublishNotificationReminderViewModel>()
        for (viewModel in publishReminderList) {
            val dateUtil = DateUtil()
            // A null entry or an unparsable created_time is labelled from time 0. Null entries
            // still become NOTIFICATION entries with null data and offset 0.
            val currentTimeHeader = dateUtil.getPrettyTimeDifferenceString(
                viewModel?.data?.created_time?.toLongOrNull() ?: 0
            )

            // Labels A, A, B give H(A), N, N, H(B), N. Each header takes the offset of the entry
            // that opened its group.
            if (currentTimeHeader != timeHeader) {
                timeHeader = currentTimeHeader
                val headerViewModel = PublishNotificationReminderViewModel(
                    PublishNotificationReminderViewModel.HEADER,
                    null,
                    viewModel?.offset ?: 0,
                    currentTimeHeader
                )
                markedList.add(headerViewModel)
                val publishNotificationViewModel = PublishNotificationReminderViewModel(
                    PublishNotificationReminderViewModel.NOTIFICATION,
                    viewModel?.data,
                    viewModel?.offset ?: 0,
                    currentTimeHeader
                )
                markedList.add(publishNotificationViewModel)
            } else {
                val publishNotificationViewModel = PublishNotificationReminderViewModel(
                    PublishNotificationReminderViewModel.NOTIFICATION,
                    viewModel?.data,
                    viewModel?.offset ?: 0,
                    timeHeader
                )
                markedList.add(publishNotificationViewModel)
            }
        }
        return markedList
    }
}
