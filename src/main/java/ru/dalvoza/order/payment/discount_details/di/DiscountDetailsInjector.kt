/*
 * Builds the discount details' object graph lazily, on the first read of component. A
 * DiscountDetailsStoreFactory is built over a default MVIKotlin store factory. It is then wrapped,
 * with the core component's schedulers, into the view model factory that callers get.
 */
package ru.dalvoza.order.payment.discount_details.di

import app.di5.AppComponentImpl
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import holders.DiscountDetailsDependencies
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStoreFactory
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsViewModelDependencies
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsViewModelFactory
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsViewModelImpl
import scopes.ScopeRegistry

/** The discount details' graph, built on first use from the app's core component. */
internal object DiscountDetailsInjector {

    /**
     * The only thing callers take from the graph: the factory for view models.
     */
    class Component(val factory: DiscountDetailsViewModelImpl.Factory)

    /**
     * Built once on first access and reused after that; Kotlin's default lazy is synchronized, so
     * concurrent first reads build it only once.
     */
    val component by lazy {
        val storeFactory = DiscountDetailsStoreFactory(DiscountDetailsDependencies(ScopeRegistry.of<StoreFactory>(DefaultStoreFactory())))
        Component(
            DiscountDetailsViewModelFactory(
                DiscountDetailsViewModelDependencies(
                    ScopeRegistry.of(storeFactory),
                    AppComponentImpl.SchedulersProvider(core.AppComponent.Holder.INSTANCE),
                ),
            ),
        )
    }
}
