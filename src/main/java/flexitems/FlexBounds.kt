package flexitems

/** The borders of the area a row (or, in columns, a column) is laid out in. */
interface FlexBounds {
    fun leftBorder(): Int
    fun rightBorder(): Int
    fun topBorder(): Int
    fun bottomBorder(): Int
}
