/*
 * Checks which codes in a product list are favorites and shows the answer on the main thread. It
 * then emits the original list again on the io scheduler. Its (Any?) -> Any shape is the one
 * FunctionMapper adapts.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.CheckIfProductsFavorite as CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product

internal class FavoriteIdsLoader(private val presenter: ProductPresenter) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val products = value as List<Product>
        // The set removes duplicate codes, so each code is checked once.
        return products.map { it.code }
            .toSet()
            .run {
                presenter.checkIfProductsFavorites.execute(CheckIfProductsFavorites.Params(this))
                    .subscribeOn(presenter.schedulers.ioScheduler)
                    .observeOn(presenter.schedulers.mainScheduler)
                    .doOnSuccess(presenter.view::showRecommendedFavorites)
                    .observeOn(presenter.schedulers.ioScheduler)
                    .map { products }
            }
    }
}
