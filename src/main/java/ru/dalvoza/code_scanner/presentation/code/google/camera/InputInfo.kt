package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.graphics.Bitmap

/** The camera frame a barcode was found in; the picture is made only when asked for. */
interface InputInfo {
    fun getBitmap(): Bitmap
}
