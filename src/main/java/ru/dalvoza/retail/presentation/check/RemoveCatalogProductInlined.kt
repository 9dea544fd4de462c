/*
 * Fetches barcodes and stores them on the presenter, then emits the given value unchanged so it
 * continues down the chain.
 */
package ru.dalvoza.retail.presentation.check

class RemoveCatalogProductInlined(
    private val presenter: CheckPresenter
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return presenter.barcodesUseCase.repository.getBarcodes()
            .doOnSuccess { barcodes -> presenter.barcodes = barcodes }
            .map { value }
    }
}
