/*
 * Loads size and seller data for the presenter's current product and updates the view once both
 * are ready. The sizes pass through the presenter's showSizes and then showSellers, and the
 * selected size is recomputed. Seller availabilities are then loaded, stored and shown on the main
 * thread. On success, the view selects the chosen size and updates its availability. After that,
 * loading is hidden; errors go to showError. The subscription is registered in the presenter's
 * disposables.
 */
package ru.dalvoza.presentation.product

import availability.toAvailabilityItem

internal class ProductLoadAction(private val presenter: ProductPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        presenter.view.showEmptyCart()
        val sizes = presenter.getProductAvailabilities.cartDataSource
            .loadProductSizes(presenter.requireProduct().code)
        val observer = presenter.showSellers(presenter.showSizes(sizes))
            .doOnSuccess { sizeList ->
                val product = presenter.requireProduct()
                val currentSizeId = presenter.selectedSizeId
                // The selector gets the current selection, the loaded size list and the product's
                // default size id.
                presenter.selectedSizeId = presenter.sizeSelector.findSelectedSizeId(currentSizeId, sizeList, product.defaultSizeId)
            }
            .flatMap {
                presenter.getSellerAvailabilities.cartDataSource
                    .loadSellerAvailabilities(presenter.requireProduct().code)
                    .map { items -> items.map { toAvailabilityItem(it) } }
                    .observeOn(presenter.schedulers.mainScheduler)
                    .doOnSuccess { availabilities ->
                        presenter.availabilities = availabilities
                        // Only entries with a seller are shown
                        presenter.view.showAvailabilities(availabilities.filter { it.seller != null })
                    }
                    .subscribeOn(presenter.schedulers.ioScheduler)
            }
            .subscribeOn(presenter.schedulers.ioScheduler)
            .observeOn(presenter.schedulers.mainScheduler)
            .doAfterSuccess { presenter.view.hideLoading() }
            .subscribe({
                presenter.apply {
                    val availability = selectedAvailability
                    updateAvailabilityView(selectedSizeId, availability)
                    view.selectSize(selectedSizeId)
                }
            }, presenter.view::showError)
        presenter.addDisposable(presenter.disposables, observer)
    }
}
