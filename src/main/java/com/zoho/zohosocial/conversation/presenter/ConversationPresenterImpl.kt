/*
 * Keeps the ordered list of rows shown on a conversation screen and drives its loading. Requests
 * go to a ConversationInteractorImpl with this presenter's success and failure methods as
 * callbacks, and each callback rewrites the shared convos list and pushes it to the
 * ConversationContract view. First fetches replace the list, while refetches append the next page
 * using the stored cursor. After each change, loader rows are stripped, one is re-added at the end
 * while a cursor exists, and date header rows are rebuilt. The isLoading flag keeps a second
 * guarded fetch from starting until the running one reports back.
 */
package com.zoho.zohosocial.conversation.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.conversation.interactor.ConversationInteractorImpl
import com.zoho.zohosocial.conversation.view.ConversationContract
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.notification.data.Notification

import java.net.URLEncoder

class ConversationPresenterImpl(var contract: ConversationContract): ConversationPresenter {
    private val interact = ConversationInteractorImpl(this)
    val tag = "ConversationPresenterImpl"
    /**
     * Rows in display order, holding messages plus HEADER and LOADER rows, so indices coming from
     * the view (as in deleteMessage) count those rows too.
     */
    private val convos = ArrayList<ConversationViewModel>()
    var isLoading = false
    /**
     * Paging token for the next refetch; null means there is no further page, and then no LOADER
     * row is appended.
     */
    var cursor: String? = null
    /**
     * Set from the first row of a notification fetch and passed back on its refetches; it stays
     * empty until then.
     */
    private var threadId = ""

    /**
     * Stores the URL-encoded string form of the given token, so a value "a b" becomes "a+b";
     * passing nothing or null clears paging.
     */
    fun updateCursor(cursor: Any? = null) {
        this.cursor = if (cursor != null) URLEncoder.encode(cursor.toString(), "UTF-8") else null
    }

    /**
     * Ignored while a request is running; both the success and the failure callback clear
     * isLoading again.
     */
    override fun fetchMessages(data: ConversationModel) {
        if (!isLoading) {
            isLoading = true
            interact.fetchMessages(data, this::fetchMessagesSuccess, this::fetchMessagesFailure)
        }
    }

    /**
     * Replaces the whole list, so it serves as the first page or a full reload.
     */
    fun fetchMessagesSuccess(conversations: ArrayList<ConversationViewModel>) {
        convos.clear()
        convos.addAll(conversations)
        contract.stopLoading()
        removeShimmers()
        // While a cursor exists, a single LOADER row is appended at the end so the view can show
        // that more messages follow.
        if (cursor != null) {
            convos.add(ConversationViewModel(ConversationViewModel.LOADER))
        } else {
            removeShimmers()
        }
        // Headers are rebuilt after the loader is placed, so they are computed over the final row
        // order that the view receives.
        refreshHeaders()
        contract.updateRecyclerView(convos)
        contract.refreshRecyclerView()
        contract.showMessageFooter()
        isLoading = false
    }

    private fun removeShimmers() {
        val iterator = convos.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (model.type == ConversationViewModel.LOADER || model.type == ConversationViewModel.LOADER) {
                iterator.remove()
            }
        }
    }

    /**
     * Drops old HEADER rows and walks the rest, placing one HEADER after each run of rows sharing
     * a headerDate. For dates [A, A, B], rows 1 and 2 are kept. Row 3 differs, so HEADER(A) and
     * then row 3 are added and B becomes current. Because row 3 is last, HEADER(B) follows, giving
     * [A, A, HEADER(A), B, HEADER(B)].
     */
    private fun refreshHeaders() {
        val copy = ArrayList<ConversationViewModel>()
        val itr = convos.iterator()
        while (itr.hasNext()) {
            val item = itr.next()
            if (item.type == ConversationViewModel.HEADER) {
                itr.remove()
            }
        }
        if (convos.isNotEmpty()) {
            var headerDate = convos[0].data?.headerDate
            convos.forEachIndexed { index, item ->
                val itemHeaderDate = item.data?.headerDate
                if (headerDate == itemHeaderDate) {
                    copy.add(item)
                } else if (headerDate != null){
                    copy.add(ConversationViewModel(ConversationViewModel.HEADER, headerData = headerDate))
                    copy.add(item)
                    headerDate = itemHeaderDate
                }
                // The last run has no later change of date to trigger its header, so the header is
                // added here.
                if (itemHeaderDate != null && index == convos.size - 1) {
                    copy.add(ConversationViewModel(ConversationViewModel.HEADER, headerData = itemHeaderDate))
                }
            }
        }
        // The rebuilt copy is moved back into the same list object rather than replacing convos.
        convos.clear()
        convos.addAll(copy)
    }

    /**
     * NO_INTERNET picks the offline illustration, and every other error type gets the general
     * error illustration.
     */
    fun fetchMessagesFailure(type: Int, error: String) {
        contract.stopLoading()
        isLoading = false
        if (type == NetworkConstants.NO_INTERNET) {
            contract.showIllustration(Illustrations(contract.getMyContext()).NO_INTERNET)
        } else {
            contract.showIllustration(Illustrations(contract.getMyContext()).GENERAL_ERROR)
        }
        MLog.e(tag, "fetchMessagesFailure: $error")
    }

    override fun reFetchMessages(data: ConversationModel) {
        if (!isLoading) {
            isLoading = true
            interact.reFetchMessages(cursor, data, this::refetchMessagesSuccess, this::refetchMessagesFailure)
        }
    }

    /**
     * Appends the next page after the current rows. The old LOADER row is then removed, so only
     * the one re-added stays, at the new end.
     */
    fun refetchMessagesSuccess(conversations: ArrayList<ConversationViewModel>) {
        convos.addAll(conversations)
        contract.stopLoading()
        removeShimmers()
        if (cursor != null) {
            convos.add(ConversationViewModel(ConversationViewModel.LOADER))
        } else {
            removeShimmers()
        }
        refreshHeaders()
        contract.updateRecyclerView(convos)
        isLoading = false
    }

    /**
     * A failed later page only resets the flag and logs, so the rows already shown stay as they
     * are.
     */
    fun refetchMessagesFailure(error: String) {
        contract.stopLoading()
        isLoading = false
        MLog.e(tag, "refetchMessagesFailure: $error")
    }

    override fun postMessage(message: String, filePaths: ArrayList<String>, conversationModel: ConversationModel) {
        interact.postMessage(message, filePaths, conversationModel, this::postMessageSuccess, this::postMessageFailure)
    }

    /**
     * A list holding nothing but a LOADER row is emptied first, and the new message then goes to
     * index 0 with the view updated at position 0. A null message skips the list work but still
     * reports success.
     */
    fun postMessageSuccess(conversation: ConversationViewModel? = null) {
        if (convos.size == 1 && convos[0].type == ConversationViewModel.LOADER) {
            convos.clear()
        }
        conversation?.let { newMessage ->
            convos.add(0, newMessage)
            removeShimmers()
            if (cursor != null) {
                convos.add(ConversationViewModel(ConversationViewModel.LOADER))
            } else {
                removeShimmers()
            }
            refreshHeaders()
            contract.updateRecyclerView(convos, 0)
        }
        contract.onMessageSuccess()
    }

    fun postMessageFailure(error: String) {
        contract.onMessageFailure(error)
        MLog.e(tag, "postMessageFailure: $error")
    }

    override fun fetchMessagesFromNotification(notification: Notification) {
        if (!isLoading) {
            isLoading = true
            interact.fetchMessagesFromNotification(
                notification,
                this::fetchMessagesFromNotificationSuccess,
                this::fetchMessagesFromNotificationFailure
            )
        }
    }

    fun fetchMessagesFromNotificationSuccess(conversations: ArrayList<ConversationViewModel>) {
        try {
            // Uses the data of the first row that is neither loader nor header. An empty result or
            // null data throws, and the exception is only printed, so loading carries on.
            contract.setConversationModelFromNotification(conversations.filter{ it.type != ConversationViewModel.LOADER && it.type != ConversationViewModel.HEADER }[0].data!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (conversations.isNotEmpty()) {
            // threadId comes from the first row as received, which is not the row used above when
            // that first row is a loader or header.
            threadId = conversations[0].data?.threadId ?: ""
        }
        convos.clear()
        convos.addAll(conversations)
        contract.stopLoading()
        removeShimmers()
        if (cursor != null) {
            convos.add(ConversationViewModel(ConversationViewModel.LOADER))
        } else {
            removeShimmers()
        }
        refreshHeaders()
        contract.updateRecyclerView(convos)
        contract.showMessageFooter()
        isLoading = false
    }

    fun fetchMessagesFromNotificationFailure(error: String, type: Int) {
        contract.stopLoading()
        isLoading = false
        if (type == NetworkConstants.NO_INTERNET) {
            contract.showIllustration(Illustrations(contract.getMyContext()).NO_INTERNET)
        } else {
            contract.showIllustration(Illustrations(contract.getMyContext()).GENERAL_ERROR)
        }
        MLog.e(tag, "fetchMessagesFromNotificationFailure: $error")
    }

    override fun reFetchMessagesFromNotification(notification: Notification) {
        if (!isLoading) {
            isLoading = true
            interact.reFetchMessagesFromNotification(cursor, notification, threadId, this::reFetchMessagesFromNotificationSuccess, this::reFetchMessagesFromNotificationFailure)
        }
    }

    /**
     * Appends the next notification page and moves the single LOADER row to the end, as the plain
     * refetch does.
     */
    fun reFetchMessagesFromNotificationSuccess(conversations: ArrayList<ConversationViewModel>) {
        convos.addAll(conversations)
        contract.stopLoading()
        removeShimmers()
        if (cursor != null) {
            convos.add(ConversationViewModel(ConversationViewModel.LOADER))
        } else {
            removeShimmers()
        }
        contract.updateRecyclerView(convos)
        isLoading = false
    }

    fun reFetchMessagesFromNotificationFailure(error: String) {
        contract.stopLoading()
        isLoading = false
        MLog.e(tag, "reFetchMessagesFromNotificationFailure: $error")
    }

    /**
     * position indexes convos including header and loader rows, and an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    fun deleteMessage(position: Int) {
        convos.removeAt(position)
        contract.updateRecyclerView(convos)
        contract.refreshRecyclerViewItemRemoved(position)
    }

    /**
     *  V2 API
     */
    override fun fetchMessagesV2(data: ConversationModel) {
        // This call does not check or set isLoading, although the shared success callback clears
        // the flag.
        interact.fetchMessagesV2(data, this::fetchMessagesSuccess, this::fetchMessagesV2Failure)
    }

    fun fetchMessagesV2Failure(error: String, illus: IllustrationModel) {
        contract.stopLoading()
        isLoading = false
        contract.showIllustration(illus)
        MLog.e(tag, "fetchMessagesV2Failure: $error")
    }

    override fun reFetchMessagesV2(data: ConversationModel) {
        // Without a cursor there is no next page, so nothing is requested.
        cursor?.let {
            interact.reFetchMessagesV2(data, it, this::refetchMessagesSuccess, this::reFetchMessagesV2Failure)
        }
    }

    /**
     * Unlike a failed first V2 fetch, a failed page shows no illustration; only the flag is reset
     * and the error logged.
     */
    fun reFetchMessagesV2Failure(error: String, illus: IllustrationModel) {
        contract.stopLoading()
        isLoading = false
        MLog.e(tag, "refetchMessagesFailure: $error")
    }
}
