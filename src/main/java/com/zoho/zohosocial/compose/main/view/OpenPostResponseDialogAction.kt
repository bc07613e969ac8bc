/*
 * Fills the post status dialog after a publish where some channels failed. It splits the responses
 * by status, writes a sentence naming the successful networks and the number of failed ones, plays
 * the failure animation once, and lists the failed entries. The Close button then tears down the
 * dialog and finishes the activity's task stack.
 */
package com.zoho.zohosocial.compose.main.view

import android.view.View
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.adapters.PostResponseAdapter

/** Shows which channels failed in the post status dialog. */
internal class OpenPostResponseDialogAction(private val postResponseList: ArrayList<PostResponse>, private val activity: ComposeStoryActivity) : () -> Unit {
    override fun invoke() {
        // Status is compared as a string, so an entry whose status is neither "true" nor "false"
        // ends up in neither list.
        val successChannels = ArrayList<PostResponse>()
        postResponseList.forEach {
            if (it.status == "true") successChannels.add(it)
        }
        val failedChannels = ArrayList<PostResponse>()
        postResponseList.forEach {
            if (it.status == "false") failedChannels.add(it)
        }
        var successChannelName =
            ""
        // Names are joined in list order: networks A, B and C give "A, B and C", and two networks
        // give "A and B".
        if (successChannels.size > 1) {
            successChannels.forEachIndexed { index, channel ->
                successChannelName += when (index) {
                    0 -> channel.network
                    successChannels.size - 1 -> " and ${channel.network}"
                    else -> ", ${channel.network}"
                }
            }
        } else if (successChannels.size == 1) {
            successChannelName = successChannels[0].network
        }
        // The failed count is the total minus the successes, so it also counts entries with any
        // other status. For example, 4 responses with 1 success give "three". A count of 0 or
        // above 10 gives an empty word.
        val failedCountString =
            when ((postResponseList.size - successChannels.size).toString()) {
                "1" ->
                    "one"

                "2" ->
                    "two"

                "3" ->
                    "three"

                "4" ->
                    "four"

                "5" ->
                    "five"

                "6" ->
                    "six"

                "7" ->
                    "seven"

                "8" ->
                    "eight"

                "9" ->
                    "nine"

                "10" ->
                    "ten"

                else ->
                    ""
            }
        // Only a count of exactly one uses the singular label, and an empty count word still gets
        // "channels".
        val channelLabel = if (failedCountString == "one") "channel" else "channels"
        // An empty name means no channel succeeded, so the sentence mentions only the failures.
        val status = if (successChannelName.isEmpty()) {
            "Your post failed to go live on $failedCountString $channelLabel."
        } else {
            "Your post is live on $successChannelName but it failed to go live on the other $failedCountString $channelLabel you selected."
        }
        activity.dialogBinding?.tvStaus?.text = status
        // Close clears both dialog references before finishAffinity, so nothing later holds on to
        // the dismissed dialog.
        activity.dialogBinding?.tvClose?.setOnClickListener {
            activity.dialog?.dismiss()
            activity.dialogBinding = null
            activity.dialog = null
            activity.finishAffinity()
        }

        activity.dialogBinding?.lavProgress?.setAnimation(R.raw.failed_animation)
        // A repeat count of 0 plays the failure animation once and then stops on its last frame.
        activity.dialogBinding?.lavProgress?.repeatCount = 0
        activity.dialogBinding?.lavProgress?.playAnimation()
        activity.dialogBinding?.tvClose?.visibility = View.VISIBLE
        activity.dialogBinding?.postResponseRecyclerView?.visibility = View.VISIBLE
        activity.dialogBinding?.postResponseRecyclerView?.layoutManager =
            WrapLinearLayoutManager(activity)
        activity.dialogBinding?.postResponseRecyclerView?.adapter = PostResponseAdapter(failedChannels)
        // The compose loader is closed only after the dialog has been fully filled in.
        activity.closeComposeLoader()
    }
}
