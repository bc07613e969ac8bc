package com.zoho.zohosocial.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

object ChartUtil {

    /**
     * value as a percentage of total, rounded half up to two decimals; 0 when total is 0.
     */
    fun convertValuesToPercentage(value: Float, total: Float): Float {
        if (total == 0f) return 0f
        return BigDecimal.valueOf(value.toDouble() * 100.0 / total.toDouble())
            .setScale(2, RoundingMode.HALF_UP).toFloat()
    }
}
