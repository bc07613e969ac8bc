package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

// Marks the tweet as retweeted, increments its retweet count and refreshes the item
internal suspend fun PublishedPostsAdapter.retweetPostSuccessCoroutine(model: ViewModel) {
    model.data?.twitterPost?.retweeted = true
    // Missing data, post or count throws at !!, non-numeric text at toInt; "41" becomes "42".
    model.data?.twitterPost?.retweet_count =
        (model.data?.twitterPost?.retweet_count?.toInt()!! + 1).toString()
    updatePost(model)
}
