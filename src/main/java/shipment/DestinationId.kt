/*
 * Wraps a destination id string and parcels it as a single string.
 */
package shipment

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class DestinationId(val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "DestinationId(value=$value)"

    companion object CREATOR : Parcelable.Creator<DestinationId> {
        /**
         * The !! throws if the parcel holds null at this position; writeToParcel never writes
         * null, because value is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = DestinationId(parcel.readString()!!)

        override fun newArray(size: Int): Array<DestinationId?> = arrayOfNulls(size)
    }
}
