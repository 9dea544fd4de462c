/*
 * Loads the filter list for one catalog context and then the matching product count, passing both
 * to FilterLoadView. The context is a category, a promotion or a search query, stored through the
 * property setters or show* methods. Those values must be set before start(). getFilters uses the
 * first non-blank one in the order category, promotion, search. When the filter load succeeds, it
 * chains into getFilteredProductQuantity. Both subscriptions are added to disposables.
 */
package ru.dalvoza.presentation.catalog.product.filter

import filterviews.asViews
import app.catalog2.CatalogSourceUseCase
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.filters.GetProductsQuantity
import ru.dalvoza.presentation.base.BasePresenter2

class FiltersPresenter(
    private val rxSchedulers: SchedulerProvider, private val getProductFilters: CatalogSourceUseCase,
    private val getProductsQuantity: GetProductsQuantity
) : BasePresenter2<FilterLoadView>(),
    FiltersView {

        /**
         * getFilters always reads categoryId. It reads the other two only when the earlier ones
         * are blank, and reading an unassigned lateinit throws.
         */
        lateinit var categoryId: String
        lateinit var promotionId: String
        lateinit var searchQuery: String
        /**
         * The selected segment ids, empty by default. getFilters sends them inside the Category
         * params, while the quantity request passes them as a separate argument.
         */
        var selectedFilterIds: Set<String> = emptySet()

    /**
     * Each overridden property maps onto one field: sortOrder to categoryId, title to promotionId,
     * and searchText to searchQuery.
     */
    override var sortOrder: String
        get() = categoryId
        set(value) = showSortOrder(value)

    override var title: String
        get() = promotionId
        set(value) = showTitle(value)

    override var searchText: String
        get() = searchQuery
        set(value) = showSearchText(value)

    override fun showSearchText(searchText: String) {
        searchQuery = searchText
    }

    override fun showSegments(segments: Set<String>) {
        selectedFilterIds = segments
    }

    override fun showSortOrder(sortOrder: String) {
        categoryId = sortOrder
    }

    override fun showTitle(title: String) {
        promotionId = title
    }


    override fun getFilters() {
        // For example, categoryId "12" with searchQuery "shoes" gives Category("12",
        // selectedFilterIds). A whitespace-only id counts as blank.
        val category: ProductFilterParams = if (categoryId.isNotBlank()) {
            ProductFilterParams.Category(
                categoryId,
                selectedFilterIds
            )
        } else if (promotionId.isNotBlank()) {
            ProductFilterParams.Promotion(promotionId)
        } else if (searchQuery.isNotBlank()) {
            ProductFilterParams.Search(searchQuery)
        } else {
            throw RuntimeException("categoryId or promotionId or searchQuery required!")
        }

        val observer = getProductFilters.dataSource.getProductFilters(category).map { t -> t.asViews() }
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess { getFilteredProductQuantity() }
            .subscribe(view::showFilters, view::showError)
        addDisposable(disposables, observer)
    }

    // The quantity request always uses the category without its segments; the selected segments go separately.
    private fun getFilteredProductQuantity() {
        val params: ProductFilterParams = if (categoryId.isNotBlank()) {
            ProductFilterParams.Category(
                categoryId,
                emptySet()
            )
        } else if (promotionId.isNotBlank()) {
            ProductFilterParams.Promotion(promotionId)
        } else if (searchQuery.isNotBlank()) {
            ProductFilterParams.Search(searchQuery)
        } else {
            throw RuntimeException("categoryId or promotionId or searchQuery required!")
        }

        // Loading is shown again here and is hidden only on success. On error the chain calls only
        // showError.
        val observer = getProductsQuantity.invoke(params, selectedFilterIds)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess { view.hideLoading() }
            .subscribe(view::showCount, view::showError)
        addDisposable(disposables, observer)
    }


    override fun start() {
        getFilters()
    }




}
