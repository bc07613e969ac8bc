/*
 * Holds either a TikTok post or a TikTok comment, tagged by type, so one list item can be passed
 * between Android components as a Parcelable. writeToParcel writes the type and then, for each
 * optional field, a 0/1 presence flag followed by that field's own parcel data when the flag is 1.
 * Creator.createFromParcel reads the same sequence back in the same order. Any change on one side
 * must be mirrored on the other, or later fields are read from the wrong positions.
 */
package com.zoho.zohosocial.posts.tiktokreply.view

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

data class TiktokDetailViewModel(
        var type: Int,
        var tiktokPost: ViewModel? = null,
        var tiktokComment: TiktokCommentObj? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        out.run {
            writeInt(type)
            // The flag tells the reader whether nested data follows. For example, a comment-only
            // item writes the type, then 0, then 1, then the comment's own fields.
            if (tiktokPost == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                tiktokPost?.writeToParcel(
                        this,
                        flags
                )
            }
            if (tiktokComment == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                tiktokComment?.writeToParcel(
                        this,
                        flags
                )
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TiktokDetailViewModel> = Creator()

        /**
         * These are plain vals, not const, so Java callers reach them through the companion.
         */
        val TIKTOKPOST = 1
        val TIKTOK_COMMENT = 2
    }

    class Creator : Parcelable.Creator<TiktokDetailViewModel> {

        override fun createFromParcel(parcel: Parcel): TiktokDetailViewModel {
            // This local helper calls before on the parcel when the flag was non-zero, and
            // otherwise calls after, which here yields null.
            fun <T> Parcel.runIf(validCondition: Boolean, before: (Parcel.() -> T), after: (() -> T?)): T? {
                return when (validCondition) {
                    true -> before.invoke(this)
                    else -> after.invoke()
                }
            }

            return parcel.run {
                // Named arguments are evaluated in the order written, so the reads run as type,
                // post flag, post, comment flag, comment, matching the write order.
                TiktokDetailViewModel(
                        type = readInt(),
                        tiktokPost = runIf((readInt()!=0), {
                            ViewModel.CREATOR.createFromParcel(
                                    this
                            )
                        }) {
                            null
                        },
                        tiktokComment = runIf((readInt()!=0), {
                            TiktokCommentObj.CREATOR.createFromParcel(
                                    this
                            )
                        }) {
                            null
                        }
                )
            }
        }

        override fun newArray(size: Int): Array<TiktokDetailViewModel?> {
            // Part of the Parcelable.Creator contract; it returns a null-filled array of the
            // requested size.
            return arrayOfNulls(size)
        }
    }
}
