/*
 * Gives screens a view model that exposes connectivity as live data for the application.
 */
package com.zoho.zohosocial.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zoho.zohosocial.common.utils.network.connection.ConnectionLiveData

class BaseViewModel(application: Application) : AndroidViewModel(application){
    val connectionLiveData = ConnectionLiveData(application)
}
