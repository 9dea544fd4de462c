package app.promotion

import dagger.internal.Factory
import javax.inject.Provider
import app.promotion2.PromotionComponentHolder

class ProductSliderUseCaseFactory(
    promotionDataSource: PromotionComponentHolder.ApiProvider,
) : Factory<ProductSliderUseCase> {
    /**
     * The ApiProvider argument is stored as a Provider, so it must implement
     * Provider<PromotionDataSource>.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = ProductSliderUseCase(promotionDataSourceProvider.get())
}
