package ru.dalvoza.shops

/*
 * The shops presenter's own filter steps; each reads the presenter's current state when it runs,
 * so a changed query, region or location takes effect on the next applyFilters.
 */

/** Keeps the shops of the user's region (ShopsFinder.inCurrentRegion), on the map and in the list. */
internal class RegionShopsFilter(private val presenter: ShopsPresenter) : ShopsFilterPipeline.FilterStep {
    override fun apply(source: ShopsFilterPipeline.Shops): ShopsFilterPipeline.Shops =
        ShopListFilter { presenter.shopsFinder.inCurrentRegion(it) }.apply(source)
}

/** Keeps the shops matching the search text (ShopsFinder.find), on the map and in the list. */
internal class SearchShopsFilter(private val presenter: ShopsPresenter) : ShopsFilterPipeline.FilterStep {
    override fun apply(source: ShopsFilterPipeline.Shops): ShopsFilterPipeline.Shops =
        ShopListFilter { presenter.shopsFinder.find(it, presenter.searchQuery) }.apply(source)
}

/** Orders the list nearest to the user first (ShopSorter); the map and focus sets keep their order. */
internal class SortShopsFilter(private val presenter: ShopsPresenter) : ShopsFilterPipeline.FilterStep {
    override fun apply(source: ShopsFilterPipeline.Shops): ShopsFilterPipeline.Shops =
        source.copy(listShops = presenter.shopSorter.sort(source.listShops, presenter.userLocation))
}
