package app.promotion

import app.usecase.UseCase

class PromotionListUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {

    /**
     * Has no fields, so all instances carry identical input.
     */
    class PromotionListParams

    /** The id of the first promotion [productId] takes part in; NoSuchElementException when it has none. */
    operator fun invoke(productId: String): io.reactivex.Single<String> =
        promotionDataSource.getPromotionsProduct(productId).map { promotions -> promotions.first().id }
}
