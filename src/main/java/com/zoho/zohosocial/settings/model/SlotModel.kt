/*
 * Holds one slot number with its selection and edit-mode flags.
 */
package com.zoho.zohosocial.settings.model

data class SlotModel(
    var slot : Int = 0,
    var isSelected : Boolean = false,
    var isInEditMode : Boolean = false
)
