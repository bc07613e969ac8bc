/*
 * Holds one row of the replies list as a parcelable value: a type code plus an optional post and
 * an optional comment, both null by default.
 */
package com.zoho.zohosocial.posts.instagramreply.view

import android.os.Parcelable
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstagramDetailViewModel(var type: Int, var instagramPost: ViewModel? = null, var inComment: INComments? = null) :
    Parcelable {

    /**
     * The presenter sets inComment and tags its rows with INSTAGRAM_COMMENT.
     */
    companion object {
        val INSTAGRAM_POST: Int = 1
        val INSTAGRAM_COMMENT: Int = 2
    }

}
