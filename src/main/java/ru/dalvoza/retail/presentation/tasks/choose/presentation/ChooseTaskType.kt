/*
 * Defines the fixed set of task kinds as parcelable singletons, each tagged with a lowercase
 * string name, plus a parser that turns such a name back into its object. Adding a kind needs both
 * a new object and a matching parser branch, or fromString will return null for it.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so that a chosen type can be stored in a Bundle or in saved state.
 */
@Parcelize
sealed class ChooseTaskType(val name: String): Parcelable {
    @Parcelize
    object Collect : ChooseTaskType("collect")

    @Parcelize
    object Uncollect : ChooseTaskType("uncollect")

    @Parcelize
    object Pack : ChooseTaskType("pack")

    @Parcelize
    object Deliver : ChooseTaskType("deliver")

    @Parcelize
    object Pickup : ChooseTaskType("pickup")

    @Parcelize
    object Returns : ChooseTaskType("returns")

    @Parcelize
    object PackagesAcquiring : ChooseTaskType("packages_acquiring")

    @Parcelize
    object ShippingUnpack : ChooseTaskType("shipping_unpack")

    @Parcelize
    object CourierDeliveries : ChooseTaskType("courier_deliveries")

    @Parcelize
    object CourierShipments : ChooseTaskType("courier_shipments")

    object ChooseTaskTypeParser {
        /** Returns the task type for the given name, or null if the name is not known. */
        fun fromString(str: String): ChooseTaskType? {
            // Matching is exact and case-sensitive: "pack" gives Pack, while "Pack" or " pack"
            // give null.
            return when (str) {
                "collect" -> Collect
                "uncollect" -> Uncollect
                "pack" -> Pack
                "deliver" -> Deliver
                "pickup" -> Pickup
                "returns" -> Returns
                "packages_acquiring" -> PackagesAcquiring
                "shipping_unpack" -> ShippingUnpack
                "courier_deliveries" -> CourierDeliveries
                "courier_shipments" -> CourierShipments
                else -> null
            }
        }
    }
}
