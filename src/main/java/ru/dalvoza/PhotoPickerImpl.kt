/*
 * Starts photo picking through ChoosePhotoActivity with a camera or gallery source, and reads the
 * picked File from the result Intent. It also runs a cleanup action over the photo cache folder in
 * the background.
 */
package ru.dalvoza

import android.content.Context
import android.content.Intent
import core.AppComponent
import io.reactivex.Completable
import ru.dalvoza.data.device.FileCleanupAction
import ru.dalvoza.data.device.TempFileManager
import ru.dalvoza.presentation.ChoosePhotoActivity
import ru.dalvoza.presentation.ChoosePhotoFragment
import java.io.File

class PhotoPickerImpl(private val context: Context) : PhotoPicker {

    /**
     * Takes the context from the app-wide component rather than from the constructor, so the cache
     * folder is resolved from that component's context.
     */
    override fun downloadToCache(timeRes: Long) {
        val component = AppComponent.Holder.INSTANCE
        val schedulers = component.schedulerProvider
        val appContext = component.context
        val fileManager = TempFileManager(schedulers)
        // Subfolder of the cache directory, named by a string resource
        val targetDir = File(appContext.cacheDir, appContext.getString(R.string.ca_pin_photo_cache_dir))
        // Runs FileCleanupAction with timeRes on the io scheduler as fire-and-forget: any error is
        // swallowed, so the caller gets no signal of success or failure.
        Completable.fromAction(FileCleanupAction(fileManager, targetDir, timeRes))
            .onErrorComplete()
            .subscribeOn(schedulers.ioScheduler)
            .subscribe()
    }

    override fun createCameraIntent(): Intent =
        ChoosePhotoActivity.IntentFactory.createIntent(context, ChoosePhotoFragment.Source.CAMERA)

    override fun createGalleryIntent(): Intent =
        ChoosePhotoActivity.IntentFactory.createIntent(context, ChoosePhotoFragment.Source.GALLERY)

    /**
     * Returns null when the intent is null, has no extra.FILE, or holds something other than a
     * File under that key.
     */
    override fun getPickedFile(intent: Intent?) =
        intent?.getSerializableExtra("extra.FILE") as? File
}
