package flexutil

import flexitems.FlexItem

/** Row geometry helpers for the chips row strategies. */
object FlexUtils {

    /** The width of the row area not taken by the row's items. */
    @JvmStatic
    fun horizontalSpace(flexItem: FlexItem): Int =
        flexItem.bounds.rightBorder() - flexItem.bounds.leftBorder() - flexItem.rowLength
}
