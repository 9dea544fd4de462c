/*
 * Bound Android service that turns the shared file uploader's states into notifications. It gets
 * the FileUploaderImpl from the module, creating and storing it on first use, and hands it to
 * clients through LocalBinder. onCreate subscribes to observeState, so each state passes through
 * processState into showNotification. Progress, final-action and error states keep the service in
 * the foreground. Success leaves the foreground and posts a standalone notification, and
 * cancellation removes the foreground notification. The subscription is disposed in onDestroy.
 */
package ru.dalvoza.presentation.upload

import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import app.cancel.CancelOrderUseCase
import ru.dalvoza.R
import ru.dalvoza.di.FileUploaderComponents
import ru.dalvoza.domain.common.CommonStore

class FileUploadService : Service() {

    /**
     * Runs during construction, before onCreate. Reusing uploadPresenter means a recreated service
     * attaches to the same uploader instance.
     */
    private val fileUploader: FileUploaderImpl = FileUploaderComponents.getFileUploader().let { component ->
        val rxSchedulers = component.coreApi.schedulerProvider
        val uploadImage = CommonStore(component.dataApi.getCommonDomain())
        // These dependencies are built on every construction but used only when the module has no
        // uploader stored yet.
        val fileUploadInteractorImpl = FileUploadInteractorImpl(rxSchedulers, uploadImage, CancelOrderUseCase())
        // The module keeps the first created uploader
        val fileUploaderModule = component.fileUploaderModule
        fileUploaderModule.uploadPresenter
            ?: FileUploaderImpl(fileUploadInteractorImpl).also { fileUploaderModule.uploadPresenter = it }
    }
    private val intentFactory =
        FileUploaderComponents.getFileUploader().notificationApi.provideUploader()
    /**
     * Bound clients reach the uploader through LocalBinder.fileUploader.
     */
    private val binder = LocalBinder(fileUploader)
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private var stateObserver: Disposable? = null

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Created once and shared by every showNotification call, which sets the title, text,
        // intent and progress each time so earlier values do not carry over.
        notificationBuilder = NotificationCompat.Builder(applicationContext, getString(R.string.progress_channel_id))
        stateObserver =
            fileUploader.observeState()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(::processState, {
                    // Errors are only logged. After one, the stream ends and no further
                    // notifications appear.
                    Timber.e(
                        it,
                        "onCreate:fileUploaderState - unexpected"
                    )
                })
    }

    private fun processState(state: FileUploadState) = when (state) {
        is FileUploadState.ReadyToLoadState -> Unit
        is FileUploadState.LoadProgressState -> {
            val text = getString(
                R.string.notification_load_image,
                state.uploadedCount + 1,
                state.totalCount
            )
            val percents = state.currentUploadPercent
            val subtext = getString(R.string.notification_progress, percents)
            showNotification(
                title = text,
                content = subtext,
                isForeground = true,
                progress = percents,
                pendingIntent = intentFactory.createPendingIntent(state)
            )
        }
        is FileUploadState.FinalActionState -> {
            // Progress is indeterminate because sending the results reports no percentage.
            val text = getString(R.string.notification_final_state)
            showNotification(
                title = text,
                isForeground = true,
                progressIndeterminate = true,
                pendingIntent = intentFactory.createPendingIntent(state)
            )
        }
        is FileUploadState.CancelledState -> stopForeground(true)
        is FileUploadState.SuccessState -> {
            val text = getString(R.string.notification_success)
            showNotification(
                title = text,
                isForeground = false,
                pendingIntent = intentFactory.createPendingIntent(state)
            )
        }
        is FileUploadState.ErrorState -> {
            val text = getString(R.string.notification_error)
            showNotification(
                title = text,
                isForeground = true,
                pendingIntent = intentFactory.createPendingIntent(state)
            )
        }
    }

    private fun showNotification(
        title: String,
        content: String? = null,
        isForeground: Boolean,
        progress: Int? = null,
        progressIndeterminate: Boolean = false,
        pendingIntent: PendingIntent? = null
    ) {
        val context = applicationContext
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is rebuilt on every call. Creating a channel with an existing id does not
        // add a duplicate.
        val channel =
            NotificationChannel(
                context.getString(R.string.progress_channel_id),
                context.getString(R.string.channel_file_upload_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setShowBadge(false)
            }
        notificationManager.createNotificationChannel(channel)
        notificationBuilder.apply {
            setContentTitle(title)
            setContentText(content)
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(context, R.color.color_primary))
            setOnlyAlertOnce(true)
            setContentIntent(pendingIntent)
            // Example: progress 40 draws a 40 of 100 bar. With null, max 0 hides the bar unless
            // indeterminate is requested.
            if (progress == null) {
                setProgress(0, 0, progressIndeterminate)
            } else {
                setProgress(100, progress, progressIndeterminate)
            }
        }
        val notification = notificationBuilder.build()
        if (isForeground) {
            // Reusing one id means each progress event replaces the shown notification instead of
            // stacking new ones.
            startForeground(100200300, notification)
        } else {
            // Foreground is dropped first and the notification is reposted under the same id, so
            // it stays after the service leaves foreground.
            stopForeground(true)
            notificationManager.notify(100200300, notification)
        }
    }

    override fun onDestroy() {
        stateObserver?.let {
            it.dispose()
        }
        super.onDestroy()
    }

    /**
     * START_NOT_STICKY: if the system kills the service, it is not restarted automatically.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    /**
     * Works only for clients in the same process, which read fileUploader directly.
     */
    class LocalBinder(val fileUploader: FileUploader) : Binder()
}
