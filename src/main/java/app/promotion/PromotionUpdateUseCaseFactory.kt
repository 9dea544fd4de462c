package app.promotion

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import javax.inject.Provider

class PromotionUpdateUseCaseFactory(
    promotionDataSource: DelegateFactory<PromotionDataSource>,
) : Factory<PromotionUpdateUseCase> {
    /**
     * DelegateFactory is read through Provider. Each get() resolves the data source again.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionUpdateUseCase(promotionDataSourceProvider.get())
}
