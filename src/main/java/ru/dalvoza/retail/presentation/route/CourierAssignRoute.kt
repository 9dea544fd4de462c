/*
 * A data-less deep route for courier assignment, parcelled as a single placeholder int.
 */
package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

/**
 * Класс маршрута на назначение заданий курьеру
 */
class CourierAssignRoute : DeepRoute() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeToParcel writes one int, and createFromParcel reads one int back and discards it.
        // The two must stay in step if fields are ever added.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CourierAssignRoute> {
        override fun createFromParcel(parcel: Parcel): CourierAssignRoute {
            parcel.readInt()
            return CourierAssignRoute()
        }

        override fun newArray(size: Int): Array<CourierAssignRoute?> {
            return arrayOfNulls(size)
        }

    }
}
