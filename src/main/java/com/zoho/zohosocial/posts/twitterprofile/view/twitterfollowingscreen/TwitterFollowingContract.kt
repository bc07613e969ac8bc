/*
 * Callback interface for a user list view: a caller obtains the Context and RecyclerView, reports
 * loads and reloads, follow and unfollow results by user id and name, and paging cursors, and
 * toggles shimmer placeholders and an illustration.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowingscreen

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import java.util.ArrayList

interface TwitterFollowingContract {
    fun getMyContext(): Context
    /**
     * The return type is nullable, so callers must check it before use.
     */
    fun getRecyclerView(): RecyclerView?
    fun fetchFollowingSuccess(users: ArrayList<User> = ArrayList())
    /**
     * Because type has no default but follows a defaulted error, a call that omits error must pass
     * type by name.
     */
    fun fetchFollowingFailure(error: String = "Something went wrong!!!",type:Int)
    fun refetchFollowingSuccess(users: ArrayList<User> = ArrayList())
    fun refetchFollowingFailure(error: String = "Something went wrong!!!")
    fun followUserSuccess(id: String = "", name: String = "")
    fun followUserFailure(error: String = "Something went wrong!!!")
    fun unfollowUserSuccess(id: String = "", name: String = "")
    fun unfollowUserFailure(error: String = "Something went wrong!!!")
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun updateCursor(cursor: String?)
    fun showShimmers()
    fun hideShimmers()
}
