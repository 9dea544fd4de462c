/*
 * Carries one barcode with an optional price and an optional discount price as a Parcelable, so it
 * can travel in a Bundle or Intent. writeToParcel and CREATOR share one layout: first the barcode
 * string, then for each price an int flag, followed by the double only when the flag is 1.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.os.Parcel
import android.os.Parcelable

class BarcodeItem(
    val barcode: String,
    val price: Double?,
    val discountPrice: Double?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(barcode)
        // A null price writes only the 0 flag and no double, and the reader uses that flag to
        // decide whether to consume a double.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(price)
        }
        if (discountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discountPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeItem> {
            override fun createFromParcel(parcel: Parcel): BarcodeItem {
                // Fields must be read in the order they were written. A null barcode in the parcel
                // throws here.
                val barcode = parcel.readString()!!
                val hasPrice = parcel.readInt() != 0
                val price = if (hasPrice) parcel.readDouble() else null
                val hasDiscountPrice = parcel.readInt() != 0
                val discountPrice = if (hasDiscountPrice) parcel.readDouble() else null
                return BarcodeItem(
                    barcode = barcode,
                    price = price,
                    discountPrice = discountPrice
                )
            }

            override fun newArray(size: Int): Array<BarcodeItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
