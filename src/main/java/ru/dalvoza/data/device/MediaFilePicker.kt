/*
 * Starts photo or video capture through a camera app and handles single-item media picking.
 * Results are downsampled, EXIF-rotated and re-saved as JPEG on the io scheduler, then reported to
 * a weakly held PickerListener. Capture requires dispatchCaptureIntent first: it creates the
 * target file, builds a FileProvider URI and grants camera apps access. onActivityResult then
 * revokes that access and compresses the file in place. The target path and URI live in fields
 * that onSaveInstanceState writes and the constructor reads back, so a capture survives activity
 * recreation. Subscriptions go into the public compositeDisposable.
 */
package ru.dalvoza.data.device

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider.getUriForFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import ru.dalvoza.data.device.BitmapUtils.compressBitmapFromFilePath
import ru.dalvoza.data.device.BitmapUtils.getExifRotationDegrees
import ru.dalvoza.data.device.BitmapUtils.rotateBitmap
import ru.dalvoza.data.device.BitmapUtils.saveBitmapAsJpeg
import ru.dalvoza.data.file.AndroidFileUtils
import ru.dalvoza.data.file.AndroidFileUtils.MediaType
import androidx.exifinterface.media.ExifInterface

internal class MediaFilePicker(
        activity: FragmentActivity,
        listener: PickerListener?,
        bundle: Bundle?,
) {

    /**
     * Passed to AndroidFileUtils.createTempMediaFile, so set it before any file is created.
     */
    var useExternalStorage = false

    val activity: Activity
    /**
     * Results are dropped silently if the listener has been garbage collected.
     */
    val listenerRef: WeakReference<PickerListener?>
    val compositeDisposable = CompositeDisposable()

    /**
     * When set, capture is launched from this fragment, so the result arrives in the fragment's
     * onActivityResult instead of the activity's.
     */
    var fragment: Fragment? = null
    /**
     * Defaults to photo; any value other than 1 or 2 makes createMediaFile throw
     * UnsupportedOperationException.
     */
    private val mediaFileType = if (bundle != null) bundle.getInt(
            EXTRA_CUR_MEDIA_FILE_TYPE,
            MEDIA_FILE_TYPE_PHOTO
    ) else MEDIA_FILE_TYPE_PHOTO
    /**
     * Always false, so only intent.data is used and clipData is never read.
     */
    private val allowMultiple = false

    /**
     * Set by createMediaFile and read by compressCapturedImage, which overwrites this file in
     * place.
     */
    private var currentFilePath: String? = null
    /**
     * Set by dispatchCaptureIntent and used by compressCapturedImage to revoke the camera's
     * access.
     */
    private var currentFileUri: Uri? = null

    init {
        this.activity = activity
        listenerRef = WeakReference(listener)

        if (bundle != null) {
            currentFilePath = bundle.getString(EXTRA_CUR_FILE_PATH)
            currentFileUri = bundle.getParcelable(EXTRA_CUR_FILE_URI)
        }
    }

    /**
     * Saves the file and URI the camera writes to, for the constructor to restore after recreation.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_CUR_FILE_PATH, currentFilePath)
        outState.putParcelable(EXTRA_CUR_FILE_URI, currentFileUri)
    }

    /**
     * Also overwrites currentFilePath, so creating a pick destination replaces any earlier capture
     * target.
     */
    @Throws(IOException::class)
    private fun createMediaFile(): File {
        val mediaType: MediaType
        mediaType = when (mediaFileType) {
            MEDIA_FILE_TYPE_PHOTO -> MediaType.PHOTO
            MEDIA_FILE_TYPE_VIDEO -> MediaType.VIDEO
            else -> throw UnsupportedOperationException("mediaFileType is $mediaFileType")
        }
        val file = AndroidFileUtils.createTempMediaFile(activity, mediaType, useExternalStorage)
        currentFilePath = file.absolutePath
        return file
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results are ignored, leaving any file created for them on disk.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Pairs each URI with a fresh temp file by index, as ImageCompressTask expects; an
            // IOException while creating files is logged and nothing is reported.
            INTENT_RESULT_PICK_MEDIA -> try {
                if (intent != null) {
                    val mediaPaths: ArrayList<File> = ArrayList()
                    val mediaUris: ArrayList<Uri?> = ArrayList()
                    val clipData = intent.clipData
                    if (allowMultiple && clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            mediaUris.add(clipData.getItemAt(i).uri)
                            mediaPaths.add(createMediaFile())
                        }
                    } else {
                        mediaUris.add(intent.data)
                        mediaPaths.add(createMediaFile())
                    }
                    compressImagesAndInvokePickerListener(mediaPaths, mediaUris)
                }

            } catch (e: IOException) {
                timber.log.Timber.e(e)
            }
            INTENT_CAPTURE_IMAGE -> {
                // There is no observeOn, so the listener is called on the io thread, and any
                // failure goes only to Timber.
                val disposable = Single.fromCallable { compressCapturedImage(this) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ file: File ->
                            val listener = listenerRef.get()
                            listener?.onMediaFilesSelected(listOf(file))
                        }, { e: Throwable -> timber.log.Timber.e(e) })
                compositeDisposable.plusAssign(disposable)
            }
            else -> {
            }
        }
    }

    private fun compressImagesAndInvokePickerListener(srcFiles: ArrayList<File>, uris: ArrayList<Uri?>) {
        // The task mutates srcFiles and emits it, so the listener receives only entries whose
        // source could be read.
        val disposable = Single.fromCallable(ImageCompressTask(uris, this, srcFiles))
                .subscribeOn(Schedulers.io())
                .subscribe({ compressedFiles: ArrayList<File>? ->
                    val listener = listenerRef.get()
                    listener?.onMediaFilesSelected(compressedFiles!!)
                }, { e: Throwable -> timber.log.Timber.e(e) })
        compositeDisposable.plusAssign(disposable)
    }

    /**
     * The file and URI must be stored before launching so compressCapturedImage can find them; if
     * file creation fails, nothing is launched.
     */
    fun dispatchCaptureIntent() {
        val takePictureIntent: Intent = Intent(
                when (mediaFileType) {
                    MEDIA_FILE_TYPE_PHOTO -> MediaStore.ACTION_IMAGE_CAPTURE
                    MEDIA_FILE_TYPE_VIDEO -> MediaStore.ACTION_VIDEO_CAPTURE
                    else -> MediaStore.ACTION_IMAGE_CAPTURE
                })
        val file: File
        try {
            file = createMediaFile()
        } catch (e: IOException) {
            // Error occurred while creating the File
            return
        }

        // The authority is the package name plus .provider and has to match a FileProvider
        // registered for that authority.
        val photoURI: Uri = getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                file
        )
        currentFileUri = photoURI

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

        // Предоставляем разрешения на временный доступ к файлу
        val intentActivities: List<ResolveInfo> = activity.packageManager
                .queryIntentActivities(
                        takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                )
        // Grants write and read access to every app that can handle the intent;
        // compressCapturedImage revokes it.
        for (resolveInfo in intentActivities) {
            val packageName = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(packageName, photoURI, FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION)
        }

        // If no app resolves the intent, nothing starts and the created file stays empty.
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            if (fragment != null) {
                fragment!!.startActivityForResult(takePictureIntent, INTENT_CAPTURE_IMAGE)
            } else {
                activity.startActivityForResult(takePictureIntent, INTENT_CAPTURE_IMAGE)
            }
        }
    }

    /**
     * Receives the compressed files on the io thread that did the work.
     */
    interface PickerListener {
        fun onMediaFilesSelected(files: List<File?>)
    }

    companion object {
        private const val EXTRA_CUR_MEDIA_FILE_TYPE = "EXTRA_CUR_MEDIA_FILE_TYPE"
        private const val EXTRA_CUR_FILE_URI = "EXTRA_CUR_FILE_URI"
        private const val EXTRA_CUR_FILE_PATH = "EXTRA_CUR_FILE_PATH"

        private const val MEDIA_FILE_TYPE_PHOTO = 1
        private const val MEDIA_FILE_TYPE_VIDEO = 2

        /**
         * Request codes that onActivityResult dispatches on.
         */
        private const val INTENT_CAPTURE_IMAGE = 254
        private const val INTENT_RESULT_PICK_MEDIA = 255

        @JvmStatic
        fun compressCapturedImage(picker: MediaFilePicker): File {
            picker.activity.revokeUriPermission(picker.currentFileUri, FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION)
            val compressedImageFile = File(picker.currentFilePath)
            val absolutePath = compressedImageFile.absolutePath
            var bitmap = compressBitmapFromFilePath(absolutePath)
            // Получаем поворот изображения из EXIF data
            var rotateDegrees = -1
            try {
                val exif = ExifInterface(picker.currentFilePath!!)
                rotateDegrees = getExifRotationDegrees(exif)
            } catch (ignore: IOException) {
            }
            if (rotateDegrees > 0) {
                val old = bitmap
                bitmap = rotateBitmap(old, rotateDegrees.toFloat())
                // old is recycled only after the rotated copy exists.
                old.recycle()
            }
            saveBitmapAsJpeg(bitmap, compressedImageFile)
            bitmap.recycle()
            return compressedImageFile
        }
    }
}
