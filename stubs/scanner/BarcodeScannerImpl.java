// Stand-in for ML Kit's barcode scanner client (com.google.mlkit:barcode-scanning, not served here):
// it decodes the frame's luminance (the Y plane of the NV21 frame, turned upright) with ZXing
// (com.google.zxing:core), limited to the formats of the options, on the scanner's executor.
package scanner;

import barcode.BarcodeScanner;
import barcode.BarcodeScannerOptions;
import barcodes.Barcode;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import images.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class BarcodeScannerImpl implements BarcodeScanner {
    public final BarcodeScannerOptions options;
    public final ScannerComponent scannerComponent;
    public final Executor executor;
    public final zztx moduleLogger;

    public BarcodeScannerImpl(BarcodeScannerOptions options, ScannerComponent scannerComponent, Executor executor, zztx moduleLogger) {
        this.options = options;
        this.scannerComponent = scannerComponent;
        this.executor = executor;
        this.moduleLogger = moduleLogger;
    }

    @Override
    public void close() {
    }

    @Override
    public Task<List<Barcode>> scanBarcodes(InputImage inputImage) {
        return Tasks.call(executor, () -> decode(inputImage, options.barcodeFormat));
    }

    /** ML Kit format flags (Barcode.FORMAT_*) and the ZXing formats they stand for; 0 means all. */
    private static final int[] FORMAT_FLAGS = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
    private static final BarcodeFormat[] ZXING_FORMATS = {
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
        BarcodeFormat.AZTEC,
    };

    /** The barcode found in an NV21 frame, as a one-element list, or an empty list. */
    static List<Barcode> decode(InputImage image, int formatFlags) {
        int width = image.getWidth();
        int height = image.getHeight();
        ByteBuffer buffer = image.getByteBuffer().duplicate();
        buffer.rewind();
        byte[] luminance = new byte[width * height];
        buffer.get(luminance, 0, Math.min(luminance.length, buffer.remaining()));
        int rotation = ((image.getRotationDegrees() % 360) + 360) % 360;
        if (rotation == 90 || rotation == 270) {
            luminance = rotateQuarter(luminance, width, height, rotation == 90);
            int swap = width;
            width = height;
            height = swap;
        }
        // 1D codes are read along rows, so the frame is turned upright first; 180 degrees reads the same.
        PlanarYUVLuminanceSource source =
            new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(formatFlags));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return Collections.singletonList(new Barcode(result.getText()));
        } catch (ReaderException e) {
            return Collections.emptyList();
        } finally {
            reader.reset();
        }
    }

    private static List<BarcodeFormat> formats(int formatFlags) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMAT_FLAGS.length; i++) {
            if (formatFlags == 0 || (formatFlags & FORMAT_FLAGS[i]) != 0) formats.add(ZXING_FORMATS[i]);
        }
        return formats;
    }

    /** The width x height plane turned a quarter clockwise (or counter-clockwise); the result is height wide. */
    private static byte[] rotateQuarter(byte[] plane, int width, int height, boolean clockwise) {
        byte[] rotated = new byte[plane.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int newX = clockwise ? height - 1 - y : y;
                int newY = clockwise ? x : width - 1 - x;
                rotated[newY * height + newX] = plane[y * width + x];
            }
        }
        return rotated;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }
}
