/*
 * Holds one link shortener type and whether it is currently selected.
 */
package com.zoho.zohosocial.settings.model

data class LinkShortenerModel(
    var type : String = "",
    var isSelected : Boolean = false)
