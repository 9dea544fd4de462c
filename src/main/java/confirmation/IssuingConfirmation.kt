package confirmation

/*
 * The confirmation screen's pieces for issuing an order, under the names the issuing screen uses:
 * the same header mapper as the other confirmations, the confirm screen closes itself when done
 * (the issuing screen below it stays), and its presenter needs nothing injected.
 */

internal typealias ConfirmationHeader = ConfirmationStateMapper

internal typealias ConfirmationStarter =
    ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmCodeNavigation

internal typealias ConfirmationFinisher =
    ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmDeliveryFragmentInjector
