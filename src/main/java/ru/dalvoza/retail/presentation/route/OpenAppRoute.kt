/*
 * Deep route with no fields, so every instance is alike; its parcel form is one int written by
 * writeToParcel and skipped by CREATOR.
 */
package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class OpenAppRoute() : DeepRoute() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this int and drops it, so both sides must change together.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAppRoute> = object : Parcelable.Creator<OpenAppRoute> {
            override fun createFromParcel(parcel: Parcel): OpenAppRoute {
                parcel.readInt()
                return OpenAppRoute()
            }

            override fun newArray(size: Int): Array<OpenAppRoute?> = arrayOfNulls(size)
        }
    }
}
