package ru.dalvoza.util.barcodes

import android.graphics.Bitmap

/** QR code pictures. */
object QRCodeUtils {

    /** A [width] x [height] px QR code of [content], without a quiet zone (BarcodeUtils.createQrCode). */
    @JvmStatic
    fun createQrBitmap(width: Int, height: Int, content: String): Bitmap =
        BarcodeUtils.createQrCode(width, height, content)
}
