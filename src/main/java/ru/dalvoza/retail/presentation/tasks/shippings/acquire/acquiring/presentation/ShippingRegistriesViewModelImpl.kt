/*
 * Connects a ShippingRegistriesStore to the ShippingRegistriesViewModel contract. Each caller
 * action becomes a store intent or the store's init call. Store states are mapped into view
 * states, and store labels are mapped into events. These are merged with events pushed locally.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import delivery.InvoiceNumber
import delivery.PackageNumber
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels
import extensions.asValue

class ShippingRegistriesViewModelImpl(
    internal val storeFactory: ShippingRegistriesStoreFactory.Factory,
    private val schedulers: SchedulerProvider,
    instanceKeeper: InstanceKeeper,
    internal val shippingId: String?,
) : ShippingRegistriesViewModel {

    /**
     * getStore takes the store this InstanceKeeper already holds, so the factory lambda runs only
     * when none is kept yet. The shippingId, which may be null, becomes the store name.
     */
    internal val store: ShippingRegistriesStore = instanceKeeper.getStore {
        storeFactory.create(
            name = shippingId
        ).create()
    }

    /**
     * Events pushed here reach only subscribers already attached, because a PublishSubject does
     * not replay earlier items.
     */
    internal val labelsConsumer = PublishSubject.create<ShippingRegistriesViewModel.Event>()

    /**
     * flatMapIterable lets one store label turn into zero or more events. Events from both sources
     * are delivered on schedulers.mainScheduler.
     */
    override val labels: Observable<ShippingRegistriesViewModel.Event> =
        Observable.merge(
            store.rxLabels.flatMapIterable { LabelsMapper(it) },
            labelsConsumer
        ).observeOn(schedulers.mainScheduler)

    /**
     * Each store state is passed through a new ScreenStatesMapper that is built with this view
     * model.
     */
    override val screenStates: Value<ShippingRegistriesViewState> =
        store.asValue().map { state -> ScreenStatesMapper(this)(state) }

    override fun packagesScanned(scannedPackages: Map<InvoiceNumber, PackageNumber>) {
        store.accept(ShippingRegistriesStore.Intent.PackagesScanned(scannedPackages))
    }

    override fun refresh() {
        store.accept(ShippingRegistriesStore.Intent.Refresh)
    }

    override fun initialize() {
        store.init()
    }

    interface Factory {
        fun create(
            componentContext: InstanceKeeper,
            shippingId: String?,
        ): ShippingRegistriesViewModelImpl
    }
}
