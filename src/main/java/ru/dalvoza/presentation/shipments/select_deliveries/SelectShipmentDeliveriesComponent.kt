/*
 * Adapts a delivery-selection store for the UI. Store state becomes an observable Value mapped
 * into screen states with the router, and store labels are exposed as an Rx stream delivered on
 * the main scheduler.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import com.arkivanov.decompose.value.operator.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import extensions.asValue
import app.navigation.RootCommand
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

class SelectShipmentDeliveriesComponent @AssistedInject constructor(
    private val resourceManager: SelectShipmentDeliveriesDialog,
    schedulers: SchedulerProvider,
    @Assisted val store: SelectDeliveriesStore,
    @Assisted router: RootCommand,
) : SelectShipmentDeliveries {
    val observedStates = store.rxLabels
        .observeOn(schedulers.mainScheduler)
    override val screenStates = store.asValue()
        .map(ScreenStatesMapper(this, router))

    /**
     * The store and router are passed in at creation, and the other constructor arguments come
     * from dependency injection.
     */
    @AssistedFactory
    interface Factory{
        fun create(
            store: SelectDeliveriesStore,
            router: RootCommand
        ): SelectShipmentDeliveriesComponent
    }

}
