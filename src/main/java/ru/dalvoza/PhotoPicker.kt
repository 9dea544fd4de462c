/*
 * Contract for starting camera or gallery photo picking and for reading back the picked file.
 */
package ru.dalvoza

import android.content.Intent
import java.io.File

interface PhotoPicker {
    fun downloadToCache(
        timeRes: Long
    )
    fun createCameraIntent(): Intent
    fun createGalleryIntent(): Intent
    fun getPickedFile(intent: Intent?): File?
}
