/*
 * Events the issuing order screen reports to its presenter, on top of the lifecycle calls
 * inherited from LifecyclePresenter. They cover a restored collector state, a changed order, a
 * tapped product, submit, cancel, back, a picker result and retry.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import issuing.IssuingOrderCollectorState
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.issuing.pick.IssuingPickCommand

interface IssuingOrderPresenter2 : LifecyclePresenter {

    fun onStateRestored(state: IssuingOrderCollectorState)
    fun onOrderChanged(
        order: OrderDetails
    )

    fun onProductSelected(event: ProductDelegate.RenderItem)
    fun onSubmit()

    fun onCancel()
    fun onBack()
    fun onPickerResult(result: IssuingPickCommand)
    fun onRetry()
}
