/*
 * Reads the text color, background and foreground from a style resource and applies all three to a
 * TextView.
 */
package ru.dalvoza.design

import android.widget.TextView
import androidx.core.content.ContextCompat

object TextStyles {
    fun applyTextStyle(textView: TextView, style: Int) {
        val ctx = textView.context
        val arr = ctx.theme.obtainStyledAttributes(
            style, intArrayOf(
                android.R.attr.textColor,
                android.R.attr.background,
                android.R.attr.foreground
            )
        )
        // Indexes 0, 1 and 2 follow the order of the attribute array. A missing attribute gives 0,
        // which no resource lookup can load, so the style must set all three as resource
        // references.
        textView.setTextColor(ContextCompat.getColorStateList(ctx, arr.getResourceId(0, 0))!!)
        textView.background =
            ContextCompat.getDrawable(ctx, arr.getResourceId(1, 0))!!
        textView.foreground =
            ContextCompat.getDrawable(ctx, arr.getResourceId(2, 0))!!
        // The array is recycled only after all three values have been read.
        arr.recycle()
    }
}
