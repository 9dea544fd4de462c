package di

import app.di2.DataComponent
import app.di2.DomainComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.CoreComponent
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.domain.order.GetMyDeliveryAddresses
import ru.dalvoza.domain.order.GetMyOrders
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStoreFactory
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModelDependencies
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModelFactory
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModelImpl
import scopes.ScopeRegistry

/**
 * The address change's component, written by hand in the shape Dagger generates
 * (builder().coreComponent(..).dataComponent(..).build()). Its providers [a] (schedulers), [b] (the
 * customer's delivery addresses), [c] (the cart's delivery details at an address) and [d] (the
 * MVIKotlin store factory) are read by [ChangeAddressStoreFactory]; the orders and the cart come
 * from the domain graph that the app builds over [data].
 */
class DaggerChangeAddressComponent private constructor(core: CoreComponent, @Suppress("unused") data: DataComponent) {

    @JvmField
    val a: javax.inject.Provider<SchedulerProvider> = javax.inject.Provider { core.schedulers() }

    @JvmField
    val b: javax.inject.Provider<GetMyDeliveryAddresses> = javax.inject.Provider {
        GetMyDeliveryAddresses(GetMyOrders(DomainComponent.INSTANCE.getOrderDomainRepository()))
    }

    @JvmField
    val c: javax.inject.Provider<GetCartDeliveryDetailsUseCase> = javax.inject.Provider {
        GetCartDeliveryDetailsUseCase(DomainComponent.INSTANCE.getCartDomainRepository())
    }

    @JvmField
    val d: javax.inject.Provider<StoreFactory> = ScopeRegistry.of(DefaultStoreFactory())

    val viewModelFactory: ChangeAddressViewModelImpl.ChangeAddressViewModelFactory =
        ChangeAddressViewModelFactory(
            ChangeAddressViewModelDependencies(ScopeRegistry.of(ChangeAddressStoreFactory(this)), a),
        )

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var dataComponent: DataComponent? = null

        fun coreComponent(component: CoreComponent): Builder = apply { coreComponent = component }

        fun dataComponent(component: DataComponent): Builder = apply { dataComponent = component }

        fun build(): DaggerChangeAddressComponent = DaggerChangeAddressComponent(
            checkNotNull(coreComponent) { "coreComponent is not set" },
            checkNotNull(dataComponent) { "dataComponent is not set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
