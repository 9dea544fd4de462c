/*
 * Attaches a promotion-link step to the product chain that still passes the given product on.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.promotion.PromotionLink

private class PromotionLinkResultMapper(private val presenter: ProductPresenter) : (Product) -> Single<Product> {
    override fun invoke(product: Product): Single<Product> {
        // The promotion link source reports "not found" here; that error is ignored and the product passed on.
        return presenter.ignoreNotFoundError(
            Single.error<PromotionLink>(NotFoundException("wait final banners group", 0, 0))
                .subscribeOn(presenter.schedulers.ioThread())
                .map(PromotionLinkViewMapper)
                .doOnSuccess(PromotionLinkSaver(presenter))
                .observeOn(presenter.schedulers.mainThread())
                .doOnSuccess(PromotionLinkShower(presenter.view))
        )
            .map { product }
    }
}
