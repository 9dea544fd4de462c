/*
 * Describes an issued delivery with its invoice details and an optional package number, and moves
 * it across Android parcels. Each nested id is written by its own writeToParcel and read back by
 * its own creator, so the field order in writeToParcel and in createFromParcel must match exactly.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable

public class IssuingDelivery(
  public val id: DeliveryId,
  public val invoicePdfUrl: String,
  public val invoiceNumberHumanReadable: String,
  public val invoiceNumber: InvoiceNumber,
  public val packageNumber: PackageNumber?
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Two deliveries are equal only when all five fields match; two deliveries that both lack a
   * package number count as equal on that field.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IssuingDelivery) return false
    if (id != other.id) return false
    if (invoicePdfUrl != other.invoicePdfUrl) return false
    if (invoiceNumberHumanReadable != other.invoiceNumberHumanReadable) return false
    if (invoiceNumber != other.invoiceNumber) return false
    if (packageNumber != other.packageNumber) return false
    return true
  }

  /**
   * Folds the fields in declaration order with multiplier 31; a null package number adds 0, so the
   * result is then just 31 times the hash of the first four fields.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + invoicePdfUrl.hashCode()
    result = 31 * result + invoiceNumberHumanReadable.hashCode()
    result = 31 * result + invoiceNumber.hashCode()
    result = 31 * result + (packageNumber?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "IssuingDelivery(id=$id, invoicePdfUrl=$invoicePdfUrl, invoiceNumberHumanReadable=$invoiceNumberHumanReadable, invoiceNumber=$invoiceNumber, packageNumber=$packageNumber)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    id.writeToParcel(out, flags)
    out.writeString(invoicePdfUrl)
    out.writeString(invoiceNumberHumanReadable)
    invoiceNumber.writeToParcel(out, flags)
    // Presence flag for the optional package number
    if (packageNumber != null) {
      out.writeInt(1)
      packageNumber.writeToParcel(out, flags)
    } else {
      out.writeInt(0)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<IssuingDelivery> = object : Parcelable.Creator<IssuingDelivery> {
      override fun createFromParcel(parcel: Parcel): IssuingDelivery = IssuingDelivery(
        id = parcel.run {
          DeliveryId.CREATOR.createFromParcel(parcel)
        },
        invoicePdfUrl = parcel.readString()!!,
        invoiceNumberHumanReadable = parcel.readString()!!,
        invoiceNumber = parcel.run {
          InvoiceNumber.CREATOR.createFromParcel(parcel)
        },
        packageNumber = if (parcel.readInt() == 0) {
          null
        } else {
          parcel.run {
            PackageNumber.CREATOR.createFromParcel(parcel)
          }
        }
      )

      override fun newArray(size: Int): Array<IssuingDelivery?> = arrayOfNulls(size)
    }
  }
}
