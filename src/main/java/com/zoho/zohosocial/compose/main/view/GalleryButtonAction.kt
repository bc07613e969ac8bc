package com.zoho.zohosocial.compose.main.view

import android.widget.Toast
import com.zoho.zohosocial.R

/**
 * This class is used to define the Click Action On the Media Icon(To pick the medias from File Explorer)
 */
class GalleryButtonAction(private val composeActivity: ComposeActivity):()->Unit
{
    override fun invoke() {
        // At 10 media items the chooser stays closed and a limit message is shown instead.
        if (composeActivity.composeMediaList.isNotEmpty() && composeActivity.composeMediaList.size == 10) {
            Toast.makeText(composeActivity.applicationContext, composeActivity.resources.getString(R.string.compose_media_limit_exceeded_msg), Toast.LENGTH_SHORT).show()
        }
        else {
            composeActivity.openMediaChooser()
        }
    }
}
