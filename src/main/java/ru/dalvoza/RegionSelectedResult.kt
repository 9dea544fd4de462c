/*
 * Parcelable result carrying one selected region code as a single string. Reading it back uses !!,
 * so a null string in the parcel throws NullPointerException instead of producing a result.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable

data class RegionSelectedResult(val regionCode: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionSelectedResult> {
        override fun createFromParcel(parcel: Parcel): RegionSelectedResult {
            return RegionSelectedResult(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegionSelectedResult?> {
            return arrayOfNulls(size)
        }
    }

}
