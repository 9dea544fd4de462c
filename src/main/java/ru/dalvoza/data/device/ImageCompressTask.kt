/*
 * Compresses picked images as a Callable for a background thread. For each content URI it reads
 * the EXIF rotation from one stream, decodes a downsampled bitmap from a separate file descriptor,
 * rotates it if needed and writes JPEG into the destination at the matching position. uris and
 * destinations must be paired by index. A URI whose content can't be opened is dropped together
 * with its destination, and the same mutated destinations list is returned.
 */
package ru.dalvoza.data.device

import android.net.Uri
import android.os.ParcelFileDescriptor
import ru.dalvoza.data.device.BitmapUtils.compressBitmapFromFileDescriptor
import ru.dalvoza.data.device.BitmapUtils.getExifRotationDegrees
import ru.dalvoza.data.device.BitmapUtils.rotateBitmap
import ru.dalvoza.data.device.BitmapUtils.saveBitmapAsJpeg
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

internal class ImageCompressTask(
        private val uris: ArrayList<Uri?>,
        private val picker: MediaFilePicker,
        private val destinations: ArrayList<File>
) : Callable<ArrayList<File>> {
    @Throws(Exception::class)
    override fun call(): ArrayList<File> {
        var removedCount = 0
        for (i in uris.indices) {
            val compressSuccessful = try {
                // Для выравнивания и получения размеров делаем два запроса
                val inputStream = picker.activity.contentResolver.openInputStream(uris[i]!!)!!
                // Получаем поворот изображения из EXIF data
                val rotateDegrees = try {
                    val exif = ExifInterface(inputStream)
                    getExifRotationDegrees(exif)
                } catch (ignore: IOException) {
                    -1
                } finally {
                    inputStream.close()
                }
                val pfd: ParcelFileDescriptor? = picker.activity.contentResolver.openFileDescriptor(uris[i]!!, "r")
                // A null descriptor throws IllegalStateException, which is not caught here and
                // fails the whole task.
                val fileDescriptor = checkNotNull(pfd?.fileDescriptor)
                var bitmap = try {
                    compressBitmapFromFileDescriptor(fileDescriptor)
                } finally {
                    pfd?.close()
                }
                // Both 0 (normal) and -1 (unknown tag or failed EXIF read) skip the rotation.
                if (rotateDegrees > 0) {
                    val old = bitmap
                    bitmap = rotateBitmap(old, rotateDegrees.toFloat())
                }
                // removedCount shifts indices after removals: with three URIs where the second
                // fails, destination 1 is removed, and the third URI then writes to
                // destinations[1].
                saveBitmapAsJpeg(bitmap, destinations[i - removedCount])
                bitmap.recycle()
                true
            } catch (ignore: FileNotFoundException) {
                false
            }
            if (!compressSuccessful) {
                // Удаляем несжатые файлы из результата
                destinations.removeAt(i - removedCount)
                removedCount++
            }
        }
        return destinations
    }
}
