package ru.dalvoza.presentation.base.extension

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Lets the content draw behind the system bars (true) or keeps it inside them (false).
 */
fun Window.setEdgeToEdge(enabled: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, !enabled)
}
