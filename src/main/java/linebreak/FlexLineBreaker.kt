package linebreak

import flexitems.FlexItem

/** Decides whether the item being laid out starts a new row. */
interface FlexLineBreaker {
    fun isRowBroken(flexItem: FlexItem): Boolean
}
