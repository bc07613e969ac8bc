package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

/**
 * The listener defaults to null, so the adapter can be built without row clicks.
 */
class PublishedPostsAdapter(val rowClickListener: IClickListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var publishedPostsList = ArrayList<ViewModel>()
    var updatePublishedPostsList = ArrayList<ViewModel>()

    // Compares two lists of entries, checking the fields shown for each post type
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
            // Items count as the same whenever their types match, so two different posts of one
            // type are treated as one row and only areContentsTheSame decides whether it rebinds.
            return oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldList[oldItemPosition].type == newList[newItemPosition].type) {
                when(oldList[oldItemPosition].type){
                    // Favourite, reblog and count fields are compared so that a toggle or a new
                    // count rebinds the row even when id and content stay the same.
                    ViewModel.MASTODON, ViewModel.MASTODON_DETAIL ->{
                        // The ?. chains turn a missing data or mastodonPost into null, so two
                        // entries that both lack it compare equal on every field here.
                        if (oldList[oldItemPosition].data?.mastodonPost?.id != newList[newItemPosition].data?.mastodonPost?.id){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.favourited != newList[newItemPosition].data?.mastodonPost?.favourited){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.reblogged != newList[newItemPosition].data?.mastodonPost?.reblogged){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.favouritesCount != newList[newItemPosition].data?.mastodonPost?.favouritesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.repliesCount != newList[newItemPosition].data?.mastodonPost?.repliesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonPost?.content != newList[newItemPosition].data?.mastodonPost?.content){
                            return false
                        }
                    }
                    ViewModel.MASTODON_COMMENT ->{
                        // Comments are read from mastodonComments rather than mastodonPost, so a
                        // MASTODON_COMMENT entry is compared only on its comment fields.
                        if (oldList[oldItemPosition].data?.mastodonComments?.id != newList[newItemPosition].data?.mastodonComments?.id){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.favourited != newList[newItemPosition].data?.mastodonComments?.favourited){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.reblogged != newList[newItemPosition].data?.mastodonComments?.reblogged){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.favouritesCount != newList[newItemPosition].data?.mastodonComments?.favouritesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.repliesCount != newList[newItemPosition].data?.mastodonComments?.repliesCount){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.mastodonComments?.content != newList[newItemPosition].data?.mastodonComments?.content){
                            return false
                        }

                    }
                    ViewModel.THREADS,ViewModel.THREADS_DETAIL ->{
                        if (oldList[oldItemPosition].data?.threadsPost?.id != newList[newItemPosition].data?.threadsPost?.id){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.post_content != newList[newItemPosition].data?.threadsPost?.post_content){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.permalink != newList[newItemPosition].data?.threadsPost?.permalink){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.media_url != newList[newItemPosition].data?.threadsPost?.media_url){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.thumbnail_url != newList[newItemPosition].data?.threadsPost?.thumbnail_url){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.username != newList[newItemPosition].data?.threadsPost?.username){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.media != newList[newItemPosition].data?.threadsPost?.media){
                            return false
                        }
                        if (oldList[oldItemPosition].data?.threadsPost?.timestamp != newList[newItemPosition].data?.threadsPost?.timestamp){
                            return false
                        }
                    }
                   // Bluesky posts are matched on post_id and uri.
                   ViewModel.BLUESKY,ViewModel.BLUESKY_DETAIL ->{
                       if (oldList[oldItemPosition].data?.blueskyPost?.post_id != newList[newItemPosition].data?.blueskyPost?.post_id){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.post_content != newList[newItemPosition].data?.blueskyPost?.post_content){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.uri != newList[newItemPosition].data?.blueskyPost?.uri){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.media != newList[newItemPosition].data?.blueskyPost?.media){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.embeddedUri != newList[newItemPosition].data?.blueskyPost?.embeddedUri){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.username != newList[newItemPosition].data?.blueskyPost?.username){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.media != newList[newItemPosition].data?.blueskyPost?.media){
                           return false
                       }
                       if (oldList[oldItemPosition].data?.blueskyPost?.timestamp != newList[newItemPosition].data?.blueskyPost?.timestamp){
                           return false
                       }

                    }
                    ViewModel.SHIMMER -> {
                        // Shimmer placeholders are always reported as changed, so they rebind on
                        // every diff.
                        return false
                    }
                }
                // A type with no branch above, or one whose compared fields all match, is treated
                // as unchanged.
                return true
            }
            // Entries of different types never count as having equal contents.
            return false
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // The default returns null, so a changed row gets a full rebind with no partial
            // payload.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

    }
}
