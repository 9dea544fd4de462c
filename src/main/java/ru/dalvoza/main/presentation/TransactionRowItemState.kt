/*
 * Holds the state of one transaction row and is made Parcelable by hand. The row has a date,
 * product name, description, optional icon, image URL, price with colour, a history flag, a tag
 * and a click callback. writeToParcel and createFromParcel go through the fields in one fixed
 * order, so adding or moving a field means changing both.
 */
package ru.dalvoza.main.presentation

import android.os.Parcel
import android.os.Parcelable
import message.DeliveryMessage
import java.io.Serializable
import java.time.LocalDate

/**
 * onTransactionClick takes part in the data class equals, so a row rebuilt from a parcel does not
 * equal the row it was written from.
 */
data class TransactionRowItemState(
    val id: String,
    val createdAt: LocalDate?,
    val productName: String,
    val description: DeliveryMessage,
    val taskIconRes: Int?,
    val imageUrl: String,
    val priceColor: PriceColor,
    val price: DeliveryMessage,
    val isHistoryPrice: Boolean,
    val tag: TransactionRowItemTag,
    val onTransactionClick: () -> Unit,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Java serialization also carries null, so a row with no date keeps a null createdAt after
        // the round trip.
        dest.writeSerializable(createdAt)
        dest.writeString(productName)
        dest.writeParcelable(description, flags)
        // Nullable int: a presence flag, followed by the value when present
        if (taskIconRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(taskIconRes)
        }
        dest.writeString(imageUrl)
        dest.writeParcelable(priceColor, flags)
        dest.writeParcelable(price, flags)
        // Written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isHistoryPrice) 1 else 0)
        // Stored by constant name, so renaming a TransactionRowItemTag constant makes valueOf throw
        // for earlier parcels.
        dest.writeString(tag.name)
        // The click callback is not parcelled: a null placeholder keeps its slot, and a restored row gets a no-op callback.
        dest.writeSerializable(null as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<TransactionRowItemState> {
        override fun createFromParcel(parcel: Parcel): TransactionRowItemState {
            // Each read matches a write above, in the same order. The icon uses the same
            // presence-flag pair as in writeToParcel. The last readSerializable only consumes the
            // placeholder slot, so the parcel position stays aligned.
            return TransactionRowItemState(
                parcel.readString()!!,
                parcel.readSerializable() as LocalDate?,
                parcel.readString()!!,
                parcel.readParcelable(TransactionRowItemState::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(TransactionRowItemState::class.java.classLoader)!!,
                parcel.readParcelable(TransactionRowItemState::class.java.classLoader)!!,
                parcel.readInt() != 0,
                TransactionRowItemTag.valueOf(parcel.readString()!!),
                parcel.readSerializable().let { {} },
            )
        }

        override fun newArray(size: Int): Array<TransactionRowItemState?> {
            return arrayOfNulls(size)
        }
    }
}
