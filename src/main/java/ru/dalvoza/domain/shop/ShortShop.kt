/*
 * A Parcelable shop reference made of an id and a code.
 */
package ru.dalvoza.domain.shop

import android.os.Parcel
import android.os.Parcelable

data class ShortShop(
    val id: String,
    val code: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.writeString(id)
        out.writeString(code)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShortShop> = ShortShopCreator()
    }

    class ShortShopCreator : Parcelable.Creator<ShortShop> {
        /**
         * Reads id then code, matching the order in writeToParcel. Swapping either side would swap
         * the two fields, and a null string fails the non-null assertion and throws.
         */
        override fun createFromParcel(parcel: Parcel) = ShortShop(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ShortShop?>(size)
    }
}
