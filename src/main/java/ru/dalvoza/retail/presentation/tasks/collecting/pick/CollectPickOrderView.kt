/*
 * Declares what a pick-order screen must handle: quantity mismatches, confirming the task, its
 * completion or cancellation, and the delivery icon. It also submits the collected balances with
 * their code results for an order.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import codes.CollectedCodeResult
import app.tasks.Balance
import app.delivery2.OrderData
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductView

interface CollectPickOrderView : PickProductView {
    fun showQuantityMismatch(
        collected: Int,
        required: Int,
    )

    fun showConfirmDialog(task: OrderData)

    fun confirmTask(task: OrderData)

    fun onTaskCompleted(fullyCompleted: Boolean)

    fun onTaskCanceled()

    fun updateDeliveryIcon(type: OrderDeliveryType?)

    fun onFinish()

    fun submitCollected(
        task: OrderData,
        balances: List<Balance>,
        codeResults: List<CollectedCodeResult>
    )

    fun copyBarcode(barcode: String)
}
