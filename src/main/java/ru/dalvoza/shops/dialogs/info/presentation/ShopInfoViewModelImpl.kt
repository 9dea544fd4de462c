package ru.dalvoza.shops.dialogs.info.presentation

import com.arkivanov.decompose.ComponentContext
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoUseCase

/** The shop info sheet's view model for one [shop]: its use case, made by [useCaseFactory] for the shop. */
class ShopInfoViewModelImpl(
    useCaseFactory: ShopInfoUseCase.Factory,
    val schedulers: RxHolder,
    val componentContext: ComponentContext,
    val shop: Shop,
) {
    val useCase: ShopInfoUseCase = useCaseFactory.create(shop)

    fun interface Factory {
        fun create(componentContext: ComponentContext, shop: Shop): ShopInfoViewModelImpl
    }
}
