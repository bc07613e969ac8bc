/*
 * Callable that animates the monitor dot frame over 300 ms, scaling it to full size when status is
 * true and to zero otherwise.
 */
package com.zoho.zohosocial.main.home.view.main

internal class MonitorDotAnimation(
    private val status: Boolean,
    private val activity: MainActivity
): () -> Unit {

    override fun invoke() {
        if (status) {
            activity.mBinding.monitorDotFrame.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        } else {
            activity.mBinding.monitorDotFrame.animate().scaleX(0f).scaleY(0f).setDuration(300).start()
        }
    }
}
