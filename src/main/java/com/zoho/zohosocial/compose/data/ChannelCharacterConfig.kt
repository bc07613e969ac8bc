/*
 * Character limit for one channel, with its network ids and two icon ids.
 */
package com.zoho.zohosocial.compose.data

data class ChannelCharacterConfig(
    val name: String = "", val networks: ArrayList<Int> = arrayListOf(), val limit: Int = 0,
    val positiveRangeIcon: Int = -1, val errorRangeIcon: Int = -1,
)
