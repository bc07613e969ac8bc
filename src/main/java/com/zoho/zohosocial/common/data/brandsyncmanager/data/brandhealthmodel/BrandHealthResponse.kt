/*
 * Gson model that wraps the brand-health payload read from the JSON key data.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import com.google.gson.annotations.SerializedName

data class BrandHealthResponse(
    @SerializedName("data")
    var response: BrandHealthObject = BrandHealthObject()
)
