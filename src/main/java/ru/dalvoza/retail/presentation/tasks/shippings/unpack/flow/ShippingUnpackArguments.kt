/*
 * Bundles the package to unpack, the delivery company type and an optional courier into one
 * Parcelable so they can be passed between screens.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import android.os.Parcel
import android.os.Parcelable
import app.shipping.PackageToUnpack
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType

data class ShippingUnpackArguments(
    val pkg: PackageToUnpack,
    val deliveryCompanyType: DeliveryCompanyType,
    val courier: Employee?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ShippingUnpackArguments> {
        /**
         * Reads the values in the same order writeToParcel writes them; the first two are forced
         * non-null with !!, while the courier may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = ShippingUnpackArguments(
            parcel.readParcelable(ShippingUnpackArguments::class.java.classLoader)!!,
            parcel.readParcelable(ShippingUnpackArguments::class.java.classLoader)!!,
            parcel.readParcelable(ShippingUnpackArguments::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<ShippingUnpackArguments>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pkg, flags)
        parcel.writeParcelable(deliveryCompanyType, flags)
        // writeParcelable accepts null, which is how a missing courier is stored.
        parcel.writeParcelable(courier, flags)
    }

    override fun describeContents() = 0
}
