package ru.dalvoza.domain.order.employee

import ru.dalvoza.domain.delivery.DeliveryDataSource

/**
 * Plain wrapper; IsPelnelinRegistrationRequired reads getPelnelinAccessCode through its data source.
 */
class EmployeeDeliveryTracker(
    val deliveryDataSource: DeliveryDataSource
)
