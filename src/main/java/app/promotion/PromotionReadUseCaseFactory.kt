package app.promotion

import dagger.internal.Factory
import javax.inject.Provider
import app.promotion2.PromotionComponentHolder

class PromotionReadUseCaseFactory(
    promotionDataSource: PromotionComponentHolder.ApiProvider,
) : Factory<PromotionReadUseCase> {
    /**
     * The ApiProvider argument is stored as a Provider, so it must implement
     * Provider<PromotionDataSource>.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionReadUseCase(promotionDataSourceProvider.get())
}
