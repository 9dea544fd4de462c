package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.CollectedIssuingOrderItem
import scanner.ContainerCallbacks

interface IssuingOrderActionsView : ContainerCallbacks {
    /**
     * isReady and isCompleted are separate flags, so both can be set.
     */
    fun showActions(
        order: CollectedIssuingOrderItem,
        isReady: Boolean,
        isCompleted: Boolean
    )

    fun showOrderInfo(order: CollectedIssuingOrderItem)
}
