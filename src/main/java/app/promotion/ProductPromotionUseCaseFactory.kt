package app.promotion

import app.di.Factory
import app.inject.Provider
import ru.dalvoza.di.AppProviders

class ProductPromotionUseCaseFactory(
    promotionDataSource: AppProviders.PromotionDataSourceProvider,
) : Factory<ProductPromotionUseCase> {
    /**
     * The constructor argument is stored as a Provider, so it must implement
     * Provider<PromotionDataSource>.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    /**
     * The provider is queried on every get().
     */
    override fun get() = ProductPromotionUseCase(promotionDataSourceProvider.get())
}
