package ru.dalvoza.util.barcodes

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import ru.dalvoza.domain.promotion.BarcodeEncodingType

/** Draws barcodes and QR codes (black on white) with ZXing and formats codes for display. */
object BarcodeUtils {

    /**
     * The [barcode] drawn as a [type] barcode of [width]×[height] pixels, or null when the value
     * can't be encoded that way (e.g. not 12–13 digits for EAN-13).
     */
    fun generateBarcode(barcode: String, width: Int, height: Int, type: BarcodeEncodingType): Bitmap? {
        val format = when (type) {
            BarcodeEncodingType.CODE128 -> BarcodeFormat.CODE_128
            BarcodeEncodingType.EAN13 -> BarcodeFormat.EAN_13
        }
        return try {
            MultiFormatWriter().encode(barcode, format, width, height).toBitmap()
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** [barcode] split into groups of four characters for reading, e.g. "4600 1234 5678 9". */
    fun formatBarcode(barcode: String): String = barcode.chunked(4).joinToString(" ")

    /** [content] drawn as a QR code of [width]×[height] pixels. */
    fun createQrCode(width: Int, height: Int, content: String): Bitmap =
        MultiFormatWriter()
            .encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 0))
            .toBitmap()

    private fun BitMatrix.toBitmap(): Bitmap {
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}

/** [code] drawn as a QR code of [width]×[height] pixels. */
fun createQrCode(width: Int, height: Int, code: String): Bitmap = BarcodeUtils.createQrCode(width, height, code)
