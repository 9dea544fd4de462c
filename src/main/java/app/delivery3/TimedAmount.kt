/*
 * Holds an amount with an optional date-time and makes it parcelable. The date-time is written as
 * a Serializable and the amount as a double, and the Parcel constructor reads both back in that
 * order; a null date-time survives the round trip.
 */
package app.delivery3

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

class TimedAmount(val dateTime: LocalDateTime?, val amount: Double) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LocalDateTime?,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(dateTime)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimedAmount> {
        override fun createFromParcel(parcel: Parcel): TimedAmount {
            return TimedAmount(parcel)
        }

        override fun newArray(size: Int): Array<TimedAmount?> {
            return arrayOfNulls(size)
        }
    }

}
