package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list or grid: [space] below every item except those [isLast] picks out,
 * and, with [withSides], half of [space] on the left and right of each item.
 */
class SpaceDividerDecoration(
    private val space: Int,
    private val withSides: Boolean,
    private val isLast: (position: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val side = if (withSides) space / 2 else 0
        outRect.set(side, 0, side, if (isLast(position)) 0 else space)
    }
}
