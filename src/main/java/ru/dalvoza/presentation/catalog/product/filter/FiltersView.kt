package ru.dalvoza.presentation.catalog.product.filter

import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * Segments are passed as a set, so duplicates collapse.
 */
interface FiltersView :LifecyclePresenter {
    fun getFilters()

    fun showSearchText(text:String)
    fun showTitle(title:String)
    fun showSortOrder(sortOrder:String)
    fun showSegments(segments:Set<String>)

    /** The category the filters are for (blank for none). */
    var sortOrder: String
    /** The promotion the filters are for (blank for none). */
    var title: String
    /** The search text the filters are for (blank for none). */
    var searchText: String

}
