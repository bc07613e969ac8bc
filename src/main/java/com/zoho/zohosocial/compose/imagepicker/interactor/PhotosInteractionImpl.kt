/*
 * Queries the external MediaStore files table for images and videos with a size above zero, newest
 * modified first, and groups them into albums by parent folder name. Rows are kept only if their
 * file extension appears in the image or video supported-format lists. Each kept item goes to the
 * presenter's contract through addData as soon as it is read. The album list built so far is
 * always passed to onComplete from the finally block, whether the query succeeded, returned
 * nothing (after onError), or threw.
 */
package com.zoho.zohosocial.compose.imagepicker.interactor

import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.imagepicker.presenter.PhotosPresenterImpl

import java.io.File
import java.util.Locale

class PhotosInteractionImpl(var presenter: PhotosPresenterImpl) :
    PhotosInteraction {


    override fun getPhoneAlbums() {
        val albumList = ArrayList<GalleryAlbums>()
        // Mirrors the album names in albumList so a name check decides between joining an existing
        // album and creating a new one.
        val albumNames = ArrayList<String>()
        // MEDIA_TYPE is projected because this query mixes images and videos, and each item
        // records which kind it is.
        val IMAGE_PROJECTION =
            arrayOf(
                BaseColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.Files.FileColumns.MEDIA_TYPE
            )
        // The generic Files URI on the external volume covers both images and videos, unlike the
        // media-specific URIs.
        val external = MediaStore.Files.getContentUri("external")
        // The selection is built from constants, so no selection arguments are passed. SIZE > 0
        // drops zero-byte entries.
        val cursor: Cursor? =
            presenter.contract.getMyContext().contentResolver.query(
                external, IMAGE_PROJECTION,
                "( " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                        " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ") AND " + MediaStore.MediaColumns.SIZE + " > 0",
                null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )
        MLog.e("MEDIA COUNT",cursor?.count?.toString())
        try {
            // A null cursor or zero rows calls onError, and then the finally block still calls
            // onComplete with an empty list.
            if(cursor!=null&&cursor.count>0)
            {
                if (cursor.moveToFirst()) {
                    // Column indexes are looked up once, before the loop, and reused for every
                    // row.
                    val idColumn: Int = cursor.getColumnIndex(BaseColumns._ID)
                    val pathColumn: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val dateColumn: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                    val mimeColumn : Int = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val widthColumn : Int = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                    val heightColumn : Int = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                    val mediaTypeColumn : Int = cursor.getColumnIndex(
                        MediaStore.Files.FileColumns.MEDIA_TYPE)
                    do {

                        val data = GalleryData();


                        val id = cursor.getInt(idColumn)
                        val path = cursor.getString(pathColumn)
                        val date = cursor.getString(dateColumn)
                        val mime = cursor.getString(mimeColumn)
                        val width =  cursor.getInt(widthColumn)
                        val height = cursor.getInt(heightColumn)
                        val mediaType =  cursor.getInt(mediaTypeColumn)

                        // The extension is worked out from the stored path. A null result becomes
                        // an empty string, and the value is lowercased before the format lookup,
                        // so "JPG" is checked as "jpg".
                        val extension =(ZSFileUtils.getFileExtensionFromURI(presenter.contract.getMyContext(),Uri.parse(path)) ?: "").lowercase(Locale.getDefault());

                        MLog.e("MIME EXTENSION ",extension)

                        // Rows with an unsupported extension are skipped without any callback.
                        if(ImageConfig.getSupportedFormats().contains(extension) ||VideoConfig.getSupportedFormats().contains(extension) )
                        {
                            // The album is the parent directory's name, so ".../DCIM/Camera/a.jpg"
                            // goes to "Camera". Folders with the same name in different places
                            // share one album.
                            data.albumName = File(path).parentFile.name
                            data.photoUri = path
                            data.id = id
                            data.width = width
                            data.height = height
                            data.mediaType = mediaType
                            data.dateAdded = date
                            // Duration is not in this projection, so it is set to 0 for videos
                            // too.
                            data.duration = 0

                            // An existing album gives its id to the item, and the item is appended
                            // to it.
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
                                // The first item seen in a folder supplies the album's id and
                                // cover. Because rows arrive newest-modified first, the cover is
                                // that folder's most recent item.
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
                        }

                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            else{
                presenter.contract.onError()
            }

        } catch (e: Exception) {
            // Items read before the failure have already gone through addData and stay in
            // albumList for onComplete.
            MLog.e("IMAGE PICKER", e.toString())
            e.printStackTrace()
        } finally {
            presenter.contract.onComplete(albumList)
        }
    }

}
