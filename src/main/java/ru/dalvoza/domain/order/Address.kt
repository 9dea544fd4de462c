package ru.dalvoza.domain.order

import android.os.Parcel
import android.os.Parcelable

/**
 * A data class, so two addresses with the same name are equal.
 */
data class Address (
    val name: String
) : Parcelable {

    /** The whole address as one line, as the address card shows it. */
    val text: String get() = name

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Address> {

        /**
         * A null string from the parcel throws here instead of building an Address.
         */
        override fun createFromParcel(parcel: Parcel) = Address(parcel.readString()!!)

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
