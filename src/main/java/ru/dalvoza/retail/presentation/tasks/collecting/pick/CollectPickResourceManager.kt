/*
 * Holds the fixed messages that OrderItemCollectingScannerPresenter shows, each wrapping a string
 * resource id in a DeliveryMessage.ResourceMessage; StringResolver is built on the given Context.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.retail.R

class CollectPickResourceManager(context: Context) : StringResolver(context) {
    val infoMessage: DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(R.string.prompt_collecting)

    /**
     * Used twice in initialize: as the code details and as the prompt for the BARCODE code type.
     */
    val codeMessage: DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(R.string.prompt_barcode)

    /**
     * Shown after a scan is added while the required total is not yet reached.
     */
    val savedMessage: DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(R.string.prompt_collected)

    /**
     * Shown when the scanned code equals no barcode in the task's balances.
     */
    val notExistMessage: DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(R.string.error_notExist)

    /**
     * Shown when the matching balance has already been collected up to its own quantity.
     */
    val notEnoughMessage: DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(R.string.error_notEnough)
}
