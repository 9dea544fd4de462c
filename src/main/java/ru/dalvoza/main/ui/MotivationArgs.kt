/*
 * Carries one back-button flag through a Parcel: the flag is written as the int 1 or 0, and on
 * reading any nonzero int becomes true, so the object survives being passed between Android
 * components.
 */
package ru.dalvoza.main.ui

import android.os.Parcel
import android.os.Parcelable

data class MotivationArgs(
    val shouldShowBackButton: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (shouldShowBackButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MotivationArgs> {
        override fun createFromParcel(parcel: Parcel): MotivationArgs {
            return MotivationArgs(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MotivationArgs?> {
            return arrayOfNulls(size)
        }
    }
}
