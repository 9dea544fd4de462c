package app.promotion

import dagger.internal.Factory
import javax.inject.Provider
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
