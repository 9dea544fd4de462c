package flexitems

/** The left and right borders of the area a row is laid out in. */
interface FlexBounds {
    fun leftBorder(): Int
    fun rightBorder(): Int
}
