/*
 * A callable action that asks the compose activity to open the camera.
 */
package com.zoho.zohosocial.compose.main.view

internal class LaunchCameraAction(private val activity: ComposeStoryActivity) : () -> Unit {
    override fun invoke() {
        activity.launchCamera()
    }
}
