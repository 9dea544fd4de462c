/*
 * Carries the four identifiers of a shipping and makes them Parcelable by delegating to each
 * field's own parcel code.
 */
package shipment

import android.os.Parcel
import android.os.Parcelable
import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.PackageNumber

/**
 * Describes a acquiring shipping
 *
 * @property [id] идентификатор отправления в заказе
 * @property [invoiceNumber] номер отправления в заказе
 * @property [invoicePrintNumber] номер накладной для печати
 * @property [packageNumber] номер упаковки
 *
 */
data class AcquiringShipping(
    val id: DeliveryId,
    val invoiceNumber: InvoiceNumber,
    val invoicePrintNumber: InvoiceNumber,
    val packageNumber: PackageNumber,
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in the same
     * order; a mismatch would shift every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        invoiceNumber.writeToParcel(dest, flags)
        invoicePrintNumber.writeToParcel(dest, flags)
        packageNumber.writeToParcel(dest, flags)
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcquiringShipping> {
        /**
         * The two InvoiceNumber reads share a type, so swapping them still compiles but exchanges
         * invoiceNumber and invoicePrintNumber.
         */
        override fun createFromParcel(parcel: Parcel): AcquiringShipping =
            AcquiringShipping(
                DeliveryId.CREATOR.createFromParcel(parcel),
                InvoiceNumber.CREATOR.createFromParcel(parcel),
                InvoiceNumber.CREATOR.createFromParcel(parcel),
                PackageNumber.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<AcquiringShipping?> = arrayOfNulls(size)
    }
}
