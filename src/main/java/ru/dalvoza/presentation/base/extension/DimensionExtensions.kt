package ru.dalvoza.presentation.base.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels, with the screen density of the device (not of a
 * particular context), rounded to the nearest pixel.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The width of the screen in pixels, in the current orientation.
 */
fun android.content.Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels
