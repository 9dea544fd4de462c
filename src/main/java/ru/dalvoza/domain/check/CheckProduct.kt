/*
 * Updates one product and variant on the seller's check by forwarding CheckProductParams to
 * CheckDataSource.updateCheck, returning its Completable unchanged.
 */
package ru.dalvoza.domain.check

import ru.dalvoza.domain.UseCase

class CheckProduct(
    private val checkDataSource: CheckDataSource
) :
    UseCase<CheckProduct.CheckProductParams>() {

    override fun execute(params: CheckProductParams): io.reactivex.Completable {
        return with(params) {
            checkDataSource.updateCheck(productId, variant)
        }
    }

    class CheckProductParams(
        val productId: String,
        val variant: String?
    )
}
