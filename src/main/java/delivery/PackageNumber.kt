/*
 * Wraps a package number string as an inline value class that can go into a parcel. Only the
 * string is written, and the creator rebuilds the wrapper from it, throwing at !! if it reads
 * null.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

@JvmInline
public value class PackageNumber(
  public val value: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun toString(): String = "PackageNumber(value=$value)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(value)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<PackageNumber> = object : Parcelable.Creator<PackageNumber> {
      override fun createFromParcel(parcel: Parcel): PackageNumber = PackageNumber(
        value = parcel.readString()!!
      )

      override fun newArray(size: Int): Array<PackageNumber?> = arrayOfNulls(size)
    }
  }
}
