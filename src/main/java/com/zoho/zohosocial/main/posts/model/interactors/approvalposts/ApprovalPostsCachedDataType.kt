/*
 * Gson type token for ArrayList<SocialPostModel>, so deserialization keeps the list's element type
 * despite generic erasure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.main.posts.model.SocialPostModel

internal class ApprovalPostsCachedDataType : TypeToken<ArrayList<SocialPostModel>>()
