/*
 * Builds distinct seller options from availabilities, stores them on the presenter, shows them on
 * the main thread, then re-emits the original availabilities.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.cart.ProductAvailability

class ShowSellersAction(
    private val presenter: ProductPresenter
): (List<ProductAvailability>) -> Single<List<ProductAvailability>> {

    override fun invoke(availabilities: List<ProductAvailability>) :
        Single<List<ProductAvailability>> {
        val sellerOptions = availabilities .asSequence()
            .map(AvailabilitySellerSelector)
            .distinctBy(SellerIdSelector)
            .map(SellerOptionMapper)
            .toList()
        presenter.sellerOptions = sellerOptions
        return Single
            .just(sellerOptions)
            .observeOn(presenter.schedulers.mainThread())
            .doOnSuccess(ShowSellersSuccess(presenter))
            .doOnError(ShowSellersError)
            .map { availabilities }
    }
}
