/*
 * Holds optional Pinterest title, source and alt text; isEnabled turns true once any is non-empty.
 */
package com.zoho.zohosocial.compose.data

data class PinterestPostOptions(
    var title: String = "",
    var src:String = "",
    var altText:String = ""
) {
    fun isEnabled(): Boolean {
        return title.length > 0 || src.length > 0 || altText.length > 0
    }
}
