/*
 * Declares what the cancel-delivery screen asks of its presenter: set the delivery, load reasons
 * and submit a cancellation.
 */
package ru.dalvoza.presentation.deliveries.cancel

import model.CancelReason
import ru.dalvoza.presentation.base.LifecyclePresenter

interface CancelDeliveryActions : LifecyclePresenter {

    fun setDeliveryId(deliveryId: String)

    fun getReasons()
    fun cancelProduct(reason: CancelReason, comment: String)

}
