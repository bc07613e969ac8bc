package com.zoho.zohosocial.common.utils.data.imagecompression

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Bitmap helpers of ImageCompresser: decoding a picture no larger than needed, turned upright by
 * its EXIF orientation, and writing it out in a format and quality.
 */
object Util {

    /**
     * Writes imageFile scaled down to fit reqWidth x reqHeight (never up) to destinationPath and
     * returns the new file.
     */
    @Throws(IOException::class)
    fun compressImage(
        imageFile: File,
        reqWidth: Int,
        reqHeight: Int,
        compressFormat: Bitmap.CompressFormat,
        quality: Int,
        destinationPath: String
    ): File {
        val destination = File(destinationPath)
        destination.parentFile?.let { if (!it.exists()) it.mkdirs() }
        val bitmap = decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight)
        FileOutputStream(destination).use { out -> bitmap.compress(compressFormat, quality, out) }
        return destination
    }

    /**
     * The picture decoded at the smallest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight, then scaled to fit inside that box and rotated upright.
     */
    @Throws(IOException::class)
    fun decodeSampledBitmapFromFile(imageFile: File, reqWidth: Int, reqHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        var bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
            ?: throw IOException("Cannot decode ${imageFile.path}")
        val scale = minOf(reqWidth.toFloat() / bitmap.width, reqHeight.toFloat() / bitmap.height, 1f)
        val matrix = Matrix()
        if (scale < 1f) matrix.postScale(scale, scale)
        val rotation = when (ExifInterface(imageFile.absolutePath)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        if (rotation != 0f) matrix.postRotate(rotation)
        if (!matrix.isIdentity) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }
}
