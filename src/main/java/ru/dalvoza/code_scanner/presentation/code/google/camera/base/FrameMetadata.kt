package ru.dalvoza.code_scanner.presentation.code.google.camera.base

/** Size of an NV21 camera frame and the clockwise rotation (0, 90, 180, 270) that makes it upright. */
class FrameMetadata(
    val width: Int,
    val height: Int,
    val rotation: Int,
)
