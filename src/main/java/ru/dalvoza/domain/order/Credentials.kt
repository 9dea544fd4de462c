/*
 * Carries a username and password through Android Parcels; writeToParcel and createFromParcel must
 * keep the same field order.
 */
package ru.dalvoza.domain.order

import android.os.Parcel
import android.os.Parcelable

class Credentials (
    val username: String,
    val password: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<Credentials> {

        /**
         * Arguments evaluate left to right, so the first string read becomes username; a null
         * string throws.
         */
        override fun createFromParcel(parcel: Parcel) = Credentials(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Credentials?> {
            return arrayOfNulls(size)
        }
    }
}
