/*
 * Wraps a delivery id string in an inline value class that writes itself to an Android Parcel and
 * reads itself back as a single string.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class DeliveryId(val value: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryId> {
        override fun createFromParcel(parcel: Parcel): DeliveryId {
            // The !! throws if this parcel position holds a null string, so reads must line up
            // with what writeToParcel wrote.
            return DeliveryId(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeliveryId?> {
            return arrayOfNulls(size)
        }
    }
}
