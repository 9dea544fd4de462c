package app.promotion

import dagger.internal.Factory
import javax.inject.Provider
import app.promotion2.PromotionComponentHolder

class PromotionDetailsUseCaseFactory(
    promotionDataSource: PromotionComponentHolder.ApiProvider,
) : Factory<PromotionDetailsUseCase> {
    /**
     * The ApiProvider argument is stored as a Provider, so it must implement
     * Provider<PromotionDataSource>.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionDetailsUseCase(promotionDataSourceProvider.get())
}
