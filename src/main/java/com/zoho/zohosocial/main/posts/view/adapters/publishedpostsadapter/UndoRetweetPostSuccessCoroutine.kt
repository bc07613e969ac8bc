package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

// Clears the retweet flag, decrements the retweet count and refreshes the item on the UI thread
internal suspend fun PublishedPostsAdapter.undoRetweetPostSuccessCoroutine(model: ViewModel) {
    model.data?.twitterPost?.retweeted = false
    // Missing data, post or count throws at !!, non-numeric text at toInt; "5" is stored as "4".
    model.data?.twitterPost?.retweet_count =
        (model.data?.twitterPost?.retweet_count?.toInt()!! - 1).toString()
    with(RunOnUiThread(ctx)) {
        safely {
            updatePost(model)
        }
    }
}
