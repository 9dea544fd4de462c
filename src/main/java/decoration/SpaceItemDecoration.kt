package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels between the items of a linear list (after each item but the last, along
 * the list's orientation); with [includeEdges] also before the first and after the last item.
 * Items at positions [skip] accepts get no space after them.
 */
class SpaceItemDecoration(
    private val space: Int,
    private val includeEdges: Boolean,
    private val skip: ((position: Int) -> Boolean)?,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.setEmpty()
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        val before = if (includeEdges && position == 0) space else 0
        val after = when {
            skip?.invoke(position) == true -> 0
            position < last -> space
            includeEdges -> space
            else -> 0
        }
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }
}
