package listdecor

/** Tells a list decoration whether the item at a position is the last of its group. */
interface PositionFilter {
    fun isLastItem(position: Int): Boolean
}
