/*
 * Each get() builds a new ProductPromotionUseCase with the data source the provider returns at
 * that call.
 */
package app.promotion

import dagger.internal.Factory
import javax.inject.Provider

class ProductPromotionUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>,
) : Factory<ProductPromotionUseCase> {
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = ProductPromotionUseCase(promotionDataSourceProvider.get())
}
