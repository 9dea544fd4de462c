/*
 * Runs camera preview and barcode detection together and reports each detected code to
 * resultListener while scanning is enabled. start builds a fresh barcode processor around a new
 * scanner client, attaches it to a new CameraSource and hands that source to the preview. stop
 * halts the source the preview holds, and release closes the scanner and stops the source and its
 * processor. The listener gets the code text and a function that saves the matching frame as a
 * JPEG and returns its path only when called.
 */
package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.graphics.Bitmap
import androidx.core.view.isVisible
import barcode.BarcodeProcessor
import barcode.BarcodeScanner
import barcode.BarcodeScannerOptions
import barcode.BarcodeScanning
import context.ContextHolder
import me.dm7.barcodescanner.core.ViewFinderView
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSource
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSourcePreview
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.GraphicOverlay
import ru.dalvoza.data.file.AndroidFileUtils
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class GoogleCameraBarcodeScannerWrapper(
    val viewFinderView: ViewFinderView,
    val graphicOverlay: GraphicOverlay,
    val cameraSourcePreview: CameraSourcePreview,
    val imageSaver: ContextHolder
) {
    /**
     * Starts as false, so no result reaches the listener until setScanningEnabled(true) is called.
     */
    val isScanning = AtomicBoolean()

    /**
     * The default does nothing, and callers replace it to receive codes.
     */
    var resultListener: (String, () -> String) -> Unit = { _, _ -> }

    var barcodeOptions: BarcodeScannerOptions = BarcodeScannerOptions(0)

    var barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(barcodeOptions)

    var cameraSource: CameraSource? = null

    fun createBarcodeProcessor(): BarcodeProcessor {
        // The new client is created before the old one is closed, so each wrapper keeps one open
        // client at a time.
        val barcodeScanner = BarcodeScanning.getClient(barcodeOptions)
        this.barcodeScanner.close()
        this.barcodeScanner = barcodeScanner
        return BarcodeProcessor(viewFinderView, barcodeScanner) { barcode: String, inputInfo: InputInfo ->
            if (isScanning.get()) {
                resultListener(barcode) {
                    // Saves the scanned frame as a JPEG file and hands out its path
                    val bitmap = inputInfo.getBitmap()
                    AndroidFileUtils.createMediaFile(imageSaver.context, AndroidFileUtils.MediaType.PHOTO, true)
                        .absolutePath
                        .also { filePath ->
                            try {
                                FileOutputStream(filePath).use { stream ->
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                                }
                            } catch (e: IOException) {
                                // If writing fails, the exception is printed and rethrown, so no
                                // path is returned.
                                e.printStackTrace()
                                throw e
                            }
                        }
                }
            }
        }
    }

    fun start() {
        val barcodeProcessor = createBarcodeProcessor()
        val cameraSource = CameraSource(graphicOverlay).apply {
            setFrameProcessor(barcodeProcessor)
        }
        this.cameraSource = cameraSource
        cameraSourcePreview.run {
            this.cameraSource = cameraSource
            isPendingStart = true
            tryStart()
        }
    }

    fun stop() {
        cameraSourcePreview.run {
            val previewCameraSource = this.cameraSource
            // Does nothing when the preview holds no source, so a second stop call has no effect.
            if (previewCameraSource != null) {
                previewCameraSource.stop()
                this.cameraSource = null
                isPendingStart = false
            }
        }
    }

    fun release() {
        barcodeScanner.close()
        cameraSource?.let { source ->
            source.graphicOverlay.clear()
            synchronized(source.processorLock) {
                source.stop()
                source.frameProcessor?.stop()
            }
        }
    }

    fun setScanningEnabled(enabled: Boolean) {
        isScanning.set(enabled)
    }

    fun setPreviewVisible(visible: Boolean) {
        cameraSourcePreview.isVisible = visible
    }
}
