/*
 * Combines flex-row line breaking and spacing with a Gson ObjectConstructor that returns a new
 * empty TreeSet on each call.
 */
package app.delivery2

import flexutil.FlexUtils
import cardview.CardViewDelegate
import flexitems.FlexItem
import flexitems.FlexItemWrapper
import linebreak.FlexLineBreaker
import java.util.LinkedList
import java.util.TreeSet

class IntegrityProvider : com.google.gson.internal.ObjectConstructor<Any>, CardViewDelegate, FlexLineBreaker {

    /**
     * Breaks when the right edge is inside the right border but right minus width passes the left
     * border.
     */
    override fun isRowBroken(flexItem: FlexItem): Boolean =
        flexItem.right < flexItem.bounds.rightBorder() && flexItem.right - flexItem.width < flexItem.bounds.leftBorder()

    override fun applyToRow(flexItem: FlexItem, linkedList: LinkedList<FlexItemWrapper>) {
        val singleItemRow = flexItem.rowSize == 1
        if (singleItemRow) return

        // Space 30 with rowSize 4 gives a unit of 10, so items at the left border stay and the
        // others shift by 10, 20 and 30. The early return for rowSize 1 prevents division by zero.
        val moveUnit = FlexUtils.horizontalSpace(flexItem) / (flexItem.rowSize - 1)
        var cumulativeShift = 0
        linkedList.forEach {
            val rect = it.rect
            if (rect.left == flexItem.bounds.leftBorder()) {
                val shift = rect.left - flexItem.bounds.leftBorder()
                rect.left = flexItem.bounds.leftBorder()
                rect.right -= shift
            } else {
                cumulativeShift += moveUnit
                rect.left += cumulativeShift
                rect.right += cumulativeShift
            }
        }
    }

    override fun construct(): Any {
        return TreeSet<Any>()
    }
}
