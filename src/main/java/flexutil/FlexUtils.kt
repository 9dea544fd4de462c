package flexutil

import flexitems.FlexItem

/** Row geometry helpers for the chips row strategies. */
object FlexUtils {

    /** The width of the row area not taken by the row's items. */
    @JvmStatic
    fun horizontalSpace(flexItem: FlexItem): Int =
        flexItem.bounds.rightBorder() - flexItem.bounds.leftBorder() - flexItem.rowLength

    /** The height of the column area not taken by the column's items. */
    @JvmStatic
    fun freeSpace(flexItem: FlexItem): Int =
        flexItem.bounds.bottomBorder() - flexItem.bounds.topBorder() - flexItem.rowLength
}
