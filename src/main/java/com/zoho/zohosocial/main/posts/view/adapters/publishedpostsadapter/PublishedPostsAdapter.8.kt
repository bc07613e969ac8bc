package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.util.ArrayList

class PublishedPostsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Compares old and new published post lists for the adapter's diffing: two entries
    // are the same item when their types match and the identifying field of that post
    // type matches.
    class PostsDiffCallback(
        private var oldList: ArrayList<ViewModel>,
        private var newList: ArrayList<ViewModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                val oldPost = oldList[oldItemPosition]
                val newPost = newList[newItemPosition]

                // The type check runs first, so a list entry and its detail variant never match
                // even with the same id. Types with no branch below fall to else and match any
                // entry of the same type.
                when {
                    oldPost.type != newPost.type -> false
                    // When both entries lack the post object, null == null holds and the two still
                    // count as the same item.
                    oldPost.type == ViewModel.FACEBOOK || oldPost.type == ViewModel.FACEBOOK_GROUP || oldPost.type == ViewModel.FACEBOOK_DETAIL || oldPost.type == ViewModel.FACEBOOK_GROUP_DETAIL -> oldPost.data?.facebookPost?.id == newPost.data?.facebookPost?.id
                    oldPost.type == ViewModel.TWITTER || oldPost.type == ViewModel.TWITTER_DETAIL -> oldPost.data?.twitterPost?.id == newPost.data?.twitterPost?.id
                    oldPost.type == ViewModel.LINKEDIN || oldPost.type == ViewModel.LINKEDIN_DETAIL -> oldPost.data?.linkedinPost?.post_id == newPost.data?.linkedinPost?.post_id
                    oldPost.type == ViewModel.INSTAGRAM || oldPost.type == ViewModel.INSTAGRAM_DETAIL -> oldPost.data?.instagramPost?.id == newPost.data?.instagramPost?.id
                    oldPost.type == ViewModel.TIKTOK || oldPost.type == ViewModel.TIKTOK_DETAIL -> oldPost.data?.tikTokPost?.id == newPost.data?.tikTokPost?.id
                    oldPost.type == ViewModel.PINTEREST || oldPost.type == ViewModel.PINTEREST_DETAIL -> oldPost.data?.pinterestPost?.id == newPost.data?.pinterestPost?.id
                    oldPost.type == ViewModel.MASTODON || oldPost.type == ViewModel.MASTODON_DETAIL -> oldPost.data?.mastodonPost?.id == newPost.data?.mastodonPost?.id
                    oldPost.type == ViewModel.THREADS || oldPost.type == ViewModel.THREADS_DETAIL -> oldPost.data?.threadsPost?.id == newPost.data?.threadsPost?.id
                    // All three monitor types compare the gmbPost id. They share this branch, but
                    // only entries of the same type reach it.
                    oldPost.type == ViewModel.GMB || oldPost.type == ViewModel.GMB_MONITOR || oldPost.type == ViewModel.GMB_MONITOR_WITH_REPLY -> oldPost.data?.gmbPost?.id == newPost.data?.gmbPost?.id
                    oldPost.type == ViewModel.BLUESKY || oldPost.type == ViewModel.BLUESKY_DETAIL -> oldPost.data?.blueskyPost?.post_id == newPost.data?.blueskyPost?.post_id
                    oldPost.type == ViewModel.GMB_MONITOR_QUESTION || oldPost.type == ViewModel.GMB_MONITOR_QUESTION_DETAIL -> oldPost.data?.gmbQuestion?.id == newPost.data?.gmbQuestion?.id
                    // Failed first comments are matched by the id of their parent post, not by a
                    // comment id.
                    oldPost.type == ViewModel.FIRST_COMMENT -> oldPost.data?.failedFirstComment?.postID == newPost.data?.failedFirstComment?.postID
                    oldPost.type == ViewModel.FACEBOOK_COMMENT -> oldPost.data?.fbComments?.comment_id == newPost.data?.fbComments?.comment_id
                    oldPost.type == ViewModel.TWITTER_REPLY -> oldPost.data?.twReplies?.id == newPost.data?.twReplies?.id
                    oldPost.type == ViewModel.LINKEDIN_COMMENT -> oldPost.data?.lnComments?.id == newPost.data?.lnComments?.id
                    oldPost.type == ViewModel.INSTAGRAM_COMMENT -> oldPost.data?.inComments?.id == newPost.data?.inComments?.id
                    oldPost.type == ViewModel.GMB_ANSWER -> oldPost.data?.gmbAnswers?.id == newPost.data?.gmbAnswers?.id
                    // Hashtag entries match on id and caption together
                    oldPost.type == ViewModel.INSTAGRAM_HASHTAG -> oldPost.data?.instagramPost?.id + oldPost.data?.instagramPost?.caption_text == newPost.data?.instagramPost?.id + newPost.data?.instagramPost?.caption_text
                    oldPost.type == ViewModel.TIKTOK_COMMENT -> oldPost.data?.tikTokComment?.comment_id == newPost.data?.tikTokComment?.comment_id
                    oldPost.type == ViewModel.BLUESKY_REPLY -> oldPost.data?.blueskyReplies?.post_id == newPost.data?.blueskyReplies?.post_id
                    oldPost.type == ViewModel.INSTAGRAM_STORY || oldPost.type == ViewModel.INSTAGRAM_STORY_DETAIL -> oldPost.data?.instagramPost?.id == newPost.data?.instagramPost?.id
                    oldPost.type == ViewModel.FACEBOOK_STORY || oldPost.type == ViewModel.FACEBOOK_STORY_DETAIL -> oldPost.data?.facebookPost?.id == newPost.data?.facebookPost?.id
                    // Shimmer placeholders never match, so DiffUtil removes and reinserts them
                    // rather than binding real posts into loading rows.
                    oldPost.type == ViewModel.SHIMMER -> false
                    else -> true
                }
            } catch (e: Exception) {
                // Any failure while reading the entries, such as an out-of-range position, counts
                // as a different item. DiffUtil then removes and inserts the row instead of the
                // exception ending the diff.
                false
            }
        }

    }

}
