/*
 * Parcelable pair of a checkout step item and delivery address details, so both can travel
 * together through a Bundle.
 */
package ru.dalvoza

import android.os.Parcelable
import app.delivery3.DeliveryAddress as DeliveryAddressDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressResult(
    val returnResult: CheckoutStep.CheckoutStepItem,
    val addressDetails: DeliveryAddressDetails,

    ) : Parcelable
