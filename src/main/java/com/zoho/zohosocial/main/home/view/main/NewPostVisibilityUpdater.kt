/*
 * Applies the session's brand to the main screen. It hides the compose button when the brand does
 * not allow new posts and shows the brand name in the drawer.
 */
package com.zoho.zohosocial.main.home.view.main

import android.view.View
import com.zoho.zohosocial.common.data.Session

internal class NewPostVisibilityUpdater(
    private val session: Session,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {

        // This only ever hides the button; when posting is allowed, the current visibility is left
        // unchanged.
        if (!session.brand.is_newpost_allowed) {
            activity.mBinding.compose.visibility = View.GONE
        }
        activity.mNavigationMainBinding.navBrandListName.text =
            session.brand.channel_name
    }
}
