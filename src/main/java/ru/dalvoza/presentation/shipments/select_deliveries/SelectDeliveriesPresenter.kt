/*
 * Checks scanned codes against a fixed list of deliveries on a code scanner screen that has its
 * camera and scanning turned off. Accepted IDs build up in a mutable list. The list is saved to a
 * Bundle and restored from it, and each accepted code hands the list back through the view with a
 * flag that says whether every delivery is done.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import android.os.Bundle
import scanner.BasePresenter2
import delivery.DeliveryId
import ru.dalvoza.R
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.presentation.shipments.select_deliveries.SelectDeliveriesScreen.ScannedDeliveries
import ru.dalvoza.presentation.shipments.select_deliveries.SelectDeliveriesScreen.ScannedState
import message.DeliveryMessage

class SelectDeliveriesPresenter(
        private val resourceManager: SelectDeliveriesResourceManager,
        input: ScannedState
) : BasePresenter2<Any>() {

    private val deliveries = input.deliveries

    private val stateSaver = object : BasePresenter2.StateHolder {
        override fun saveState(data: Bundle) {
            data.putParcelableArrayList("scanned_deliveries", ArrayList(scannedDeliveries))
        }

        override fun restoreState(bundle: Bundle?) {
            // A null bundle or a missing key falls back to the input's scanned IDs, so the screen
            // resumes from the caller's earlier selection.
            scannedDeliveries = bundle
                ?.getParcelableArrayList<DeliveryId>("scanned_deliveries")
                    ?: input.scannedDeliveries.toMutableList()
        }
    }

    private var scannedDeliveries: MutableList<DeliveryId> = mutableListOf()
    override fun createPresentation(): BasePresenter2.StateHolder = stateSaver

    override fun initialize() {
        view.setScanEnabled(false)
        view.showCodeInfo(DeliveryMessage.ResourceMessage(R.string.select_delivery_message))
        view.setCameraVisible(false)
    }

    override fun onResume() {
        view.setProgressVisible(false)
        view.setHintVisible(true)
    }

    override fun showCachedResult(result: CachedCodeResult) {
        // Takes the first delivery whose invoice print number equals the scanned code, and gives
        // null when nothing matches.
        val deliveryId = deliveries.firstOrNull { it.invoicePrintNumber.value == result.codeParam }?.id
        when {
            deliveryId == null -> {
                view.showResult(DeliveryMessage.ResourceMessage(R.string.uncorrect))
            }
            // Rescanning a code that was already accepted is reported and is never added twice.
            deliveryId in scannedDeliveries -> {
                view.showResult(DeliveryMessage.ResourceMessage(R.string.duplicate_code))
            }
            else -> {
                scannedDeliveries.add(deliveryId)

                val message = DeliveryMessage.ResourceMessage(R.string.accepted)
                view.showCodeSaved(message, false)
                view.setHintVisible(false)

                // Example: with three deliveries, the second accepted code leaves this false and
                // shows the progress timer, and the third makes it true.
                val allScanned = scannedDeliveries.size == deliveries.size
                if (!allScanned) {
                    view.setProgressVisible(true)
                    view.showCodeFound(DeliveryMessage.ResourceMessage(R.string.scan_timer_title))
                }

                // Runs after every accepted code, not only the last one.
                view.returnResult(ScannedDeliveries(scannedDeliveries), allScanned)

            }
        }
    }
}
