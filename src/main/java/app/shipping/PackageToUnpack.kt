/*
 * Parcelable pairing of a package's id and number with its packed delivery.
 */
package app.shipping

import android.os.Parcelable
import delivery.PackageNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackageToUnpack(
    val id: OrderDeliveryPackageId,
    val number: PackageNumber,
    val delivery: PackedDelivery
) : Parcelable
