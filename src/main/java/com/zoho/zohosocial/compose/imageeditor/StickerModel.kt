/*
 * Holds one sticker's image resource id and an optional mapping layout id, which defaults to null.
 */
package com.zoho.zohosocial.compose.imageeditor

data class StickerModel(
    val resId: Int,
    val mappingLayoutId: Int? = null,
)
