/*
 * Turns favorite toggles in the recommended list into presenter calls. It looks up the product at
 * the given position and passes its id, with true to add or false to remove.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

/**
 * Слушатель работы с избранным для рекомендованых товаров
 */
class RecommendedFavoriteListener(private val fragment: ProductFragment) : ProductDelegate.FavoriteDelegate.Listener {
    override fun onFavoriteAdded(position: Int) {
        // The cast throws ClassCastException if the item at that position is not a Product. Both
        // callbacks share this lookup.
        val productId = (fragment.recommendedAdapter.getItem(position) as Product).id
        fragment.presenter.changeFavorite(productId, true)
    }

    override fun onFavoriteRemoved(position: Int) {
        val productId = (fragment.recommendedAdapter.getItem(position) as Product).id
        fragment.presenter.changeFavorite(productId, false)
    }
}
