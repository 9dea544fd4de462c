package ru.dalvoza.shops

import app.delivery2.GeoAreaData
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * The fragment's listeners cast its presenter to this type, so that presenter must implement it.
 */
interface ShopsPresenter2 : LifecyclePresenter {
    /**
     * Receives the current state of the no-shops switch.
     */
    fun onNoShopsToggled(checked: Boolean)
    fun onMapReady()
    fun onViewResumed()
    fun onFocusRefresh()
    fun onListVisibilityChanged(visible: Boolean)
    fun onRegionSelected(regionData: GeoAreaData)
    fun onSearchQueryChanged(query: String)
    fun onFiltersApplied(filters: ArrayList<String>)
    fun onRetryClicked()
    fun onShopSelected(correctedShop: Shop)
    fun onShopInfoClicked(correctedShop: Shop)

    /** Saves [region] as the user's region. */
    fun setRegion(region: GeoAreaData)

    /** Finds the region the user is in from the device location. */
    fun onFindLocationClick()
}
