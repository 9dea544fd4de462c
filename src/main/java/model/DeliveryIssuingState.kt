package model

/** The delivery address chosen before (address and details), under the name the delivery-address navigator takes it by. */
typealias DeliveryIssuingState = app.delivery3.DeliveryAddress
