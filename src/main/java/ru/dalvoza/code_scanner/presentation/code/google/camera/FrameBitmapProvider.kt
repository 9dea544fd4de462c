/*
 * Turns a camera frame held as NV21 bytes into a rotated Bitmap on demand and keeps the result.
 * getBitmap decodes from the buffer, using the frame's width, height and rotation from the
 * metadata, then caches the Bitmap so later calls reuse it.
 */
package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.FrameMetadata
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class FrameBitmapProvider(
    val frameByteBuffer: ByteBuffer,
    val frameMetadata: FrameMetadata
) : InputInfo {

    companion object {
        fun decodeYuvToBitmap(buffer: ByteBuffer, width: Int, height: Int, rotation: Int): Bitmap? {
            // Rewinding makes the read start at position 0 even if the buffer was read before.
            buffer.rewind()
            val bytes = ByteArray(buffer.limit())
            buffer.get(bytes)

            return try {
                val yuvImage = YuvImage(bytes, ImageFormat.NV21, width, height, null)
                val outputStream = ByteArrayOutputStream()
                // Encoding to JPEG at quality 80 and decoding back yields an RGB Bitmap from NV21
                // data.
                yuvImage.compressToJpeg(Rect(0, 0, width, height), 80, outputStream)
                val decoded = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size())
                outputStream.close()
                // Rotation is in degrees, so a 640x480 frame rotated by 90 comes out 480x640.
                Matrix().apply { postRotate(rotation.toFloat()) }.let {
                    Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, it, true)
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                null
            }
        }
    }

    var cachedBitmap: Bitmap? = null

    /**
     * Synchronized so that two threads cannot decode the same frame at the same time.
     */
    @Synchronized
    override fun getBitmap(): Bitmap {
        return cachedBitmap ?: decodeYuvToBitmap(
            frameByteBuffer,
            frameMetadata.width,
            frameMetadata.height,
            frameMetadata.rotation
        ).also {
            cachedBitmap = it
        }!!
    }
}
