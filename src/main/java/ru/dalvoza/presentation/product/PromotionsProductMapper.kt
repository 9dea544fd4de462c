/*
 * Adds a personal-promotions loading step to the product chain, except in the RETAIL application
 * type.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import app.promotion.ProductPromotionUseCase
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.catalog.Product

private class PromotionsProductMapper(private val presenter: ProductPresenter) : (Product) -> Single<Product> {
    override fun invoke(product: Product): Single<Product> {
        // RETAIL skips the request and passes the product through at once.
        return (if (presenter.appInfo.applicationType == ApplicationType.RETAIL) {
            Single.just(product)
        } else {
            // Otherwise the promotions for this product id are loaded on the io scheduler and
            // handled on the main thread, where PromotionsLoadedHandler updates the presenter and
            // the view. The final map emits the original product whichever branch ran.
            presenter.ignoreNotFoundError(
                presenter.getPersonalPromotions.loadPromotionForProduct(
                    ProductPromotionUseCase.PromotionParams(product.id)
                )
                    .subscribeOn(presenter.schedulers.ioThread())
                    .observeOn(presenter.schedulers.mainThread())
                    .doOnSuccess(PromotionsLoadedHandler(presenter))
            )
        })
            .map { product }
    }
}
