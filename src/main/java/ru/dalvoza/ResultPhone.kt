/*
 * Wraps a phone string as a Parcelable so it can travel in a Bundle or Intent. The string is the
 * only field written, and a null read back throws at the !!.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable

data class ResultPhone(
    val phone: String
) : Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultPhone> {
        override fun createFromParcel(parcel: Parcel): ResultPhone {
            return ResultPhone(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResultPhone?> {
            return arrayOfNulls(size)
        }
    }
}
