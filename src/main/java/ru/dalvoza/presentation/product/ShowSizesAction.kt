/*
 * Stores the availabilities on the presenter, shows their non-null size ids on the main thread,
 * then re-emits the original list.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.cart.ProductAvailability

class ShowSizesAction(
    private val presenter: ProductPresenter
): (List<ProductAvailability>) -> Single<List<ProductAvailability>> {

    override fun invoke(availabilities: List<ProductAvailability>):
        Single<List<ProductAvailability>> {
            presenter.productAvailabilities = availabilities
            return Single
                .just(availabilities.mapNotNull(ProductAvailability::sizeId))
                .observeOn(presenter.schedulers.mainThread())
                .doOnSuccess(ShowSizesHandler(presenter.view))
                .map { availabilities }
        }
}
