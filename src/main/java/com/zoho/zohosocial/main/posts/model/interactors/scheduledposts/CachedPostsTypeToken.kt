/*
 * Captures the generic type ArrayList<SocialPostModel> so Gson can rebuild a list of posts from
 * JSON with the element type intact.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.util.ArrayList

class CachedPostsTypeToken : TypeToken<ArrayList<SocialPostModel>>() {
}
