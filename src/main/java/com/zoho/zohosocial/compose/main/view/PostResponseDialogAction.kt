/*
 * Fills the activity's post result dialog from a list of publish responses. It splits the
 * responses by status, builds a sentence that names the channels that succeeded and counts the
 * ones that failed, plays a one-shot failure animation, and lists the failed responses. Every
 * dialog access is null-safe, so nothing is shown when the binding is null.
 */
package com.zoho.zohosocial.compose.main.view

import android.view.View
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.adapters.PostResponseAdapter

class PostResponseDialogAction(
    private val postResponseList: ArrayList<PostResponse>,
    private val activity: ComposeActivity
) : () -> Unit {

    override fun invoke() {
        val successNetworkList = ArrayList<PostResponse>()
        postResponseList.forEach {
            if (it.status == "true")
                successNetworkList.add(it)
        }
        val failed = ArrayList<PostResponse>()
        postResponseList.forEach {
            if (it.status == "false")
                failed.add(it)
        }
        var successAccountsText = ""
        if (successNetworkList.size > 1)
            // Joins names into a readable list: A, B, C becomes "A, B and C", and A, B becomes "A
            // and B".
            successNetworkList.forEachIndexed { index, postResponse ->
                successAccountsText += when (index) {
                    0 -> {
                        postResponse.network
                    }
                    successNetworkList.size - 1 -> {
                        " and ${postResponse.network}"
                    }
                    else -> {
                        ", ${postResponse.network}"
                    }
                }
            }
        else if (successNetworkList.size == 1) successAccountsText = successNetworkList[0].network
        // Everything not marked "true" counts as failed here, including statuses that are neither
        // value and so are left out of the failed list.
        val failedNetworkSize =
            (postResponseList.size - successNetworkList.size).toString()
        // Only one to ten map to a word; zero or more than ten give an empty string.
        val networkCount = when (failedNetworkSize) {
            "1" -> {
                "one"
            }
            "2" -> {
                "two"
            }
            "3" -> {
                "three"
            }
            "4" -> {
                "four"
            }
            "5" -> {
                "five"
            }
            "6" -> {
                "six"
            }
            "7" -> {
                "seven"
            }
            "8" -> {
                "eight"
            }
            "9" -> {
                "nine"
            }
            "10" -> {
                "ten"
            }
            else -> {
                ""
            }
        }

        val channel =
            if (networkCount == "one")
                "channel"
            else "channels"


        // Example: one success "A" out of three responses gives "Your post is live on A but it
        // failed to go live on the other two channels you selected."
        val postStatusText = if (successAccountsText.isEmpty()) {
            "Your post failed to go live on $networkCount $channel."

        } else {
            "Your post is live on $successAccountsText but it failed to go live on the other $networkCount $channel you selected."
        }

        activity.dialogBinding?.tvStaus?.text = postStatusText
        // Closing clears both dialog fields before finishing, as the animation listener does.
        activity.dialogBinding?.tvClose?.setOnClickListener {
            activity.dialog?.dismiss()
            activity.dialogBinding = null
            activity.dialog = null
            activity.finishAffinity()
        }

        activity.dialogBinding?.lavProgress?.setAnimation(R.raw.failed_animation)
        // A repeat count of zero plays the animation once.
        activity.dialogBinding?.lavProgress?.repeatCount = 0
        activity.dialogBinding?.lavProgress?.playAnimation()
        activity.dialogBinding?.tvClose?.visibility =
            View.VISIBLE
        activity.dialogBinding?.postResponseRecyclerView?.visibility =
            View.VISIBLE
        activity.dialogBinding?.postResponseRecyclerView?.layoutManager =
            WrapLinearLayoutManager(activity)
        // Only responses with status "false" are listed.
        activity.dialogBinding?.postResponseRecyclerView?.adapter =
            PostResponseAdapter(failed)
        activity.closeComposeLoader()
    }
}
