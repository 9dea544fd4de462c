/*
 * Pairs an order address with its address details and makes the pair parcelable. writeToParcel
 * puts the address first and the details second, and the Parcel constructor reads them back in
 * that same order, so changing either side alone breaks restoring. describeContents reports no
 * special contents.
 */
package app.delivery3

import android.os.Parcel
import android.os.Parcelable
import app.address.AddressDetails
import ru.dalvoza.domain.order.Address

data class DeliveryAddress(val address: Address, val details: AddressDetails) : Parcelable {
    constructor(parcel: Parcel) : this(
        Address.CREATOR.createFromParcel(parcel),
        AddressDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address.writeToParcel(parcel, flags)
        details.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress {
            return DeliveryAddress(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
