package ru.dalvoza.data.file

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Creates the app's photo and video files. With useExternalStorage the app's external folders are
 * used when mounted, otherwise internal storage; both are shared through file_provider_paths.xml.
 */
object AndroidFileUtils {

    enum class MediaType(val prefix: String, val suffix: String, val directory: String) {
        PHOTO("IMG_", ".jpg", Environment.DIRECTORY_PICTURES),
        VIDEO("VID_", ".mp4", Environment.DIRECTORY_MOVIES),
    }

    /** A new empty file, named by the current time, in the media folder of [type]. */
    @Throws(IOException::class)
    fun createMediaFile(context: Context, type: MediaType, useExternalStorage: Boolean): File {
        val external = if (useExternalStorage && isExternalStorageWritable()) {
            context.getExternalFilesDir(type.directory)
        } else {
            null
        }
        val directory = external ?: File(context.filesDir, type.directory)
        return File.createTempFile(type.prefix + timestamp() + "_", type.suffix, directory.ensureExists())
    }

    /** A new empty file in the cache folder, for media that is only kept until it is sent. */
    @Throws(IOException::class)
    fun createTempMediaFile(context: Context, type: MediaType, useExternalStorage: Boolean): File {
        val external = if (useExternalStorage && isExternalStorageWritable()) context.externalCacheDir else null
        val directory = external ?: context.cacheDir
        return File.createTempFile(type.prefix + timestamp() + "_", type.suffix, directory.ensureExists())
    }

    private fun isExternalStorageWritable(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    private fun timestamp(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    private fun File.ensureExists(): File {
        if (!exists() && !mkdirs()) throw IOException("Cannot create folder $absolutePath")
        return this
    }
}
