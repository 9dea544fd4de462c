/*
 * Two parcelable singleton delivery types, so a type can travel in fragment arguments.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DeliveryCompanyType: Parcelable {
    @Parcelize
    object SelfDelivery: DeliveryCompanyType
    @Parcelize
    object CourierDelivery: DeliveryCompanyType
}
