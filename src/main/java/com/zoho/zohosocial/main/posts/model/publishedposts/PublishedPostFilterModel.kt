package com.zoho.zohosocial.main.posts.model.publishedposts

import android.os.Parcelable
import com.zoho.zohosocial.boards.model.Board
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishedPostFilterModel(
    var networks:Int = -1,
    var start_time:Long = 0,
    var end_time:Long = 0,
    var sortPopularityIsSelected: Boolean = false,
    var network_post_type:Int = 0,
    var board: Board? = null,
    var boardList: ArrayList<Board> = ArrayList(),
    var boardCursor:String = ""
): Parcelable
