package ru.dalvoza.shops

import app.delivery2.GeoAreaData
import app.geo.GeoPoint
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopActivity
import ru.dalvoza.domain.shop.ShopCategory
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.shops.list.ShopItem

/**
 * Screen contract that the presenter calls to update the shops screen.
 */
interface ShopsView : BaseView {
    fun setLoading(isLoading: Boolean)
    fun showShops(shops: List<ShopItem>)
    fun showSearchResult(query: String, hasResults: Boolean)
    fun showCategories(categories: MutableList<ShopCategory>)
    fun showShopCard(shop: Shop, place: GeoPoint?, currentFulfillment: DeliveryOption?)
    fun showShopDetails(shop: Shop)
    fun showLocation(location: GeoPoint)
    fun showEmptyState()
    /**
     * The visible flag applies to both the list and the map shown with these shops.
     */
    fun showListAndMap(shops: List<Shop>, visible: Boolean)
    fun hideProgress()
    fun showRegion(region: GeoAreaData)
    fun showError(error: Throwable)
    fun showContent()
    fun hideContent()
    /**
     * Takes an already resolved string, not a resource id.
     */
    fun showTitle(stringResource: String?)
    fun setRefreshing(isRefreshing: Boolean)
    fun showFilters(filters: ArrayList<*>)
    fun setMapVisible(visible: Boolean)
    fun showRegionPicker(regionData: GeoAreaData)

    /** Marks the shop [shopId] on the map; [focus] also moves the map to it. */
    fun selectShopOnMap(shopId: String, focus: Boolean)

    /** The shops the screen works with now (after the filters), for focusing and picking. */
    fun setShops(shops: List<Shop>)

    /** Shows or hides the "nothing found" state. */
    fun setEmpty(empty: Boolean)

    fun showLoading()

    /** The region the user chose has been saved. */
    fun onRegionSaved()

    /** The activities (services) the loaded shops offer, for the filters. */
    fun showActivities(activities: List<ShopActivity>)
}
