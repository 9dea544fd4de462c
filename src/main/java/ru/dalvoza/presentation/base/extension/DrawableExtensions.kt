/*
 * Applies theme-dependent tints to drawables. Each entry point turns a ColorSource into an ARGB
 * int through resolveColor. It then mutates the drawable, so the tint does not spread to other
 * drawables loaded from the same resource. Finally it sets the tint with DrawableCompat.
 */
package ru.dalvoza.presentation.base.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

fun LayerDrawable.tintLayer(context: Context, layerId: Int, colorSource: ColorSource) {
    // A missing layer id fails fast with RuntimeException rather than silently tinting nothing.
    val drawableToTint =
        findDrawableByLayerId(layerId) ?: throw RuntimeException("Layer not found!")
    val color = colorSource.resolveColor(context)
    val drawableCompat = drawableToTint.mutate().also { DrawableCompat.setTint(it, color) }
    setDrawableByLayerId(layerId, drawableCompat)
}

fun Context.getTintedDrawable(@DrawableRes drawableResId: Int, color: ColorSource.AttrColor): Drawable {
    val drawable = ContextCompat.getDrawable(this, drawableResId)!!.mutate()
    val tintColor = color.resolveColor(this)
    return drawable.apply {
        DrawableCompat.setTint(this, tintColor)
    }
}

/**
 * Needs an attached fragment, since requireContext throws otherwise.
 */
fun Fragment.getTintedDrawable(@DrawableRes drawableResId: Int, color: ColorSource.AttrColor): Drawable {
    return requireContext().getTintedDrawable(drawableResId, color)
}

fun ColorSource.resolveColor(
    context: Context,
): Int {
    return when (this) {
        is ColorSource.AttrColor -> {
            val typedValue = TypedValue()
            // With resolveRefs set to true, attribute references are followed to their final
            // value, and typedValue.data is then returned as the colour int.
            context.theme.resolveAttribute(attrId, typedValue, true)
            typedValue.data
        }

        is ColorSource.DefaultColor -> ContextCompat.getColor(context, colorResId)
        is ColorSource.NoColor -> Color.TRANSPARENT
    }
}
