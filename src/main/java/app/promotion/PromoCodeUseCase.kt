/*
 * Holds the promotion data source and a params class for a promo code id.
 */
package app.promotion

import app.usecase.UseCase

class PromoCodeUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {

    class PromoCodeParams(
        promoCodeId: String,
    )
}
