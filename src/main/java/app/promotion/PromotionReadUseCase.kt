package app.promotion

import app.usecase.UseCase
import io.reactivex.Single
import ru.dalvoza.domain.promotion.Promotion

class PromotionReadUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {

    class PromotionReadParams(val promotionId: String)

    /** Loads the promotion with the given id from the data source. */
    operator fun invoke(params: PromotionReadParams): Single<Promotion> =
        promotionDataSource.getPromotion(params.promotionId)
}
