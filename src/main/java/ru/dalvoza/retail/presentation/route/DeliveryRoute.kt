/*
 * Carries one delivery id as a parcelable deep route; writeToParcel stores only that string and
 * CREATOR reads it back in the same order.
 */
package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class DeliveryRoute(
    val deliveryId: String,
) : DeepRoute() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deliveryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRoute> = object : Parcelable.Creator<DeliveryRoute> {
            // The !! throws if the parcel holds a null string at this position.
            override fun createFromParcel(parcel: Parcel): DeliveryRoute = DeliveryRoute(parcel.readString()!!)

            override fun newArray(size: Int): Array<DeliveryRoute?> = arrayOfNulls(size)
        }
    }
}
