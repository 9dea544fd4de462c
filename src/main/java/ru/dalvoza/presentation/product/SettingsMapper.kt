/*
 * Loads the current user's company before the product is passed on down the chain.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.catalog.Product

private class SettingsMapper(private val presenter: ProductPresenter) : (Product) -> Single<Product> {
    override fun invoke(product: Product): Single<Product> {
        return presenter.getCompany.authDataSource.getUserSingle()
            .observeOn(presenter.schedulers.mainThread())
            .doOnSuccess(SettingsApplier(presenter))
            .map { product }
    }
}
