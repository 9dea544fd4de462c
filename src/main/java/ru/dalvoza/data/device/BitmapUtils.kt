/*
 * Decodes images from a path or file descriptor, shrinking them by a power-of-two sample size when
 * either side exceeds 2048 pixels. It also converts the EXIF orientation tag to degrees, rotates
 * bitmaps and writes them as JPEG at quality 85. Both decode entry points pass a decoder lambda to
 * decodeSampledBitmap, which calls it twice on one Options object: first for bounds, then for
 * pixels. Callers chain decode, rotation lookup, a rotation when the result is positive, save and
 * recycle.
 */
package ru.dalvoza.data.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream

internal object BitmapUtils {

    private const val IMAGE_BOUNDS_LIMIT_SIZE = 2048
    private const val COMPRESS_IMAGE_QUALITY = 85

    fun compressBitmapFromFilePath(filePath: String): Bitmap =
            decodeSampledBitmap { BitmapFactory.decodeFile(filePath, it) }

    fun compressBitmapFromFileDescriptor(fileDescriptor: FileDescriptor): Bitmap =
            decodeSampledBitmap { BitmapFactory.decodeFileDescriptor(fileDescriptor, null, it) }

    /**
     * Выбрать размер изображения согласно [IMAGE_BOUNDS_LIMIT_SIZE]
     */
    private fun decodeSampledBitmap(
            decodeAction: (BitmapFactory.Options) -> Bitmap?
    ): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight, so the
        // returned value is ignored.
        decodeAction(options)

        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        options.inSampleSize = 1
        // Example: 5000x6000 gives halves of 2500 and 3000, the sample doubles once to 2, and the
        // loop stops at 1250; a 5000x1000 image keeps sample 1 because its half height is under
        // 2048.
        if (imageHeight > IMAGE_BOUNDS_LIMIT_SIZE || imageWidth > IMAGE_BOUNDS_LIMIT_SIZE) {
            val halfHeight = imageHeight / 2
            val halfWidth = imageWidth / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / options.inSampleSize >= IMAGE_BOUNDS_LIMIT_SIZE
                    && halfWidth / options.inSampleSize >= IMAGE_BOUNDS_LIMIT_SIZE) {
                options.inSampleSize *= 2
            }
        }
        options.inJustDecodeBounds = false
        // A null from this decode, for data the decoder can't read, becomes a
        // NullPointerException.
        return decodeAction(options)!!
    }

    fun getExifRotationDegrees(exifInterface: ExifInterface): Int {
        // -1 remains for a missing tag or any other orientation value, so callers rotate only when
        // the result is above 0.
        var rotateDegrees = -1
        // Значения ориентации EXIF: 1 - normal, 6 - 90, 3 - 180, 8 - 270
        when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            1 -> rotateDegrees = 0
            6 -> rotateDegrees = 90
            3 -> rotateDegrees = 180
            8 -> rotateDegrees = 270
            else -> {
            }
        }
        return rotateDegrees
    }

    fun saveBitmapAsJpeg(bitmap: Bitmap, file: File) {
        // If the file can't be opened, the FileNotFoundException is swallowed and nothing is
        // written; use closes the stream after compress.
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_IMAGE_QUALITY, out)
            }
        } catch (ignore: FileNotFoundException) {
        }
    }

    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true
        )
    }
}
