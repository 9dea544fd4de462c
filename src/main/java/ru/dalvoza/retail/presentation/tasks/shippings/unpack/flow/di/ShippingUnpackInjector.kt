package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.di

import app.di.ComponentHolder
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStoreFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.UnpackFlowDomainDependencies
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.UnpackFlowDomainFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackViewModelImpl
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.UnpackFlowPresentationDependencies
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.UnpackFlowPresenterFactory

internal object ShippingUnpackInjector {

    /**
     * Built on first access from the app component; later reads return that same component.
     */
    val component = lazy {
        val appComponent = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        val domainFactory: ShippingUnpackStoreFactory.StoreFactoryProvider = UnpackFlowDomainFactory(
            UnpackFlowDomainDependencies(
                dagger.internal.InstanceFactory.create<StoreFactory>(DefaultStoreFactory()),
                javax.inject.Provider { appComponent.getDeliveryRepository() }
            )
        )
        val viewModelFactory = UnpackFlowPresenterFactory(
            UnpackFlowPresentationDependencies(
                javax.inject.Provider { domainFactory },
                javax.inject.Provider { appComponent.schedulers() }
            )
        )
        Component(viewModelFactory)
    }

    class Component(private val viewModelFactory: ShippingUnpackViewModelImpl.Factory) {
        fun shippingUnpackViewModelFactory(): ShippingUnpackViewModelImpl.Factory = viewModelFactory
    }
}
