package ru.pridano.design.compose.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Holds the window's screen brightness at [brightness] (0..1) while this composable is shown;
 * the previous window setting comes back when it leaves the composition.
 */
@Composable
fun KeepBrightnessAt(brightness: Float) {
    val context = LocalContext.current
    DisposableEffect(context, brightness) {
        val window = context.findActivity()?.window
        val previous = window?.attributes?.screenBrightness
        window?.attributes = window?.attributes?.also { it.screenBrightness = brightness }
        onDispose {
            if (window != null && previous != null) {
                window.attributes = window.attributes.also { it.screenBrightness = previous }
            }
        }
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
