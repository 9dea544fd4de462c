package ru.dalvoza.code_scanner.presentation.code

import android.view.View

/**
 * Consumes long clicks on the scanner's code field, which is not focusable, so no text selection or
 * paste menu opens on it; taps are handled by its click listener.
 */
class BarcodeLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean = true
}
