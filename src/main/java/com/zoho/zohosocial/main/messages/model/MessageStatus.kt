/*
 * Holds a channel's name and network number, plus configuration and display flags.
 */
package com.zoho.zohosocial.main.messages.model

data class MessageStatus(
    var channelName:String,
    var network : Int,
    var configurationStatus : Boolean,
    var canShowNetwork : Boolean
)
