/*
 * Builds a reusable image compressor from chained setters, then either writes a bounded,
 * recompressed copy of a file or decodes it to a bitmap. compressToFile first compresses into
 * destinationDirectoryPath, then, while a positive maxSize in MB is exceeded, halves the bounds
 * and recompresses the latest output into cachePath. compressBitmap is a separate path that scales
 * to 2048 pixels and binary-searches the JPEG quality under a 3 MB limit. Dimension fields and the
 * iteration count change during compressToFile and stay changed afterwards.
 */
package com.zoho.zohosocial.common.utils.data.imagecompression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zoho.zohosocial.common.utils.data.MLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageCompresser(context: Context) {

    private var maxWidth = 2048
    private var maxHeight = 2048
    private var compressFormat = Bitmap.CompressFormat.JPEG
    private var quality = 100
    /**
     * Counts halvings for the size loop; nothing resets it or the halved bounds, so a second call
     * on the same instance continues from their current values.
     */
    private var currentIteration = 0
    private var maxIteration = 10
    /**
     * -1 means no size cap, and the halving loop is skipped.
     */
    private var maxSize = -1f
    private var destinationDirectoryPath = context.cacheDir.path + File.separator + "images"
    /**
     * Files from halving passes go here, so after any halving the returned file lives under the
     * cache directory.
     */
    private var cachePath = context.cacheDir.path + File.separator + "images"

    fun setMaxWidth(maxWidth: Int): ImageCompresser {
        this.maxWidth = maxWidth
        return this
    }

    fun setMaxHeight(maxHeight: Int): ImageCompresser {
        this.maxHeight = maxHeight
        return this
    }

    fun setCompressFormat(compressFormat: Bitmap.CompressFormat): ImageCompresser {
        this.compressFormat = compressFormat
        return this
    }

    fun setQuality(quality: Int): ImageCompresser {
        this.quality = quality
        return this
    }

    fun setMaxIteration(maxIteration: Int): ImageCompresser {
        this.maxIteration = maxIteration
        return this
    }

    fun setMaxSize(maxSize: Float): ImageCompresser {
        // A zero or negative cap leaves the previous value in place.
        if (maxSize > 0)
            this.maxSize = maxSize
        return this
    }

    fun setDestinationDirectoryPath(destinationDirectoryPath: String): ImageCompresser {
        this.destinationDirectoryPath = destinationDirectoryPath
        return this
    }

    @Throws(IOException::class)
    fun compressToFile(imageFile: File, compressedFileName: String): File {
        // The millisecond timestamp prefix keeps repeated compressions of one source name from
        // reusing a path.
        val modifiedFileName = System.currentTimeMillis().toString() + "_" + compressedFileName
        var selectedFile = Util.compressImage(imageFile, maxWidth, maxHeight, compressFormat, quality,
                destinationDirectoryPath + File.separator + modifiedFileName)
        // Bytes to MB, for example 3,145,728 / 1,048,576 = 3.0.
        var fileSizeInMb = selectedFile!!.length().toFloat() / (1024f * 1024f)
        // Halve the dimensions until the file fits within maxSize (MB) or the iteration limit is reached
        while (maxSize > 0 && fileSizeInMb > maxSize && currentIteration < maxIteration) {
            val modifiedFileName1 = System.currentTimeMillis().toString() + "_" + compressedFileName
            currentIteration++
            maxWidth /= 2
            maxHeight /= 2
            // Each pass recompresses the previous pass's output, not the original file.
            selectedFile = Util.compressImage(selectedFile, maxWidth, maxHeight, compressFormat, quality,
                    cachePath + File.separator + modifiedFileName1)
            fileSizeInMb = selectedFile!!.length().toFloat() / (1024f * 1024f)
            MLog.v("ImageCompresser", "ImageCompresser iteration count - $currentIteration")
        }
        return selectedFile
    }

    @Throws(IOException::class)
    fun compressToFile(imageFile: File): File {
        return compressToFile(imageFile, imageFile.name)
    }

    @Throws(IOException::class)
    fun compressToBitmap(imageFile: File): Bitmap {
        // Only decodes within the current bounds; no size cap, format or quality applies.
        return Util.decodeSampledBitmapFromFile(imageFile, maxWidth, maxHeight)
    }

    @Throws(IOException::class)
    fun compressBitmap(inputFile: File): File {
        // 3072 * 1024 bytes, that is 3 MB.
        val MAX_SIZE = 3072 * 1024

        val options = BitmapFactory.Options()
        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = BitmapFactory.decodeFile(inputFile.absolutePath, options)

        val maxHeight = 2048
        val maxWidth = 2048

        // Images within 2048 on both sides are returned as they are, whatever their byte size.
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) {
            return inputFile
        }

        val maxDimension = if (bitmap.width >= bitmap.height) bitmap.width else bitmap.height
        // For 4096 by 3072, ratio is 4096 / 2048 = 2.0, giving 2048 by 1536.
        val ratio = maxDimension.toDouble() / maxWidth
        val scaledWidth = (bitmap.width / ratio).toInt()
        val scaledHeight = (bitmap.height / ratio).toInt()

        var low = 0
        var high = 100
        var targetQuality = 100

        // Binary search for the highest JPEG quality whose output stays within MAX_SIZE
        while (low <= high) {
            val mid = (low + high) / 2

            val tempOutputStream = ByteArrayOutputStream()
            // The scaled bitmap is created again on every probe.
            val tempBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, mid, tempOutputStream)

            // Quality 0 to 100 is settled in about seven probes; if even quality 0 exceeds
            // MAX_SIZE, targetQuality stays at 100.
            if (tempOutputStream.size() <= MAX_SIZE) {
                low = mid + 1
                targetQuality = mid
            } else {
                high = mid - 1
            }
        }

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, targetQuality, outputStream)

        // Named "compressed_" plus the input name, so a later run with the same input writes to
        // the same path.
        val compressedFile = File(destinationDirectoryPath, "compressed_${inputFile.name}")
        val fos = FileOutputStream(compressedFile)
        fos.write(outputStream.toByteArray())
        fos.close()

        return compressedFile
    }

}
