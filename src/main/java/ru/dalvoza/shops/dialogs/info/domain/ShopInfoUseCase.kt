package ru.dalvoza.shops.dialogs.info.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource

/**
 * The shop info sheet's domain part for one [shop]: the store factory and the shops source its
 * state is made with (ShopInfoUseCaseFactory builds it per shop).
 */
class ShopInfoUseCase(
    val storeFactory: StoreFactory,
    val shopsDataSource: ShopsDataSource,
    val shop: Shop,
) {
    fun interface Factory {
        fun create(shop: Shop): ShopInfoUseCase
    }
}
