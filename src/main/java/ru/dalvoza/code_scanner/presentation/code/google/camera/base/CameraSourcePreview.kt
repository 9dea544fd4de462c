package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import timber.log.Timber
import java.io.IOException

/**
 * The camera preview: a SurfaceView filling this view. A start asked for with [isPendingStart]
 * and [tryStart] waits until the surface exists.
 */
class CameraSourcePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var surfaceAvailable = false

    var cameraSource: CameraSource? = null

    /** Set when the source should start as soon as the surface is there. */
    var isPendingStart = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                tryStart()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    fun tryStart() {
        val source = cameraSource ?: return
        if (!isPendingStart || !surfaceAvailable) return
        try {
            source.start(surfaceView.holder)
            isPendingStart = false
        } catch (e: IOException) {
            Timber.e(e, "Could not start the camera")
        } catch (e: RuntimeException) {
            // Camera.open throws RuntimeException when the camera is busy or not permitted.
            Timber.e(e, "Could not start the camera")
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).layout(0, 0, right - left, bottom - top)
        }
    }
}
