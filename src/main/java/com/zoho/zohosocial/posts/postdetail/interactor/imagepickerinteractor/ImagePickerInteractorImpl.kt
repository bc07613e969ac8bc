/*
 * Reads every image listed in the device's external MediaStore and groups the images into albums
 * by the name of each file's parent folder. It also creates timestamped temporary JPEG files in
 * the app's external pictures directory. Results flow back through the ImagePickerContract held at
 * construction. Photos are appended to its current photo list as they are read, the finished album
 * list goes to its listener's onComplete, and a null or empty query goes to onError.
 * createImageFile stores the new file's absolute path on the contract so code holding the contract
 * can locate it later.
 */
package com.zoho.zohosocial.posts.postdetail.interactor.imagepickerinteractor

import android.os.Environment
import android.provider.MediaStore

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.imagepicker.ImagePickerContract
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryAlbums
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ImagePickerInteractorImpl(var imagePickerFragment: ImagePickerContract) : ImagePickerInteractor {

    override fun getPhoneAlbums() {
        val imageList                       = ArrayList<GalleryAlbums>()
        // Names of albums already created, kept in step with imageList so a folder can be
        // recognised by name.
        val imagesFolders                   : ArrayList<String>
        imagesFolders  = ArrayList()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID )
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursorImages                    = imagePickerFragment.getMyContext().contentResolver.query(uri, projection, null, null, null)
        MLog.e("IMAGES",cursorImages?.count?.toString())
        if(cursorImages != null && cursorImages.count > 0){
            if (cursorImages.moveToFirst()) {
                val column_index_data = cursorImages.getColumnIndex(MediaStore.MediaColumns.DATA)
                val column_index_Id =  cursorImages.getColumnIndex(MediaStore.MediaColumns._ID)

                do{
                    val photoUri = cursorImages.getString(column_index_data)
                    val id = cursorImages.getString(column_index_Id)
                    val photoModel =GalleryPhotos()
                    photoModel.photoUri = photoUri
                    photoModel.albumName =  File(photoUri).parentFile.name
                    photoModel.id =  Integer.valueOf(id)

                    // Albums are matched by folder name alone, so images in /a/Camera and
                    // /b/Camera end up in the same album.
                    if(imagesFolders.contains(photoModel.albumName)){
                        for(folder in imageList){
                            if(folder.name == photoModel.albumName){
                                photoModel.albumId = folder.id
                                folder.albumPhotos.add(photoModel)
                                imagePickerFragment.getCurrentPhotoList().add(photoModel)
                            }
                        }
                    }else{
                        // The first photo found in a folder creates the album and supplies its
                        // name, its id and its cover. Example: Camera/1.jpg with id 5 followed by
                        // Camera/2.jpg with id 9 give one album with id 5 and cover 1.jpg, and
                        // both photos carry albumId 5.
                        val imageFolder = GalleryAlbums()
                        imageFolder.id = photoModel.id
                        photoModel.albumId = photoModel.id
                        imageFolder.name = photoModel.albumName
                        imageFolder.coverUri = photoModel.photoUri
                        imageFolder.albumPhotos.add(photoModel)
                        imagePickerFragment.getCurrentPhotoList().add(photoModel)
                        imageList.add(imageFolder)
                        imagesFolders.add(photoModel.albumName)
                    }
                }while (cursorImages.moveToNext())

            }
            cursorImages.close()
            imagePickerFragment.getCurrentListener().onComplete(imageList)
        }else{
            // Reached when the query returns null or no rows; no albums are built in that case.
            imagePickerFragment.getCurrentListener().onError()
        }

    }
    override fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile adds random characters after this prefix and then .jpg, so two calls
        // within the same second still get distinct names.
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = imagePickerFragment.getMyContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
        // Records the path on the contract before returning the file, so the contract holds the
        // location of the most recently created image.
        imagePickerFragment.setCurrentPhotoPath(image.absolutePath)
        return image
    }
}
