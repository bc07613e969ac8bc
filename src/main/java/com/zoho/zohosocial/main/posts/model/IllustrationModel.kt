/*
 * Parcelable data record holding an int type, title text, content text and int src.
 */
package com.zoho.zohosocial.main.posts.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code; only src lacks a default, so callers must pass it.
 */
@Parcelize
data class IllustrationModel(
    var type : Int = 0,
    var title : String = "",
    var content : String = "",
    var src : Int) : Parcelable
