package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.di

import app.di.ComponentHolder
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.presentation.problem.retail.unpack.UnpackProviders
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.AcquiringDomainFactory
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStoreFactory
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.AcquiringPresenterFactory
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.AcquiringProviders
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ShippingRegistriesViewModelImpl

/**
 * The shipping registries graph, wired from the app graph like ShippingUnpackInjector:
 * repository and store factory -> AcquiringDomainFactory -> AcquiringPresenterFactory.
 * (ShippingRegistriesInjector.kt holds the decompiled wiring, whose component classes do not exist.)
 */
object AcquiringInjector {

    /** Built on first access (synchronized lazy), after the app graph is set. */
    val component: Lazy<Component> = lazy {
        val appComponent = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        val unpackProviders = UnpackProviders(
            Provider { appComponent.getDeliveryRepository() },
            InstanceFactory.create<StoreFactory>(DefaultStoreFactory()),
        )
        val domainFactory = InstanceFactory.create<ShippingRegistriesStoreFactory.Factory>(AcquiringDomainFactory(unpackProviders))
        val providers = AcquiringProviders(domainFactory, Provider { appComponent.schedulers() })
        Component(AcquiringPresenterFactory(providers))
    }

    class Component(private val presenterFactory: ShippingRegistriesViewModelImpl.Factory) {
        fun factory(): ShippingRegistriesViewModelImpl.Factory = presenterFactory
    }
}
