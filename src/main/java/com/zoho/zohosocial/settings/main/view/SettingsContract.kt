/*
 * Exposes a Context to whatever implements this settings view contract.
 */
package com.zoho.zohosocial.settings.main.view

import android.content.Context

interface SettingsContract {

    val myContext: Context

}
