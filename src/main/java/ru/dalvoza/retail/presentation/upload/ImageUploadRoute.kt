/*
 * Deep link target for the upload progress screen; it has no fields and parcels as a single
 * placeholder int.
 */
package ru.dalvoza.retail.presentation.upload

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class ImageUploadRoute() : DeepRoute() {

    constructor(parcel: Parcel) : this() {
        // Reads and drops the int that writeToParcel writes; the two must stay paired to keep the
        // parcel aligned.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUploadRoute> {
        override fun createFromParcel(parcel: Parcel): ImageUploadRoute {
            return ImageUploadRoute(parcel)
        }

        override fun newArray(size: Int): Array<ImageUploadRoute?> {
            return arrayOfNulls(size)
        }
    }
}
