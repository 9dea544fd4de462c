package barcode

import barcodes.Barcode
import images.InputImage
import me.dm7.barcodescanner.core.ViewFinderView
import ru.dalvoza.code_scanner.presentation.code.google.camera.FrameBitmapProvider
import ru.dalvoza.code_scanner.presentation.code.google.camera.InputInfo
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.FrameMetadata
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.FrameProcessor
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.GraphicOverlay
import timber.log.Timber
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends camera frames to the ML Kit [barcodeScanner], one at a time (frames that come while one is
 * being scanned are skipped), and reports the first barcode with a value found in a frame, with
 * that frame, to [onBarcode] on the main thread. The [viewFinderView] is the frame shown over the
 * preview.
 */
class BarcodeProcessor(
    val viewFinderView: ViewFinderView,
    private val barcodeScanner: BarcodeScanner,
    private val onBarcode: (String, InputInfo) -> Unit,
) : FrameProcessor {

    private val isScanning = AtomicBoolean()

    @Volatile
    private var isStopped = false

    override fun processByteBuffer(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        if (isStopped || !isScanning.compareAndSet(false, true)) return
        // A copy: the camera reuses data once this returns, and the frame may be saved later.
        data.rewind()
        val frame = ByteBuffer.wrap(ByteArray(data.remaining()).also { data.get(it) })
        val image = InputImage.fromByteBuffer(
            frame,
            frameMetadata.width,
            frameMetadata.height,
            frameMetadata.rotation,
            InputImage.IMAGE_FORMAT_NV21
        )
        barcodeScanner.scanBarcodes(image)
            .addOnSuccessListener { barcodes: List<Barcode> ->
                if (isStopped) return@addOnSuccessListener
                val value = barcodes.firstNotNullOfOrNull { it.rawValue }
                if (value != null) onBarcode(value, FrameBitmapProvider(frame, frameMetadata))
            }
            .addOnFailureListener { e -> Timber.e(e, "Barcode scanning failed") }
            .addOnCompleteListener { isScanning.set(false) }
    }

    override fun stop() {
        isStopped = true
    }
}
