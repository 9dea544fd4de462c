/*
 * Wires the promo code info sheet: one DefaultStoreFactory feeds the use case factory, which feeds
 * the presenter dependencies and then the presenter factory inside the component.
 */
package ru.dalvoza.presentation.promotion.promocode.info.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import javax.inject.Provider
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromocodeInfoUseCase
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromocodeInfoUseCaseFactory
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoPresenterDependencies
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoPresenterFactory

object PromocodeInfoInjector {

    /** Built once, on first access; one store factory serves every sheet. */
    val appComponent: PromocodeInfoComponent by lazy {
        val storeFactory = DefaultStoreFactory()
        // Each Provider returns the captured instance, so every get() gives the same object. The
        // default lazy is synchronized, so concurrent first access still builds one graph.
        val useCaseFactory: PromocodeInfoUseCase.Factory = PromocodeInfoUseCaseFactory(Provider<StoreFactory> { storeFactory })
        PromocodeInfoComponent(
            PromocodeInfoPresenterFactory(PromocodeInfoPresenterDependencies(Provider { useCaseFactory }))
        )
    }
}
