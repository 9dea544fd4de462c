package ru.dalvoza.shops.dialogs.route.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource

/**
 * The route sheet's domain part for one [shop]: the store factory and the shops source it is made
 * with (HowToGetUseCaseFactory builds it per shop).
 */
class HowToGetUseCase(
    val storeFactory: StoreFactory,
    val shopsDataSource: ShopsDataSource,
    val shop: Shop,
) {
    fun interface Factory {
        fun create(shop: Shop): HowToGetUseCase
    }
}
