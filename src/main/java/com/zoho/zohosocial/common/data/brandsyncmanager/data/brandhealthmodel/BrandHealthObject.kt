/*
 * Gson target for a brand health response: a metrics description plus per-network metrics keyed by
 * string, both empty by default.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BrandHealthObject(
    @SerializedName(value = "metrics_description")
    var metricsDescription: MetricsDescription = MetricsDescription(),
    @Expose
    @SerializedName(value = "network_metrics")
    var networkMetrics: Map<String, NetworkMetrics> = hashMapOf()
)
