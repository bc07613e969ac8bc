/*
 * Validates call arguments and logs the index of each one that is null or an empty String.
 */
package com.zoho.zohosocial.common.utils.data

object ParamCheck {
    /**
     * Every argument is checked, so canMakeCall("a", "", null) logs indices 1 and 2 and returns
     * false; a call with no arguments returns true.
     */
    fun canMakeCall(vararg params: Any?): Boolean {
        var paramMissing = false
        for (param in params.indices) {
            val item = params[param]
            if (item is String && item.isEmpty()) {
                MLog.e(
                    "PARAM MISSING",
                    "[$param] - Please check if this param is not an empty string"
                )
                paramMissing = true
            } else if (item == null) {
                MLog.e("PARAM MISSING", "[$param] - Please check if this param is not null")
                paramMissing = true
            }
        }
        return !paramMissing
    }
}
