package app.promotion

import dagger.internal.Factory
import javax.inject.Provider

class PromotionDetailsUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>,
) : Factory<PromotionDetailsUseCase> {
    /**
     * Each get() takes the data source from this provider again.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionDetailsUseCase(promotionDataSourceProvider.get())
}
