package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view laid over the camera preview; [clear] wipes what was drawn for earlier frames. */
class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun clear() {
        postInvalidate()
    }
}
