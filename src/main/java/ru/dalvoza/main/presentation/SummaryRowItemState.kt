/*
 * Holds the state of a summary row and lets Android write it to a Parcel and rebuild it. The row
 * has an optional icon, a name, succeeded and pending amounts, and a price colour. writeToParcel
 * and createFromParcel must handle the fields in the same order.
 */
package ru.dalvoza.main.presentation

import android.os.Parcel
import android.os.Parcelable
import message.DeliveryMessage

data class SummaryRowItemState(
    val iconResId: Int?,
    val name: String,
    val succeededPrice: DeliveryMessage,
    val pendingPrice: DeliveryMessage,
    val priceColor: PriceColor
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable int: a presence flag, followed by the value when present
        if (iconResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconResId)
        }
        dest.writeString(name)
        dest.writeParcelable(succeededPrice, flags)
        dest.writeParcelable(pendingPrice, flags)
        dest.writeParcelable(priceColor, flags)
    }

    companion object CREATOR : Parcelable.Creator<SummaryRowItemState> {
        override fun createFromParcel(parcel: Parcel): SummaryRowItemState {
            // Arguments are read in the order they were written. The first readInt is the presence
            // flag, and a second int is read as the icon id only when that flag is nonzero. Each
            // !! throws if a string or parcelable comes back null.
            return SummaryRowItemState(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(SummaryRowItemState::class.java.classLoader)!!,
                parcel.readParcelable(SummaryRowItemState::class.java.classLoader)!!,
                parcel.readParcelable(SummaryRowItemState::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SummaryRowItemState?> {
            return arrayOfNulls(size)
        }
    }
}
