/*
 * Tells whether a tag layout belongs to an image tag. Some direct tag-info child must hold a
 * TextView with the user-info id whose text equals the tag's user name without its leading "@".
 * For example, "@sam" matches "sam".
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag

class TagInfoMatcher(private val mediaTag: MediaImageTag) : (RelativeLayout) -> Boolean {
    override fun invoke(rl: RelativeLayout) =
        rl
            .children
            .filter(TagInfoFilter)
            .map(TagInfoCast)
            .any {
                it.children
                    .filter (TextViewFilter)
                    .any {
                        it as TextView
                        it.id == R.id.tvUserTagInfo && it.text == mediaTag.userName.removePrefix("@")
                    }
            }
}
