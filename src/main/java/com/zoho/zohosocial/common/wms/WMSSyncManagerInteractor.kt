/*
 * The domain sync call passes parsed domain data to onSuccess, or two strings to onFailure.
 */
package com.zoho.zohosocial.common.wms

import com.zoho.zohosocial.common.wms.data.WMSDomainData

interface WMSSyncManagerInteractor {

    fun syncDomainDetails(
        keyMap: HashMap<String, *>, onSuccess: (WMSDomainData) -> Unit,
        onFailure: (String, String) -> Unit
    )
}
