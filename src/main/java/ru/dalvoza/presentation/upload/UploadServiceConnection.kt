/*
 * Binds to the upload service and keeps the uploader it hands over. A caller can set connectLatch
 * beforehand to wait for onServiceConnected.
 */
package ru.dalvoza.presentation.upload

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class UploadServiceConnection(val context: Context) {

    var fileUploader: FileUploader? = null

    // Counted down once the service hands over its uploader.
    var connectLatch: CountDownLatch? = null

    var connected = false

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast expects the service's LocalBinder, so any other binder type throws
            // ClassCastException here.
            fileUploader = (service as FileUploadService.LocalBinder).fileUploader
            connectLatch?.countDown()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Callers then see a null uploader until the service connects again.
            fileUploader = null
            connected = false
        }
    }

}
