package com.zoho.zohosocial.common.utils.views.videoeditor.interfaces

/**
 * The trimmer's video is ready to play, or the user moved the trim range.
 */
interface OnVideoListener {
    fun onVideoPrepared()
    fun onSeekBarChange()
}
