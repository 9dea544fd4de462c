package app.factory

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingScannerPresenter
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.IssuingDeliveryRouting

/** Builds the package scanner presenter of a delivery's issuing for its state. */
internal fun interface DeliveryIssuingScannerPresenterFactory {
    fun createPresenter(issuingState: IssuingDeliveryRouting.IssuingState): DeliveryIssuingScannerPresenter
}
