package app.promotion

import dagger.internal.Factory
import javax.inject.Provider

class ProductSliderUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>,
) : Factory<ProductSliderUseCase> {
    /**
     * Each get() takes the data source from this provider again.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = ProductSliderUseCase(promotionDataSourceProvider.get())
}
