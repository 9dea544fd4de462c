package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.CollectedIssuingOrderItem
import scanner.ContainerCallbacks

/**
 * What the order collecting scanner asks of its screen container.
 */
interface IssuingOrderActionsView : ContainerCallbacks {
    /**
     * The scanned item is refused (cancelled in the product dialog): the container asks for the
     * problem next.
     */
    fun onItemCollected(collectedItem: CollectedIssuingOrderItem)

    /**
     * Shows the scanned product. [isCanceled] picks the dialog title and [hasComment] asks for a
     * comment.
     */
    fun goToScannedProduct(
        collectedItem: CollectedIssuingOrderItem,
        isCanceled: Boolean,
        hasComment: Boolean
    )
}
