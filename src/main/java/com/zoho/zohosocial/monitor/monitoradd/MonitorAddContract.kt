/*
 * Lets callers show an illustration model or hide it again.
 */
package com.zoho.zohosocial.monitor.monitoradd

import com.zoho.zohosocial.main.posts.model.IllustrationModel

interface MonitorAddContract {
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
}
