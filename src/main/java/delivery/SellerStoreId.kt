/*
 * Wraps a seller store id string as an inline value class for parcels. writeToParcel stores only
 * the string, and the creator rebuilds the wrapper from it; a null read fails at the !! check.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

@JvmInline
public value class SellerStoreId(
  public val value: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun toString(): String = "SellerStoreId(value=$value)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(value)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SellerStoreId> = object : Parcelable.Creator<SellerStoreId> {
      override fun createFromParcel(parcel: Parcel): SellerStoreId = SellerStoreId(
        value = parcel.readString()!!
      )

      override fun newArray(size: Int): Array<SellerStoreId?> = arrayOfNulls(size)
    }
  }
}
