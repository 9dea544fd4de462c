/*
 * Turns a plain list function into a pipeline step by running that same function over the map,
 * list and focused shop lists.
 */
package ru.dalvoza.shops

import ru.dalvoza.domain.shop.Shop

class ShopListFilter(val filter: (List<Shop>) -> List<Shop>) : ShopsFilterPipeline.FilterStep {
    override fun apply(source: ShopsFilterPipeline.Shops): ShopsFilterPipeline.Shops {
        return source.copy(
            filter(source.mapShops),
            filter(source.listShops),
            filter(source.focusedShops)
        )
    }
}
