package ru.dalvoza.retail.presentation.upload

import android.content.Context
import android.content.Intent
import dagger.internal.Preconditions
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import logging.Logger
import ru.dalvoza.core.rx.SchedulerProvider
import core.AppComponent
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.upload.FileUploadService
import ru.dalvoza.presentation.upload.FileUploader
import ru.dalvoza.presentation.upload.UploadServiceConnection as FileUploaderProvider

class ImageUploadProgressPresenter(
    private val rxSchedulers: SchedulerProvider
) : BasePresenter2<ImageUploadProgressView>(), ImageUploadPresenter {

    internal val fileUploaderProvider: FileUploaderProvider

    init {
        val context = AppComponent.INSTANCE.context
        Preconditions.checkNotNullFromComponent(context)
        fileUploaderProvider = FileUploaderProvider(context)
    }

    /** Blocks until the upload service has handed over its uploader. */
    private fun FileUploaderProvider.awaitFileUploader(): FileUploader {
        connectLatch?.await()
        return checkNotNull(fileUploader) { "FileUploadService is not connected" }
    }

    /** Unbinds the upload service; the next start binds it again. */
    private fun FileUploaderProvider.releaseFileUploader() {
        if (connected) {
            connected = false
            context.unbindService(connection)
        }
    }

    override fun start() {
        var isFirstItem: Boolean = true
        val provider = fileUploaderProvider
        val fileUploader: Single<FileUploader> = if (provider.isBound) {
            // fromCallable defers the blocking wait until subscription, and subscribeOn(io) keeps
            // that wait off the main thread.
            Single.fromCallable { provider.awaitFileUploader() }
        } else {
            // Starts and binds the upload service on first use
            provider.isBound = true
            val context = provider.context
            val intent = Intent(context, FileUploadService::class.java)
            context.startService(intent)
            context.bindService(intent, provider.serviceConnection, Context.BIND_AUTO_CREATE)
            // The latch is created after bindService, so reordering these lines changes what
            // awaitFileUploader can see when the connection arrives.
            provider.connectionLatch = CountDownLatch(1)
            Single.fromCallable { provider.awaitFileUploader() }
        }
        // doFinally releases the uploader on completion, error or disposal alike.
        val disposable = fileUploader
            .subscribeOn(Schedulers.io())
            .observeOn(rxSchedulers.ioScheduler)
            .flatMapObservable(FileUploader::state)
            .doFinally { fileUploaderProvider.releaseFileUploader() }
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showProgress() }
            .doOnNext { fileUploadState ->
                if (isFirstItem) {
                    // isFirstItem is touched only on the main scheduler, so the progress view is
                    // hidden once, on the first state after showProgress.
                    isFirstItem = false
                    view.hideProgress()
                }
            }
            .subscribe({ fileUploadState ->
                Logger.d("XXY subscribe $fileUploadState")
                view.showUploadState(fileUploadState)
            },
                {
                    Logger.e(it, "XX")
                    view.hideProgress()
                },
            )
        disposables += disposable
    }
}

/** Whether the upload service is bound (or being bound). */
private var FileUploaderProvider.isBound: Boolean
    get() = connected
    set(value) {
        connected = value
    }

private val FileUploaderProvider.serviceConnection
    get() = connection

/** Counted down when the upload service hands over its uploader. */
private var FileUploaderProvider.connectionLatch: CountDownLatch?
    get() = connectLatch
    set(value) {
        connectLatch = value
    }

/** The uploader's upload state stream. */
private fun FileUploader.state() = observeState()
