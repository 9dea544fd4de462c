package ru.dalvoza.pickup_point.di

import app.di2.DataComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import pickup.PickupPointRepository
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.pickup_point.domain.PickupPointStoreProvider
import ru.dalvoza.pickup_point.presentation.PickupPointComponentFactory
import ru.dalvoza.pickup_point.presentation.PickupPointDependencies
import scopes.ScopeRegistry

/** The pickup points' graph, built on first use over the data graph's pickup points API. */
object PickupPointInjector {

    /**
     * The providers [PickupPointStoreProvider] reads: [a] the MVIKotlin store factory, [b] the
     * pickup points, [c] the signed-in user.
     */
    class Component {
        @JvmField val a: javax.inject.Provider<StoreFactory> = ScopeRegistry.of(DefaultStoreFactory())
        @JvmField val b: javax.inject.Provider<PickupPointRepository> =
            javax.inject.Provider { PickupPointRepository(DataComponent.INSTANCE.getPickupPointRepository()) }
        @JvmField val c: javax.inject.Provider<UserUseCase> =
            javax.inject.Provider { UserUseCase(app.di2.DomainComponent.INSTANCE.getAuthDomain()) }

        fun retainedComponentFactory(): PickupPointComponentFactory = PickupPointComponentFactory(
            PickupPointDependencies(
                ScopeRegistry.of(PickupPointStoreProvider(this)),
                app.di5.AppComponentImpl.SchedulersProvider(core.AppComponent.Holder.INSTANCE),
            ),
        )
    }

    val component by lazy { Component() }
}
