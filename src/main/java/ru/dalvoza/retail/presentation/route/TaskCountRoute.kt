/*
 * Field-less deep route made by TaskCountRouteParser and consumed by TaskCountRouteNavigator; its
 * parcel form is one int that CREATOR reads and discards.
 */
package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class TaskCountRoute() : DeepRoute() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Paired with readInt in createFromParcel; removing only one side misaligns later parcel
        // reads.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskCountRoute> = object : Parcelable.Creator<TaskCountRoute> {
            override fun createFromParcel(parcel: Parcel): TaskCountRoute {
                parcel.readInt()
                return TaskCountRoute()
            }

            override fun newArray(size: Int): Array<TaskCountRoute?> = arrayOfNulls(size)
        }
    }
}
