package ru.dalvoza.shops

import ru.dalvoza.domain.shop.Shop

class ShopsFilterPipeline() {

    /**
     * Steps are kept in the order they were added; duplicates are not rejected.
     */
    val filters = ArrayList<FilterStep>()
    var shops: List<Shop> = listOf()

    fun addFilter(filter: FilterStep) {
        filters.add(filter)
    }

    /**
     * A step receives all three lists together and returns a new set.
     */
    interface FilterStep {
        fun apply(source: Shops): Shops
    }

    data class Shops(
        val mapShops: List<Shop>,
        val listShops: List<Shop>,
        val focusedShops: List<Shop>
    )
}
