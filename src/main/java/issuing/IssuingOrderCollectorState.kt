/*
 * Snapshot of the collector's order items and collected map that Android can parcel and restore.
 * writeToParcel emits the item count and the items, then the map size and, for each entry, its
 * key, list size and entries. createFromParcel must read them back in exactly that order.
 */
package issuing

import android.os.Parcel
import android.os.Parcelable
import app.collecting.CollectedIssuingOrderItem
import ru.dalvoza.domain.cart.OrderItem

data class IssuingOrderCollectorState(val orderItems: List<OrderItem>,
                                      val collected: Map<String, List<CollectedIssuingOrderItem>>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderItems.size)
        for (item in orderItems) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(collected.size)
        for ((key, value) in collected) {
            dest.writeString(key)
            dest.writeInt(value.size)
            for (item in value) {
                // Entries are written inline with no type marker, so they are read back directly
                // through CollectedIssuingOrderItem.CREATOR.
                item.writeToParcel(dest, flags)
            }
        }
    }

    class StateCreator : Parcelable.Creator<IssuingOrderCollectorState> {
        override fun newArray(size: Int) = kotlin.arrayOfNulls<IssuingOrderCollectorState>(size)

        override fun createFromParcel(source: Parcel): IssuingOrderCollectorState {
            val itemCount = source.readInt()
            val items = ArrayList<OrderItem>(itemCount)
            for (i in 0 until itemCount) {
                // Throws a NullPointerException if a stored item cannot be restored.
                items.add(source.readParcelable(IssuingOrderCollectorState::class.java.classLoader)!!)
            }
            val collectedCount = source.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val collected = LinkedHashMap<String, List<CollectedIssuingOrderItem>>(collectedCount)
            for (i in 0 until collectedCount) {
                val key = source.readString()!!
                val valueCount = source.readInt()
                val value = ArrayList<CollectedIssuingOrderItem>(valueCount)
                for (j in 0 until valueCount) {
                    value.add(CollectedIssuingOrderItem.CREATOR.createFromParcel(source))
                }
                collected[key] = value
            }

            return IssuingOrderCollectorState(items, collected)
        }
    }

    companion object {
        /**
         * Android looks up a static CREATOR field when unparceling; JvmField exposes this property
         * as that field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IssuingOrderCollectorState> = StateCreator()
    }
}
