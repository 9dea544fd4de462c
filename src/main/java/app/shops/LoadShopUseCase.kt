/*
 * Loads one shop by passing Params.shopId to ShopsDataSource.getShop. The resulting Single is
 * returned unchanged and runs only when subscribed.
 */
package app.shops

import io.reactivex.internal.operators.single.SingleSubscribeOn
import usecase.UseCase

class LoadShopUseCase(
    private val dataSource: ShopsDataSource,
) : UseCase<LoadShopUseCase.Params, SingleSubscribeOn<*>>(
    0
) {

    class Params(
        val shopId: String,
    )

    override fun execute(params: Params): SingleSubscribeOn<*> {
        return dataSource.getShop(params.shopId)
    }

}
