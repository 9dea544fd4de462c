package ru.dalvoza.presentation.base.extension

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Leanback mode for a full-screen screen (the code scanner): with restore false the system bars are
 * hidden and come back on a touch; with restore true they are shown again. A null window is left alone.
 */
fun Window?.setLeanbackModeWithRestore(restore: Boolean) {
    val window = this ?: return
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (restore) {
        controller.show(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
