package ru.dalvoza.shops.dialogs.filters.domain

import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.filters.ShopFilter

/** The filters sheet's domain: [Factory] makes its store for the filters offered, those applied and the shops filtered. */
class CalteZaUseCase private constructor() {

    fun interface Factory {
        fun create(allFilters: List<ShopFilter>, appliedFilters: List<ShopFilter>, shops: List<Shop>): CalteZaStoreFactory
    }
}
