package model

/** The courier delivery issuing state of ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingState, under the name these files import. */
typealias DeliveryIssuingState = ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingState
