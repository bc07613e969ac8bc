/*
 * Holds one page of answers together with its paging cursor and answered flag.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail

data class GmbAnswer(

    var cursor: String = "",
    var isAnswered: Boolean = false,
    var answers: ArrayList<GmbAnswers> = arrayListOf()

)
