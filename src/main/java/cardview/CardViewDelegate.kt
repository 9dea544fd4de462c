package cardview

import flexitems.FlexItem
import flexitems.FlexItemWrapper
import java.util.LinkedList

/** Spreads a finished row's items over the free space of the row. */
interface CardViewDelegate {
    fun applyToRow(flexItem: FlexItem, linkedList: LinkedList<FlexItemWrapper>)
}
