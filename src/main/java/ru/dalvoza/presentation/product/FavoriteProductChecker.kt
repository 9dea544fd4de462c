/*
 * Checks whether one product's code is among the favorites. On the main thread it stores that flag
 * in the presenter's isStarted field and passes it to setAddToCartEnabled, then re-emits the
 * product on the io scheduler.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.CheckIfProductsFavorite as CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product

internal class FavoriteProductChecker(private val presenter: ProductPresenter) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val product = value as Product
        return presenter.checkIfProductsFavorites.execute(CheckIfProductsFavorites.Params(setOf(product.code)))
            .subscribeOn(presenter.schedulers.ioScheduler)
            .observeOn(presenter.schedulers.mainScheduler)
            .doOnSuccess {
                presenter.apply {
                    isStarted = product.code in it
                    view.setAddToCartEnabled(isStarted)
                }
            }
            .observeOn(presenter.schedulers.ioScheduler)
            .map {
                // The favorite result is dropped here, so the product itself continues down the
                // chain.
                product
            }
    }
}
