/*
 * A parcelable list row that pairs a type code with a Liked record; the companion constants name
 * the codes used for each network and for shimmer rows.
 */
package com.zoho.zohosocial.main.posts.view.likes

import android.os.Parcelable
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikesViewModel(var type:Int,var data: Liked=Liked()):Parcelable{
    companion object {

        val FACEBOOKLIKE=1
        val TWITTERLIKE=2
        val LINKEDINLIKE=3
        val INSTAGRAMLIKE=5
        val SHIMMER=6
    }
}
