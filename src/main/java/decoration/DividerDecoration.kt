/*
 * Reserves space under each chosen item in getItemOffsets and paints the divider into that space
 * in onDraw, so both rely on the same drawable's intrinsic height.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] as a horizontal line under each item of a vertical list whose adapter
 * position passes [canDraw], and leaves room for it below the item. The drawable starts as the
 * theme's list divider; screens set their own.
 */
class DividerDecoration(
    context: Context,
    private val canDraw: (position: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * Index 0 is the only attribute asked for; recycle runs in finally so the TypedArray goes back
     * even if reading throws, and a theme without a list divider leaves null, which turns the
     * decoration off.
     */
    var drawable: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION marks a view with no adapter position, such as one being removed, and it
        // gets no space.
        if (divider == null || position == RecyclerView.NO_POSITION || !canDraw(position)) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        canvas.save()
        if (parent.clipToPadding) {
            // With clipToPadding, dividers of items scrolled into the padding are cut off at its
            // edge; save and restore keep this clip off later drawing.
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        }
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !canDraw(position)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider under an item while it animates; with bottom
            // 200 and a 2px divider it fills 198 to 200, the space the offset reserved.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
