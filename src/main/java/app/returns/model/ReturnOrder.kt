/*
 * Holds a return order with its items, an optional note and a state, parceled in declaration
 * order. The items go out as a count followed by each item's own encoding, so if ReturnItem's
 * reader consumes a different number of bytes than its writer produced, every later field is
 * misread. No equals is overridden, so two orders compare by identity.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.task.returns.ReturnTask

class ReturnOrder(
    val id: String,
    val invoiceNumber: String,
    val items: List<ReturnItem>,
    val extraNote: String?,
    val state: ReturnTask.State,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(invoiceNumber)
        out.writeInt(items.size)
        for (item in items) { item.writeToParcel(out, flags) }
        // writeString accepts null and readString returns it, so extraNote needs no separate flag,
        // unlike the nullable state in ReturnItem.
        out.writeString(extraNote)
        // The state travels by name, and valueOf on read throws if the name is unknown.
        out.writeString(state.name)
    }
    companion object CREATOR : Parcelable.Creator<ReturnOrder> {
        override fun createFromParcel(parcel: Parcel): ReturnOrder = ReturnOrder(
            id = parcel.readString()!!,
            invoiceNumber = parcel.readString()!!,
            items = run {
                val count = parcel.readInt()
                val list = ArrayList<ReturnItem>(count)
                repeat(count) { list.add(ReturnItem.createFromParcel(parcel)) }
                list
            },
            extraNote = parcel.readString(),
            state = ReturnTask.State.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<ReturnOrder?> = arrayOfNulls(size)
    }
}
