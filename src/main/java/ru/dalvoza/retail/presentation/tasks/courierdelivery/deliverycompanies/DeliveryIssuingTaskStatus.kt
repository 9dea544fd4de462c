package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

/**
 * Stage of a delivery company's issuing task in the list: a registry is attached and waits for
 * acceptance (REGISTRY), or the orders are being handed out (ISSUING).
 */
enum class DeliveryIssuingTaskStatus {
    REGISTRY,
    ISSUING,
}
