package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import java.nio.ByteBuffer

/** Receives the preview frames of a [CameraSource] on its processing thread. */
interface FrameProcessor {

    /** [data] is the NV21 frame; it is handed back to the camera when this returns. */
    fun processByteBuffer(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)

    /** No frames are handled after this. */
    fun stop()
}
