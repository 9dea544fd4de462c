/*
 * Carries a lookup id and number across Android parcels as two strings. writeToParcel writes id
 * then number, and the creator reads them back in that same order; a null string read back throws
 * at the !! check.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

class DeliveryLookup(
  val id: String,
  val number: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(number)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DeliveryLookup> = object : Parcelable.Creator<DeliveryLookup> {
      override fun createFromParcel(parcel: Parcel): DeliveryLookup = DeliveryLookup(
        id = parcel.readString()!!,
        number = parcel.readString()!!
      )

      override fun newArray(size: Int): Array<DeliveryLookup?> = arrayOfNulls(size)
    }
  }
}
