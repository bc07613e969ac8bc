package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import org.json.JSONObject

/**
 * An internal task that collects the post responses parsed from a publish response.
 */
internal class PostPublishInteractorImplDoPostOnResponseTask(private val impl: PostPublishInteractorImpl, private val jObject: JSONObject) {
    /**
     * Executes the task to handle post response.
     */
    fun run() {
        // Appends without clearing, so responses already in the list stay and repeated runs
        // accumulate entries.
        impl.postResponseList.addAll(SocialParsers.getPostResponse(jObject))
    }
}
