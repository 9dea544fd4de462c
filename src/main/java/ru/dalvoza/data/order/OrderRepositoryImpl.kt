package ru.dalvoza.data.order

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.DalvozaApi

/**
 * The order repository over the back end's API, the device's order storage and the schedulers, as
 * app.di10.ServiceProvider's second binding builds it; nothing calls a member of it.
 */
class OrderRepositoryImpl(
    val api: DalvozaApi,
    val localStorage: OrderLocalStorage,
    val schedulers: SchedulerProvider,
)
