/*
 * Sealed, parcelable result type. Its TransactionDetails variant pairs a transaction id with an
 * order item, writes the id and then the item, and reads them back in that order.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.cart.OrderItem

sealed class TransactionResult : Parcelable {
    data class TransactionDetails(
        val transactionId: String,
        val orderItem: OrderItem
    ) : TransactionResult() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionId)
            parcel.writeParcelable(orderItem, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TransactionDetails> {
            override fun createFromParcel(parcel: Parcel): TransactionDetails {
                // Reads must match the order used in writeToParcel. Both values are non-null
                // asserted, so a parcel that lacks either one throws NullPointerException.
                // OrderItem is loaded with TransactionDetails' class loader.
                return TransactionDetails(
                    parcel.readString()!!,
                    parcel.readParcelable(TransactionDetails::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TransactionDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
