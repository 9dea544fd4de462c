/*
 * Holds the promotion data source and a mutable maxCount that starts at 10.
 */
package app.promotion

import app.usecase.UseCase

class BannerSliderUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {

    var maxCount = 10

    class BannerSliderParams(maxCount: Int)
}
