package app.promotion

import app.usecase.UseCase

class PromotionListUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {

    /**
     * Has no fields, so all instances carry identical input.
     */
    class PromotionListParams
}
