/*
 * Hides the play button when invoked; used as a function value for UI-thread execution.
 */
package com.zoho.zohosocial.common.imagepreview

import android.view.View
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class VideoOrGifPlayButtonHider(
    private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding
) : Function0<Unit> {
    override fun invoke() {
        mVideoAutoPlayBinding.playButton.visibility = View.GONE
    }
}
