/*
 * Parcelable launch arguments for the issuing pick screen, written and read by hand; setItem
 * copies the barcode and problem from them into the presenter's state.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import android.os.Parcel
import android.os.Parcelable
import app.collecting.IssueReport
import ru.dalvoza.domain.cart.CartProduct

data class IssuingPickArguments(
        val orderNumber: String,
        val cartProduct: CartProduct,
        val defaultBarcode: String?,
        val barcode: String?,

        val problem: IssueReport?,
        val barcodes: List<String>,
        val removeEnabled: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssuingPickArguments> {
            // Fields are read in exactly the order writeToParcel writes them; reordering either
            // side would shift every later field.
            override fun createFromParcel(parcel: Parcel) = IssuingPickArguments(
                    orderNumber = parcel.readString()!!,
                    cartProduct = parcel.readParcelable<CartProduct>(IssuingPickArguments::class.java.classLoader)!!,
                    defaultBarcode = parcel.readString(),
                    barcode = parcel.readString(),
                    problem = parcel.readParcelable(IssuingPickArguments::class.java.classLoader),
                    barcodes = parcel.createStringArrayList()!!,
                    removeEnabled = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<IssuingPickArguments>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderNumber)
        out.writeParcelable(cartProduct, flags)
        // Null defaultBarcode and barcode survive the round trip, since writeString accepts null
        // and readString returns it.
        out.writeString(defaultBarcode)
        out.writeString(barcode)
        out.writeParcelable(problem, flags)
        out.writeStringList(barcodes)
        // removeEnabled travels as an int, 1 for true and 0 for false; any nonzero value reads
        // back as true.
        out.writeInt(if (removeEnabled) 1 else 0)
    }
}
