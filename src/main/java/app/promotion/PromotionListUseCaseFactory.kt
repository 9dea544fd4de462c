/*
 * Each get() builds a new PromotionListUseCase around the data source the provider returns at that
 * call.
 */
package app.promotion

import dagger.internal.Factory
import javax.inject.Provider

class PromotionListUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>,
) : Factory<PromotionListUseCase> {
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionListUseCase(promotionDataSourceProvider.get())
}
