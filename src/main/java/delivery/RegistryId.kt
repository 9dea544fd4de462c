/*
 * Wraps a registry id string as an inline value class that can go into a parcel. Writing stores
 * only the string; the creator reads it back into a new wrapper and throws at !! on a null read.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

@JvmInline
public value class RegistryId(
  public val value: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun toString(): String = "RegistryId(value=$value)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(value)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<RegistryId> = object : Parcelable.Creator<RegistryId> {
      override fun createFromParcel(parcel: Parcel): RegistryId = RegistryId(
        value = parcel.readString()!!
      )

      override fun newArray(size: Int): Array<RegistryId?> = arrayOfNulls(size)
    }
  }
}
