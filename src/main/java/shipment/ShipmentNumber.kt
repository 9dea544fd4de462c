/*
 * Carries a shipment's display number through a Parcel. writeToParcel writes its single string,
 * and CREATOR reads that string back from the same position.
 */
package shipment

import android.os.Parcel
import android.os.Parcelable

/** The number of a shipment shown to the employee. */
@JvmInline
value class ShipmentNumber(val value: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShipmentNumber> {
        /**
         * The !! throws if the string read is null.
         */
        override fun createFromParcel(parcel: Parcel): ShipmentNumber = ShipmentNumber(parcel.readString()!!)

        override fun newArray(size: Int): Array<ShipmentNumber?> = arrayOfNulls(size)
    }
}
