/*
 * Removes a product's entry from the check by passing its id and variant to the data source,
 * returning that Completable.
 */
package ru.dalvoza.domain.check

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class CheckByProductUseCase(private val checkDataSource: CheckDataSource) :
    UseCase<CheckByProductUseCase.ProductParams>() {
    override fun execute(params: ProductParams): Completable {
        return checkDataSource.removeCheck(params.productId, params.variant)
    }

    /**
     * variant may be null and is passed on unchanged.
     */
    class ProductParams(val productId: String, val variant: String?)
}
