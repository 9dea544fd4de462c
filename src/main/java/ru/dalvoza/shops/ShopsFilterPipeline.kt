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

    /** [filters] under the name the presenter reads. */
    val steps: List<FilterStep>
        get() = filters

    /** [addFilter] under the name the presenter uses. */
    fun add(step: FilterStep) = addFilter(step)

    /**
     * A step receives all three lists together and returns a new set.
     */
    interface FilterStep {
        fun apply(source: Shops): Shops

        /** [apply] on the presenter's state: [ShopsState.shops] are the focus set (Shops.focusedShops). */
        fun filter(state: ShopsState): ShopsState =
            apply(Shops(state.mapShops, state.listShops, state.shops))
                .let { ShopsState(it.focusedShops, it.mapShops, it.listShops) }
    }

    data class Shops(
        val mapShops: List<Shop>,
        val listShops: List<Shop>,
        val focusedShops: List<Shop>
    )

    /** The three lists as the presenter reads them: the focus set, the map's and the list's. */
    data class ShopsState(
        val shops: List<Shop>,
        val mapShops: List<Shop>,
        val listShops: List<Shop>
    )
}
