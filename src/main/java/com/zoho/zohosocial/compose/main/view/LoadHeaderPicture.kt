/*
 * Chooses how to load the brand header image. Profile-picture URLs are rebuilt as a files URL on
 * the current portal and user and are loaded through an IAM call. Any other non-empty URL is
 * loaded directly, and an empty string loads nothing.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager

/**
 * This method is used to load the Image Menu Header by getting Picture
 */
fun ComposeActivity.loadHeaderPicture(picture: String) {
    try {
        if (picture.contains("ViewProfilePicture.do?fileId=")) { //IAM API
            // Everything after the marker is taken as the file id, e.g.
            // "…ViewProfilePicture.do?fileId=42" gives "42"; any query text that follows stays
            // attached.
            val fileID = picture.split("ViewProfilePicture.do?fileId=")[1];
            val portalId = SessionManager(ctx).currentPortalId;
            val zuid = SessionManager(ctx).currentZuid;
            val imageUrl =
                "${Build(ctx).baseDomain}/files?prcode=ZR&zuid=$zuid&portal_id=$portalId&file_id=$fileID"

            // BrandImageLoader is the callback that takes the token, user agent and version, and
            // NoOpAction is passed as the other callback.
            IAMUtil.makeApiCall(ctx,"ComposeActivity","initHeaderView",BrandImageLoader(imageUrl,this),NoOpAction);
        }
        else if (picture.isNotEmpty()) { //Glide on default picture
            RunOnUiThread(ctx).safely(
                HeaderPictureAction(this,picture)
            )
        }
    } catch (e: Exception) {
        // Exceptions from building the URL or starting the load are printed and not rethrown.
        e.printStackTrace()
    }
}
