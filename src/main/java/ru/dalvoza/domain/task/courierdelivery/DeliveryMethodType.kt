package ru.dalvoza.domain.task.courierdelivery

/**
 * Kind of a delivery method of courier deliveries.
 */
enum class DeliveryMethodType {
    COURIER,
    OTHER,
}
