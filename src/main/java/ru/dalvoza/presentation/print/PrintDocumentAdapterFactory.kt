package ru.dalvoza.presentation.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Builds print adapters for documents the back end serves as PDF files (shipment registries,
 * return certificates): the adapter downloads the file at [create]'s url and hands it to the
 * system print service under the given document name.
 */
class PrintDocumentAdapterFactory(
    private val httpClient: OkHttpClient = OkHttpClient(),
) {

    fun create(url: String, documentName: String): PrintDocumentAdapter =
        UrlPrintDocumentAdapter(httpClient, url, documentName)

    private class UrlPrintDocumentAdapter(
        private val httpClient: OkHttpClient,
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
                    httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) {
                            throw IOException("HTTP ${response.code} for $url")
                        }
                        val body = response.body ?: throw IOException("Empty document at $url")
                        FileOutputStream(destination.fileDescriptor).use { output ->
                            body.byteStream().copyTo(output)
                        }
                    }
                    if (cancellationSignal?.isCanceled == true) {
                        callback.onWriteCancelled()
                    } else {
                        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                    }
                } catch (e: IOException) {
                    callback.onWriteFailed(e.message)
                }
            }
        }

        override fun onFinish() {
            executor.shutdown()
        }
    }
}
