/*
 * Draws a drawable inline with text, centred vertically in its line and shifted by a fixed pixel
 * offset.
 */
package app.ui.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

class CenteredDrawableSpan(
    private val drawable: Drawable,
    private val offset: Int
) : DynamicDrawableSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val middle = (bottom - top) / 2
        // Integer maths: a 40px line gives middle 20; a 16px-high drawable with offset 2 gives 20
        // - 8 + 2 = 14px below top.
        val offset = middle - drawable.intrinsicHeight / 2 + this.offset

        // save/restore stops the translation from shifting later drawing on the canvas.
        canvas.save()
        canvas.translate(x, (top + offset).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return drawable
    }
}
