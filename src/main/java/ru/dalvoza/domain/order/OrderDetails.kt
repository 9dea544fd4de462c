package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the payment of an order ended, as the payment screen reports it back: paid, still pending,
 * or failed.
 */
sealed interface OrderDetails : Parcelable {

    @Parcelize
    data object Paid : OrderDetails

    @Parcelize
    data object Pending : OrderDetails

    @Parcelize
    data object Failed : OrderDetails
}
