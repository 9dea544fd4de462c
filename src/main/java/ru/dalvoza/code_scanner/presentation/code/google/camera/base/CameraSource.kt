/*
 * Opens the back camera, streams NV21 preview frames into a small pool of reusable buffers, and
 * feeds the newest frame to the current FrameProcessor on a dedicated "camera-frames" thread.
 * start and stop are synchronized on the instance: start configures the parameters, buffers and
 * preview before it launches the thread, and stop undoes these steps. A frame goes from the camera
 * callback through setNextFrame into the run loop, then to processByteBuffer under processorLock,
 * and its buffer then goes back to the camera. bytesToByteBuffer maps each camera array to its
 * wrapper and is cleared whenever the camera is released.
 */
package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import timber.log.Timber
import java.io.IOException
import java.nio.ByteBuffer
import java.util.IdentityHashMap
import kotlin.math.abs

/**
 * Runs the back camera (camera1 API) into a preview surface and hands its NV21 preview frames, the
 * newest one only, to the [frameProcessor] on a processing thread.
 */
@Suppress("DEPRECATION")
class CameraSource(val graphicOverlay: GraphicOverlay) {

    /** Held while a frame is processed and while the processor is replaced or stopped. */
    val processorLock = Any()

    /**
     * Replaced only through setFrameProcessor.
     */
    var frameProcessor: FrameProcessor? = null
        private set

    private var camera: Camera? = null
    private var frameWidth = 0
    private var frameHeight = 0
    private var rotationDegrees = 0
    /**
     * Volatile because stop clears it on the caller's thread while the run loop compares it with
     * itself to decide whether to exit.
     */
    @Volatile
    private var processingThread: Thread? = null
    private val processingRunnable = FrameProcessingRunnable()
    /**
     * Identity keys: the callback hands back the exact array given to addCallbackBuffer, and
     * arrays with equal contents must still stay distinct.
     */
    private val bytesToByteBuffer = IdentityHashMap<ByteArray, ByteBuffer>()

    fun setFrameProcessor(processor: FrameProcessor) {
        // Holding processorLock means no frame is mid-processing while the old processor is
        // stopped and swapped. Clearing the overlay drops what the old processor drew.
        synchronized(processorLock) {
            graphicOverlay.clear()
            frameProcessor?.stop()
            frameProcessor = processor
        }
    }

    /** Opens the camera and starts the preview on [surfaceHolder]; does nothing when already started. */
    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        // A second start while the camera is open returns here, so the settings and thread of the
        // first start stay in place.
        if (camera != null) return
        val cameraId = backCameraId()
        val camera = Camera.open(cameraId)
        try {
            val parameters = camera.parameters
            // The frame size is fixed here, and the buffers created below are sized from it.
            val size = choosePreviewSize(parameters.supportedPreviewSizes)
            parameters.setPreviewSize(size.width, size.height)
            parameters.previewFormat = ImageFormat.NV21
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            camera.parameters = parameters
            // frameWidth and frameHeight must be set before createPreviewBuffer runs, because it
            // sizes each buffer from them.
            frameWidth = size.width
            frameHeight = size.height
            rotationDegrees = cameraRotation(cameraId)
            camera.setDisplayOrientation(rotationDegrees)
            // In buffered mode the camera fills only buffers it was given, so a frame is delivered
            // only while one is free.
            camera.setPreviewCallbackWithBuffer { data, cam -> processingRunnable.setNextFrame(data, cam) }
            // Four buffers rotate between the camera, the pending slot and the processor.
            repeat(4) { camera.addCallbackBuffer(createPreviewBuffer()) }
            camera.setPreviewDisplay(surfaceHolder)
            camera.startPreview()
        } catch (e: Exception) {
            // On any setup failure the camera is released and the map is emptied. Since
            // this.camera is still null, a later start sets up from scratch.
            camera.release()
            bytesToByteBuffer.clear()
            throw e
        }
        // The camera is stored only after a fully successful setup.
        this.camera = camera

        // active must be true before the thread starts, or run would exit at once.
        // processingThread is assigned before start() so run's identity check matches it.
        processingRunnable.setActive(true)
        processingThread = Thread(processingRunnable, "camera-frames")
        processingThread?.start()
    }

    /** Stops the preview and the processing thread and releases the camera; the processor stays set. */
    @Synchronized
    fun stop() {
        // Clearing active wakes the loop through notifyAll, and the loop exits at its next check.
        processingRunnable.setActive(false)
        processingThread?.let { thread ->
            try {
                // Bounded: a caller may hold processorLock (as release does) while the thread waits
                // for it with a frame; that frame then finds the processor stopped.
                thread.join(STOP_JOIN_TIMEOUT_MS)
            } catch (e: InterruptedException) {
                Timber.d("Frame processing thread interrupted on stop")
            }
        }
        // Cleared even if the join timed out, so a late thread no longer matches processingThread
        // and ends without returning its buffer.
        processingThread = null
        camera?.let { camera ->
            camera.stopPreview()
            camera.setPreviewCallbackWithBuffer(null)
            try {
                camera.setPreviewDisplay(null)
            } catch (e: IOException) {
                Timber.e(e)
            }
            camera.release()
        }
        camera = null
        // Buffers belong to the released camera, so their wrappers are dropped too.
        bytesToByteBuffer.clear()
    }

    private fun backCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id
        }
        // With no back-facing camera, camera 0 is used.
        return 0
    }

    /** The supported size closest to 1280x720 (the preview is landscape on the sensor). */
    private fun choosePreviewSize(sizes: List<Camera.Size>): Camera.Size =
        sizes.minByOrNull { abs(it.width - PREFERRED_WIDTH) + abs(it.height - PREFERRED_HEIGHT) }
            ?: throw IOException("Camera has no preview sizes")

    /** Degrees the frame is turned clockwise from the display's natural orientation. */
    private fun cameraRotation(cameraId: Int): Int {
        val windowManager = graphicOverlay.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // The +360 keeps the value non-negative before the modulo. For example, a sensor
        // orientation of 90 with the display at 0 gives 90, and with the display at 90 it gives
        // (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360
    }

    private fun createPreviewBuffer(): ByteArray {
        val bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        // NV21 takes 12 bits per pixel, so 1280x720 needs 1280 * 720 * 12 / 8 = 1,382,400 bytes,
        // plus one. The Long product keeps large sizes from overflowing Int.
        val bufferSize = (frameWidth.toLong() * frameHeight * bitsPerPixel / 8).toInt() + 1
        val bytes = ByteArray(bufferSize)
        bytesToByteBuffer[bytes] = ByteBuffer.wrap(bytes)
        return bytes
    }

    /** Keeps only the newest frame; an older one still waiting goes back to the camera unprocessed. */
    private inner class FrameProcessingRunnable : Runnable {
        /**
         * A plain Object is used so that wait and notifyAll are available on it.
         */
        private val lock = java.lang.Object()
        private var active = true
        private var pendingFrame: ByteBuffer? = null

        fun setActive(active: Boolean) {
            synchronized(lock) {
                this.active = active
                lock.notifyAll()
            }
        }

        fun setNextFrame(data: ByteArray, camera: Camera) {
            synchronized(lock) {
                // A frame still waiting is dropped, and its buffer goes straight back to the
                // camera, so only the newest frame is pending.
                pendingFrame?.let { camera.addCallbackBuffer(it.array()) }
                pendingFrame = bytesToByteBuffer[data]
                lock.notifyAll()
            }
        }

        override fun run() {
            while (true) {
                val frame: ByteBuffer
                synchronized(lock) {
                    // The loop sleeps until there is a frame, the runnable is deactivated, or stop
                    // or a new start replaces this thread.
                    while (active && processingThread === Thread.currentThread() && pendingFrame == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            // An interrupt while waiting ends the thread.
                            return
                        }
                    }
                    // This exit also covers a frame that arrived just as stop ran.
                    if (!active || processingThread !== Thread.currentThread()) return
                    frame = pendingFrame!!
                    pendingFrame = null
                }
                try {
                    // processorLock stops setFrameProcessor from swapping or stopping the
                    // processor in the middle of a frame.
                    synchronized(processorLock) {
                        frameProcessor?.processByteBuffer(
                            frame,
                            FrameMetadata(frameWidth, frameHeight, rotationDegrees),
                            graphicOverlay
                        )
                    }
                } catch (e: Exception) {
                    // A failing frame is logged and the loop goes on with the next frame.
                    Timber.e(e, "Frame processing failed")
                } finally {
                    synchronized(lock) {
                        // After stop, camera may be null or a newer instance, so the buffer is
                        // returned only while this thread is still the active one.
                        if (active && processingThread === Thread.currentThread()) {
                            camera?.addCallbackBuffer(frame.array())
                        }
                    }
                }
            }
        }
    }

    private companion object {
        const val PREFERRED_WIDTH = 1280
        const val PREFERRED_HEIGHT = 720
        /**
         * The bound on how long stop waits for the processing thread to end.
         */
        const val STOP_JOIN_TIMEOUT_MS = 500L
    }
}
