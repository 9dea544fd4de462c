package app.promotion

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.di.AppProviders

class PromotionListUseCaseFactory(
    promotionDataSource: AppProviders.PromotionDataSourceProvider,
) : Factory<PromotionListUseCase> {
    /**
     * Each get() asks the provider again instead of reusing a data source.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionListUseCase(promotionDataSourceProvider.get())
}
