package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.BaseView

/** The region choice screen as SelectRegionPresenter drives it. */
interface SelectRegionView : BaseView {

    /** The regions to list; [isFullList] is false while a search query filters them. */
    fun showRegions(regions: List<Region>, isFullList: Boolean)

    /** Marks the region with [regionId] as the chosen one. */
    fun selectRegion(regionId: String)

    /** The region found for the device's location, offered to the user. */
    fun showSuggestedRegion(region: Region)

    /** The region of the employee's shop. */
    fun setEmployeeShopRegionId(regionId: String)

    fun showSuggestionLoading()

    fun showLoading()

    fun hideLoading()

    fun showError(error: Throwable)

    /** The chosen region is saved. */
    fun onRegionSelected()
}
