/*
 * Pairs a row type, NO_COLOR or COLOR, with its optional color data.
 */
package com.zoho.zohosocial.compose.imageeditor

data class ColorsViewModel(
    var type:Int,
    var data: ColorModel?= null
){
    companion object{
        val NO_COLOR = 1
        val COLOR = 2
    }
}
