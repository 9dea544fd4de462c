// Stand-in for the dm7 barcodescanner library's viewfinder view (me.dm7.barcodescanner:core, not served here).
package me.dm7.barcodescanner.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for the viewfinder view of the dm7 barcodescanner library (me.dm7.barcodescanner:core,
 * not served): draws a square frame with the border colour in the middle of the view. Only
 * [setBorderColor] is used by the app.
 */
class ViewFinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * context.resources.displayMetrics.density
        color = Color.WHITE
    }
    private val frame = Rect()

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = (minOf(width, height) * 0.7f).toInt()
        val left = (width - side) / 2
        val top = (height - side) / 2
        frame.set(left, top, left + side, top + side)
        canvas.drawRect(frame, borderPaint)
    }
}
