/*
 * Renders a product. It first subscribes the presenter to product changes if asked, then shows the
 * product, its price range and its favorite flag, and stops refreshing.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product

internal class ProductViewUpdateAction(private val presenter: ProductPresenter, private val subscribeToChanges: Boolean) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as Product).let { product ->
            if (subscribeToChanges) {
                presenter.subscribeToProductChanges()
            }
            presenter.view.apply {
                showProduct(product)
                // If no auth state is known, prices are shown as for an unauthorized user.
                showPriceRange(product.price, product.oldPrice, presenter.authState?.isAuthorized ?: false)
                setFavorite(product.isFavorite)
                setRefreshing(false)
            }
        }
    }
}
