/*
 * Wraps a seller store id in a parcelable object. Equality and hashCode depend only on the id, and
 * writing delegates to SellerStoreId, so the parcel holds just the id string.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

public class SellerStore(
  public val id: SellerStoreId
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SellerStore) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String {
    return "SellerStore(id=$id)"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    id.writeToParcel(out, flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SellerStore> = object : Parcelable.Creator<SellerStore> {
      // Must mirror writeToParcel: it reads one string through SellerStoreId's creator, which
      // throws if that string is null.
      override fun createFromParcel(parcel: Parcel): SellerStore = SellerStore(
        id = parcel.run {
          SellerStoreId.CREATOR.createFromParcel(parcel)
        }
      )

      override fun newArray(size: Int): Array<SellerStore?> = arrayOfNulls(size)
    }
  }
}
