package com.zoho.zohosocial.compose.main.view

import android.text.Editable
import android.view.View
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.mention.MentionUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs on each edit of the compose text, pushing it to the presenter and view model before mention
 * handling.
 */
internal class ComposeActivityTextAreaCollector(private val activity : ComposeActivity) : FlowCollector<Editable> {
    override suspend fun emit(value: Editable) {
        activity.presenter.observeContent(editable = value)
        // Mention lookup is only done while fewer than 30 image spans are present
        var isValidList = value.getSpans(0, value.length, CustomImageSpan::class.java).size < 30

        activity.composeViewModel.setContent(value)
        MentionUtil.handleMentionTagSpan(scope = activity.mComposeScope, activity.mComposeBinding.content)

        // Suggestions need brand tagging and the span limit; otherwise the mention popup is
        // hidden on the UI thread.
        if (activity.presenter.currentBrand.is_tagging_allowed && isValidList)
            activity.presenter.checkForMentionSupport(scope = activity.mComposeScope, activity.mComposeBinding.content)
        else
            RunOnUiThread(activity).safely(MentionPopupHideAction(activity))

    }

}
