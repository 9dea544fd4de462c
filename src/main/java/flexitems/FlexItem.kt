package flexitems

/**
 * The item being laid out in a wrapping row of chips (the row layouter's view of it): its left and
 * right edges and width, how many items and how much width the current row holds, and the row's
 * borders; its adapter position and the adapter's item count.
 */
interface FlexItem {
    val left: Int
    val right: Int
    val width: Int
    val rowSize: Int
    val rowLength: Int
    val bounds: FlexBounds
    val position: Int
    val itemCount: Int
}
