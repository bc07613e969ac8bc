/*
 * Holds one compose media item together with its upload progress, whether that progress is shown,
 * a video action string and validation messages keyed by integers. It implements Parcelable by
 * hand. writeToParcel and createFromParcel must handle the fields in the same order: type, the
 * media through ComposeMedia's own parcel code, progress, showProgress as an int, videoAction,
 * then the map size followed by key and value pairs.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.compose.data.ComposeMedia

data class ComposeMediaViewModel(
    var type: Int,
    var media: ComposeMedia = ComposeMedia(),
    var progress: Float = 0.0f,
    var showProgress: Boolean = false,
    var videoAction: String = "",
    var validationMap: LinkedHashMap<Int, String> = linkedMapOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComposeMediaViewModel> {
            override fun createFromParcel(source: Parcel): ComposeMediaViewModel {
                return ComposeMediaViewModel(
                    source.readInt(), ComposeMedia.CREATOR.createFromParcel(source),
                    source.readFloat(), source.readInt() != 0, source.readString()!!,
                    linkedMapOf<Int, String>().apply {
                        // The entries are read back into a LinkedHashMap in written order, so the
                        // message order survives. For example, size 2 followed by (1,"a") and
                        // (2,"b") rebuilds the map in that order.
                        val size = source.readInt()
                        repeat(size) {
                            this[source.readInt()] = source.readString()!!
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ComposeMediaViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(type)
            media.writeToParcel(this, flags)
            writeFloat(progress)
            writeInt(if (showProgress) 1 else 0)
            writeString(videoAction)
            // The size is written first so the reader knows how many key and value pairs follow.
            writeInt(validationMap.size)
            validationMap.entries.forEach {
                writeInt(it.key)
                writeString(it.value)
            }
        }
    }
}
