/*
 * Loads several shops by passing the Params.shopIds set to ShopsDataSource.getShops. The resulting
 * Single is returned as is and runs only when subscribed.
 */
package app.shops

import io.reactivex.internal.operators.single.SingleSubscribeOn
import usecase.UseCase

class LoadShopsUseCase(
    private val dataSource: ShopsDataSource,
) : UseCase<LoadShopsUseCase.Params, SingleSubscribeOn<*>>(
    0
) {

    class Params(
        val shopIds: Set<String>,
    )

    override fun execute(params: Params): SingleSubscribeOn<*> {
        return dataSource.getShops(params.shopIds)
    }

}
