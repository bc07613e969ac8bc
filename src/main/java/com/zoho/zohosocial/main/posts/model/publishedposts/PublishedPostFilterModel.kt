/*
 * Holds published-post filter choices as a Parcelable data class, so the whole selection,
 * including board, board list and paging cursor, can travel through a Bundle.
 */
package com.zoho.zohosocial.main.posts.model.publishedposts

import android.os.Parcelable
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.compose.data.NetworkPostType
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishedPostFilterModel(
    var networks:Int = -1,
    var start_time:Long = 0,
    var end_time:Long = 0,
    var sortPopularityIsSelected: Boolean = false,
    var network_post_type:Int = NetworkPostType.POST,
    var board: Board? = null,
    var boardList: ArrayList<Board> = ArrayList(),
    var boardCursor:String = ""
): Parcelable
