package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.conversation.presenter.ConversationPresenterImpl
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class MessageParsers {

    // Turns a JSON conversation payload into a list of view models,
    // updating the presenter's cursor along the way.
    fun getMessagesV2(ctx: Context, network:Int, presenter: Any, jsonData:String): ArrayList<ConversationViewModel> {
        MLog.e("NETWORK",""+network)
        val sq = SqlToModel(ctx)
        sq.getChannelMap(SessionManager(ctx).getCurrentBrandId())


        val finalList = ArrayList<ConversationViewModel>()
        // Any exception ends parsing early, but items already added stay in the returned list, so
        // the caller may get a partial result.
        try{
            val json = JSONObject(jsonData)
            if(json.has("paging")) {
                val paging = json.optJSONObject("paging") ?: JSONObject()
                val cursor = paging.optJSONObject("cursor") ?: JSONObject()
                // The cursor is only pushed to a ConversationPresenterImpl. A "paging" object
                // without "c_cursor" yields an empty string, while no "paging" at all clears the
                // cursor to null.
                if (presenter is ConversationPresenterImpl) {
                    presenter.updateCursor(cursor.optString("c_cursor"))
                }
            }else{
                if (presenter is ConversationPresenterImpl) {
                    presenter.updateCursor(null)
                }
            }

            if(json.has("data")){
                val data = json.optJSONArray("data") ?: JSONArray()
                for(i in 0..data.length()-1){
                    // A non-object entry throws here and stops parsing every later item.
                    val item = data[i] as JSONObject

                    val conv = ConversationModel()

                    if(item.has("id")){
                        conv.id = item.optString("id")
                    }

                    if(item.has("thread_id")){
                        conv.threadId = item.optString("thread_id")
                    }

                    if(item.has("network")){
                        conv.network = SocialNetworkUtil.getNetworkObjectFromName(item.optString("network"))
                    }

                    if(item.has("from")){
                        val fromObj = item.optJSONObject("from") ?: JSONObject()
                        conv.from_name = fromObj.optString("name")
                        conv.from_id = fromObj.optString("id")
                        val imgObj = fromObj.optJSONObject("picture")
                        val imgDataObj = imgObj?.optJSONObject("data")
                        conv.from_image = imgDataObj?.optString("url") ?: ""
                    }

                    if(item.has("message")){
                        conv.message = item.optString("message")
                    }

                    if(item.has("created_time")){
                        // If created_time is present but not a number, the current time is used.
                        conv.created_at = DateUtil().getTimeAlone(item.optLong("created_time", Calendar.getInstance().timeInMillis))
                        conv.headerDate = DateUtil().getDayAloneKindaPretty(item.optLong("created_time", Calendar.getInstance().timeInMillis))
                    }

                    if(item.has("attachments")){
                        val attachObj = item.optJSONObject("attachments") ?: JSONObject()
                        val attachArray = attachObj.optJSONArray("data") ?: JSONArray()
                        for(j in 0..attachArray.length()-1){
                            val jItem = attachArray[j] as JSONObject
                            val medObj = jItem.optJSONObject("media") ?: JSONObject()
                            val medArray =  medObj.optJSONArray("data") ?: JSONArray()
                            if(medArray.length() > 0) {
                                val medI = medArray[0] as JSONObject
                                val imgObj = medI.optJSONObject("image") ?: JSONObject()

                                val obj = SocialMedia()
                                obj.TYPE = MediaTypes.EXTERNAL_URL

                                obj.src = imgObj.optString("src")

                                // Only the first media entry of each attachment is read. Once any
                                // image src is found, the text message is blanked.
                                if (obj.src.length > 0) {
                                    // media
                                    conv.message = ""
                                    conv.media.add(obj)
                                }
                            }
                        }
                    }

                    // A non-empty sender id marks the message as SENT, and the recipient fields
                    // then copy the sender's name and picture.
                    if(conv.from_id.length > 0){
                        conv.messageType = MessageTypes.SENT
                        conv.to_name = conv.from_name
                        conv.to_image = conv.from_image
                    }else{
                        conv.messageType = MessageTypes.RECEIVED
                    }
                    // The first "_" segment of threadId is the id to reply to, so "123_456" gives
                    // "123". An empty or missing thread_id gives an empty string, not an error.
                    conv.idForPostingMessage = conv.threadId.split("_")[0]
                    conv.recepientId = conv.threadId.split("_")[0]

                    // View type codes: 4 is sent with media, 2 is sent text, 3 is received with
                    // media and 1 is received text.
                    if(conv.messageType == MessageTypes.SENT){
                        if(conv.media.size > 0){
                            finalList.add(ConversationViewModel(4, conv))
                        }else{
                            finalList.add(ConversationViewModel(2, conv))
                        }
                    }else{
                        if(conv.media.size > 0){
                            finalList.add(ConversationViewModel(3, conv))
                        }else{
                            finalList.add(ConversationViewModel(1, conv))
                        }
                    }
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
        return finalList
    }

}
