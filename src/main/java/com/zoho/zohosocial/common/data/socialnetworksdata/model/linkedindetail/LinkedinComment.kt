/*
 * Parcelable wrapper for a list of LinkedIn comments, which starts empty rather than null.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkedinComment(
    var comments:ArrayList<LNComments> = arrayListOf()
) : Parcelable
