package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import ru.dalvoza.domain.order.employee.EmployeeDeliveryTracker

/** The PelneLin access code saved for [login] (DeliveryDataSource.getPelnelinAccessCode), if any. */
internal operator fun EmployeeDeliveryTracker.invoke(login: String): String? =
    deliveryDataSource.getPelnelinAccessCode(login)
