/*
 * Wraps a Glide view adapter so the current drawable it hands back is inset to sit centered within
 * a fixed width and height. Setting a drawable first switches its layers to stack padding.
 */
package glide.transition

import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import kotlin.math.max

internal class CenteredDrawableAdapter(
    private val delegate: Transition.ViewAdapter,
    private val width: Int,
    private val height: Int
) : Transition.ViewAdapter {
    override fun getView(): View = delegate.view

    override fun setDrawable(drawable: Drawable?) {
        (drawable as TransitionDrawable).setPaddingMode(LayerDrawable.PADDING_MODE_STACK)
        delegate.setDrawable(drawable)
    }

    override fun getCurrentDrawable(): Drawable? {
        val drawable = delegate.currentDrawable
        if (drawable == null) {
            return null
        }

        // Insets a smaller drawable so that it stays centered within the given size
        val paddingX = max(0, width - drawable.intrinsicWidth) / 2
        val paddingY = max(0, height - drawable.intrinsicHeight) / 2
        return if (paddingX > 0 || paddingY > 0) {
            InsetDrawable(drawable, paddingX, paddingY, paddingX, paddingY)
        } else {
            drawable
        }
    }
}
