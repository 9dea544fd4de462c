/*
 * Loads one product's personal promotions from the data source.
 */
package app.promotion

import app.usecase.UseCase

class ProductPromotionUseCase(
    val promotionDataSource: PromotionDataSource,
) : UseCase(0) {

    class PromotionParams(
        val productId: String,
    )

    /**
     * The cast throws ClassCastException when input is not a PromotionParams.
     */
    fun loadPromotionForProduct(input: Any) =
        promotionDataSource.getPromotionsProduct((input as PromotionParams).productId)
}
