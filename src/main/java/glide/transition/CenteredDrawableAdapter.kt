package glide.transition

import L3.d_2
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import kotlin.math.max

internal class CenteredDrawableAdapter(
    private val delegate: d_2.a_2,
    private val width: Int,
    private val height: Int
) : d_2.a_2 {
    override fun d(drawable: Drawable) {
        (drawable as TransitionDrawable).setPaddingMode(LayerDrawable.PADDING_MODE_STACK)
        delegate.d(drawable)
    }

    override fun e(): Drawable? {
        val drawable = delegate.e()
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
