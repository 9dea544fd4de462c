/*
 * Pairs an integer quantity id with a barcode as a data class and parcels them as an int followed
 * by a string. createFromParcel reads them in that order, and its !! rejects a null barcode.
 */
package app.returns.model

import android.os.Parcel
import android.os.Parcelable

data class ReturnResultItem(
    val quantityId: Int,
    val barcode: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantityId)
        parcel.writeString(barcode)
    }

    companion object CREATOR : Parcelable.Creator<ReturnResultItem> {
        override fun createFromParcel(parcel: Parcel): ReturnResultItem {
            return ReturnResultItem(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReturnResultItem?> = arrayOfNulls(size)
    }
}
