/*
 * Runs one of four fixed callbacks against an untyped target, so one Action class serves several
 * RxJava completions. Kind 0 pushes a ShipmentsChangedEvent to the repository's changes subject.
 * Kind 1 stops a search view refreshing. Kind 2 and every other value clear loading on one of two
 * scanner presenters. A target of the wrong type, or null, makes the cast throw.
 */
package app.shipping2

import io.reactivex.functions.Action
import events.ShipmentsChangedEvent
import ru.dalvoza.data.shipment.ShipmentRepository
import ru.dalvoza.presentation.catalog.search.SearchPresenter
import ru.dalvoza.retail.presentation.tasks.collecting.OrderItemSearchScannerPresenter
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryCollectingScannerPresenter

public class ActionRunnable(
    private val target: Any?,
    private val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val shipmentRepository = target as ShipmentRepository
                shipmentRepository.changesSubject.onNext(ShipmentsChangedEvent())
            }

            1 -> {
                (target as SearchPresenter).view.setRefreshing(false)
            }

            2 -> {
                val presenter = (target as OrderItemSearchScannerPresenter)
                presenter.view.setLoading(false)
            }

            else -> {
                val presenter = (target as PackDeliveryCollectingScannerPresenter)
                presenter.view.setLoading(false)
            }
        }
    }
}
