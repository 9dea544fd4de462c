package ru.dalvoza.shops.dialogs.route.presentation

import com.arkivanov.decompose.ComponentContext
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.route.domain.HowToGetUseCase

/** The route sheet's view model for one [shop]: its use case, made by [useCaseFactory] for the shop. */
class HowToGetViewModelImpl(
    useCaseFactory: HowToGetUseCase.Factory,
    val schedulers: RxHolder,
    val componentContext: ComponentContext,
    val shop: Shop,
) {
    val useCase: HowToGetUseCase = useCaseFactory.create(shop)

    fun interface Factory {
        fun create(componentContext: ComponentContext, shop: Shop): HowToGetViewModelImpl
    }
}
