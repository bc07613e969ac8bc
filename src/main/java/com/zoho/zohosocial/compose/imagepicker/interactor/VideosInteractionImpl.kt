/*
 * Reads every row of the external MediaStore video table and groups the videos into albums by
 * parent folder name. Unlike the photo query, it has no filter, no extension check and no sort
 * order. Each item records its duration, and its media type is fixed to video. Each item goes to
 * the presenter's contract through addData as it is read, and onComplete always gets the album
 * list from the finally block.
 */
package com.zoho.zohosocial.compose.imagepicker.interactor

import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.imagepicker.presenter.VideosPresenterImpl

import java.io.File

class VideosInteractionImpl(var presenter: VideosPresenterImpl) :
    VideosInteraction {


    override fun getPhoneAlbums() {
        val albumList = ArrayList<GalleryAlbums>()
        val albumNames = ArrayList<String>()
        // DURATION is projected here because the video table provides it.
        val VIDEO_PROJECTION = arrayOf(
            BaseColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.TITLE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT
        )

        // With no selection and no sort order, every row comes back in the provider's default
        // order. The album cover is therefore whichever video in a folder comes first, not
        // necessarily the newest.
        val cursor: Cursor? =
            presenter.contract.getMyContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION,
                null,
                null,
                null
            )
        MLog.e("VIDEOS",cursor?.count.toString())
        try {
            // A null or empty cursor triggers onError, and onComplete still follows with an empty
            // list.
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    // Column indexes are found once and reused for every row.
                    val idColumn = cursor.getColumnIndex(BaseColumns._ID)
                    val pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val dateColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                    val durationColumn =
                        cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                    val widthColumn = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                    val heightColumn = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)

                    do {
                        // The id is read as text and turned into an Int when stored in the item.
                        val id = cursor.getString(idColumn)
                        val path = cursor.getString(pathColumn)
                        val date = cursor.getString(dateColumn)
                        // MediaStore reports duration in milliseconds.
                        val duration = cursor.getInt(durationColumn)
                        val width = cursor.getInt(widthColumn)
                        val height = cursor.getInt(heightColumn)

                        val data = GalleryData();

                        // The album name is the parent directory's name, so ".../Movies/clip.mp4"
                        // goes to "Movies".
                        data.albumName = File(path).parentFile.name
                        data.photoUri = path
                        data.id = id.toInt()
                        data.duration = duration
                        // The media type is set to the video constant because this table holds
                        // only videos and the column is not projected.
                        data.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        data.dateAdded = date
                        data.width = width
                        data.height = height

                        // A matching album name adds the item to that album and gives it the
                        // album's id.
                        if (albumNames.contains(data.albumName)) {
                            for (i in albumList) {
                                if (i.name == data.albumName) {
                                    data.albumId = i.id
                                    i.albumPhotos.add(data)
                                    presenter.contract.addData(data)
                                    break
                                }
                            }
                        } else {
                            // A new folder creates an album whose id and cover come from this
                            // first video.
                            val newAlbum = GalleryAlbums()
                            newAlbum.id = data.id
                            data.albumId = data.id
                            newAlbum.name = data.albumName
                            newAlbum.coverUri = data.photoUri
                            newAlbum.albumPhotos.add(data)
                            presenter.contract.addData(data)
                            albumList.add(newAlbum)
                            albumNames.add(data.albumName)
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
            } else {
                presenter.contract.onError()
            }

        } catch (e: Exception) {
            // Only the message is logged. Items already read stay in albumList.
            MLog.e("IMAGE PICKER", e.toString())
        } finally {
            // onComplete runs exactly once per call, with whatever albums were built.
            presenter.contract.onComplete(albumList)
        }
    }

}
