/*
 * Holds the promotion data source and a params type carrying a promotion id.
 */
package app.promotion

import app.usecase.UseCase

class PromotionDetailsUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {
    class PromotionDetailsParams(val promotionId: String)
}
