package flexlayout

import flexitems.FlexItem

/** Tells a layout pass when it has placed the adapter's last item. */
interface FlexLayoutDelegate {
    fun isAtEnd(item: FlexItem): Boolean
}
