/*
 * Describes a pickup point with its address text, map location, nearby metro stations and address
 * details, and makes it parcelable. writeToParcel and the Parcel constructor must agree on one
 * field order: address string, location parcelable, metro count followed by each station, then
 * details.
 */
package app.delivery3

import android.os.Parcel
import android.os.Parcelable
import app.address.AddressDetails
import app.geo.GeoPoint
import ru.dalvoza.domain.shop.Metro

class PickupPoint(val address: String,
                  val location: GeoPoint,
                  val metro: List<Metro>,
                  val details: AddressDetails):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(PickupPoint::class.java.classLoader)!!,
        // size-prefixed list of metro stations
        parcel.readInt().let { size ->
            ArrayList<Metro>(size).apply {
                repeat(size) { add(Metro.CREATOR.createFromParcel(parcel)) }
            }
        },
        AddressDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeParcelable(location, flags)
        // The count goes first so the reader knows how many stations follow. With two stations the
        // parcel holds 2, then station one, then station two; an empty list writes just 0.
        parcel.writeInt(metro.size)
        for (station in metro) {
            station.writeToParcel(parcel, flags)
        }
        details.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickupPoint> {
        override fun createFromParcel(parcel: Parcel): PickupPoint {
            return PickupPoint(parcel)
        }

        override fun newArray(size: Int): Array<PickupPoint?> {
            return arrayOfNulls(size)
        }
    }
}
