package app.promotion

import dagger.internal.Factory
import javax.inject.Provider

class PromotionReadUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>,
) : Factory<PromotionReadUseCase> {
    /**
     * Each get() takes the data source from this provider again.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionReadUseCase(promotionDataSourceProvider.get())
}
