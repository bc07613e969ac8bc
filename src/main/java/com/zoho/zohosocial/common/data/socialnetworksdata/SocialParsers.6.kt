package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SocialParsers {
    /**
     * Copies only the keys that are present, so absent keys keep the LocationInfo defaults. A
     * latitude or longitude that is not numeric becomes NaN through optDouble.
     */
    private fun getLocationInfo(locationInfoObj:JSONObject): LocationInfo {
        val locationInfo=LocationInfo()
        if(locationInfoObj.has("address")) {
            locationInfo.address=locationInfoObj.optString("address")
        }
        if(locationInfoObj.has("latitude")){
            locationInfo.latitude=locationInfoObj.optDouble("latitude")
        }
        if(locationInfoObj.has("name")){
            locationInfo.name=locationInfoObj.optString("name")
        }
        if(locationInfoObj.has("id")){
            locationInfo.id=locationInfoObj.optString("id")
        }
        if(locationInfoObj.has("longitude")){
            locationInfo.longitude=locationInfoObj.optDouble("longitude")
        }
        if(locationInfoObj.has("network")){
            locationInfo.network=locationInfoObj.optInt("network")
        }
        return locationInfo

    }

    //approval activity
    fun getApprovalPostActivityDetail(jObject:JSONObject=JSONObject()) : ArrayList<ApprovalPostActivityModel> {
        val approvalPostActivityList = ArrayList<ApprovalPostActivityModel>()
        // A single try covers the whole parse, so the first bad entry stops it. The models added
        // before that entry are still returned.
        try{
            //approvalActivityDetailsList
            if(jObject.has("postActivityComments")){
                // If the value is not an object, the empty fallback makes the approvalComments
                // check below fail, so the list stays empty.
                val approvalPostActivities = jObject.optJSONObject("postActivityComments")?: JSONObject()
                if(approvalPostActivities.has("approvalComments")){
                    val approvalCommentsList = approvalPostActivities.getJSONArray("approvalComments")
                    for(i in 0 until approvalCommentsList.length()){
                        val approvalPostActivityModel = ApprovalPostActivityModel()
                        // An entry that is not an object throws ClassCastException, which ends the
                        // loop through the catch below.
                        val data = approvalCommentsList[i] as JSONObject
                        if(data.has("approvalId")){
                            approvalPostActivityModel.approvalId = data.optString("approvalId")
                        }
                        if(data.has("ID")){
                            approvalPostActivityModel.userId = data.optString("ID")
                            //userinfo
                            if(jObject.has("userinfo_obj")){
                                val userInfo = jObject.optJSONObject("userinfo_obj") ?: JSONObject()
                                if(userInfo.has(approvalPostActivityModel.userId)){
                                    val data1 = userInfo.optJSONObject(approvalPostActivityModel.userId)?: JSONObject()
                                    if(data1.has("first_name")){
                                        approvalPostActivityModel.userName = data1.optString("first_name")
                                    }
                                    if(data1.has("nps_image")){
                                        approvalPostActivityModel.userImg = data1.optString("nps_image")
                                    }
                                    if(data1.has("zuid")){
                                        approvalPostActivityModel.zuId = data1.optString("zuid")
                                    }

                                }
                            }
                        }
                        if(data.has("type")){
                            approvalPostActivityModel.type = data.optInt("type")
                        }
                        if(data.has("description")){
                            approvalPostActivityModel.description = data.optString("description")
                        }
                        if(data.has("time")){
                            approvalPostActivityModel.time = data.optString("time")
                        }
                        // attachmentDetails is an array of arrays, and all inner items are
                        // flattened into one media list. For example, [[a,b],[c]] gives three
                        // media in that order.
                        if(data.has("attachmentDetails")){
                            val approvalMedia = ArrayList<SocialMedia>()
                            val attachments = data.getJSONArray("attachmentDetails")
                            for(j in 0 until attachments.length()){
                                // Each outer element must itself be an array, otherwise the cast
                                // throws.
                                val attachments_j = attachments[j] as JSONArray
                                for(k in 0 until attachments_j.length()){
                                    val media = SocialMedia()
                                    val data2 = attachments_j[k] as JSONObject
                                    if(data2.has("type")){
                                        media.TYPE = data2.optInt("type")
                                    }
                                    if(data2.has("attachmentUrl")){
                                        media.src = data2.optString("attachmentUrl")
                                    }
                                    if(data2.has("dimension")){
                                        media.dimension = data2.optString("dimension")
                                    }
                                    if(data2.has("ispriority")){
                                        media.ispriority= data2.optBoolean("ispriority",false)
                                    }
                                    if(data2.has("name")){
                                        media.name = data2.optString("name")
                                    }
                                    if(data2.has("size")){
                                        media.size = data2.optString("size")
                                    }
                                    if(data2.has("format")){
                                        media.size = data2.optString("format")
                                    }
                                    approvalMedia.add(media)

                                }
                                
                            }
                            approvalPostActivityModel.media = approvalMedia
                            

                        }
                        // Added even when none of the optional keys are present, so the list has
                        // one model per comment entry.
                        approvalPostActivityList.add(approvalPostActivityModel)

                    }

                }
                
            }
        }catch(e:Exception){
            // Failures are logged and reported to analytics rather than thrown, so callers always
            // receive a list.
            MLog.e("PARSER ERROR",e.toString())
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("SocialParsers error" to  e.toString()))
            
        }
        return approvalPostActivityList

    }

    /**
     * Nothing here is caught. Malformed JSON, or an approver entry that is not an object, reaches
     * the caller as JSONException.
     */
    @Throws(JSONException::class)
    fun getApproversList(response: String): HashMap<String, ArrayList<ApproverUserModel>> {
        val jObject = JSONObject(response)
        val approversLists = HashMap<String,ArrayList<ApproverUserModel>>()
        // adding approvers to separate approvers list
        if(jObject.has("approverslist")){
            val approversListObject = jObject.getJSONObject("approverslist")
            val approversList = ArrayList<ApproverUserModel>()
            // The keys of the approver object are only used for lookup. The user id is read from
            // each entry's own "id" field.
            val approversListKeys = approversListObject.keys()
            while(approversListKeys.hasNext()){
                val approverUserModel = ApproverUserModel()
                val data = approversListObject.getJSONObject(approversListKeys.next())
                if(data.has("name")){
                    approverUserModel.name = data.getString("name")
                }
                if(data.has("id")){
                    approverUserModel.userId = data.getString("id")
                }
                if(data.has("zuid")){
                    approverUserModel.zuid = data.getString("zuid")
                }
                if(data.has("emailid")){
                    approverUserModel.email = data.getString("emailid")
                }
                if(data.has("thumb_image")){
                    approverUserModel.profilePicture = data.getString("thumb_image")
                }

                approversList.add(approverUserModel)

            }
            // When approverslist is an empty object, this still stores an empty list, which is
            // different from the key being absent.
            approversLists["APPROVERS"] = approversList
        }
        // adding eligible approvers to separate list
        if(jObject.has("eligibleapproverslist")){
            val approversListObject = jObject.getJSONObject("eligibleapproverslist")
            val approversList = ArrayList<ApproverUserModel>()
            val approversListKeys = approversListObject.keys()
            while(approversListKeys.hasNext()){
                val approverUserModel = ApproverUserModel()
                val data = approversListObject.getJSONObject(approversListKeys.next())
                if(data.has("name")){
                    approverUserModel.name = data.getString("name")
                }
                if(data.has("id")){
                    approverUserModel.userId = data.getString("id")
                }
                if(data.has("zuid")){
                    approverUserModel.zuid = data.getString("zuid")
                }
                if(data.has("emailid")){
                    approverUserModel.email = data.getString("emailid")
                }
                if(data.has("thumb_image")){
                    approverUserModel.profilePicture = data.getString("thumb_image")
                }

                approversList.add(approverUserModel)

            }
            approversLists["ELIGIBLEMEMBERS"] = approversList
        }

        return approversLists

    }

    /**
     * Parse errors are swallowed, and an unparseable response yields a FailedFirstComment with
     * only default values.
     */
    fun getFailedFirstComment(response:String): FailedFirstComment {
        val failedFirstComment = FailedFirstComment()
        try{
            val jObject = JSONObject(response)
            if(jObject.has("data")){
                // When "data" is not an object, the empty fallback leaves every field at its
                // default.
                val data1 = jObject.optJSONObject("data") ?: JSONObject()
                if(data1.has("FIRST_COMMENT")){
                    failedFirstComment.text = data1.optString("FIRST_COMMENT")
                }
                if(data1.has("RESPONSE_ERROR")){
                    failedFirstComment.errorResponse = data1.optString("RESPONSE_ERROR")
                }
                if(data1.has("NETWORK_POST_ID")){
                    failedFirstComment.postID = data1.optString("NETWORK_POST_ID")
                }
                if(data1.has("ID")){
                    failedFirstComment.ID = data1.optString("ID")
                }

            }
        }catch(e:Exception){
            e.printStackTrace()
        }
        return  failedFirstComment
    }

}
