/*
 * Wraps a shipment's server id in a Parcelable value class. It writes its one string, and the
 * CREATOR companion reads it back.
 */
package shipment

import android.os.Parcel
import android.os.Parcelable

/** The server's id of a shipment. */
@JvmInline
value class ShipmentId(val value: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShipmentId> {
        /**
         * The !! throws when the parcel holds a null string here.
         */
        override fun createFromParcel(parcel: Parcel): ShipmentId = ShipmentId(parcel.readString()!!)

        override fun newArray(size: Int): Array<ShipmentId?> = arrayOfNulls(size)
    }
}
