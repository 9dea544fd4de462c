package ru.dalvoza.presentation.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.di.ComponentHolder
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import ru.dalvoza.data.common.CommonPlatformSource

/**
 * Builds print adapters for documents the back end serves as PDF files (shipment registries,
 * return certificates): the adapter downloads the file at [create]'s url and hands it to the
 * system print service under the given document name. The file comes through the common
 * repository's download.
 */
class PrintDocumentAdapterFactory(
    private val download: (String) -> Single<File> = { url ->
        (checkNotNull(ComponentHolder.instance).getCommonRepository() as CommonPlatformSource).downloadFile(url)
    },
) {

    fun create(url: String, documentName: String): PrintDocumentAdapter =
        UrlPrintDocumentAdapter(download, url, documentName)

    private class UrlPrintDocumentAdapter(
        private val download: (String) -> Single<File>,
        private val url: String,
        private val documentName: String,
    ) : PrintDocumentAdapter() {

        private val executor = Executors.newSingleThreadExecutor()

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: PrintDocumentAdapter.LayoutResultCallback,
            extras: Bundle?,
        ) {
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            val info = PrintDocumentInfo.Builder(documentName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()
            callback.onLayoutFinished(info, oldAttributes != newAttributes)
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: PrintDocumentAdapter.WriteResultCallback,
        ) {
            // The download runs off the main thread; the print framework accepts callbacks from any thread.
            executor.execute {
                try {
                    download(url).blockingGet().inputStream().use { input ->
                        FileOutputStream(destination.fileDescriptor).use { output -> input.copyTo(output) }
                    }
                    if (cancellationSignal?.isCanceled == true) {
                        callback.onWriteCancelled()
                    } else {
                        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                    }
                } catch (e: Exception) {
                    callback.onWriteFailed(e.message)
                }
            }
        }

        override fun onFinish() {
            executor.shutdown()
        }
    }
}
