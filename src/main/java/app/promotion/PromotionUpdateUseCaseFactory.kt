/*
 * get() builds a new PromotionUpdateUseCase on every call and caches nothing, so two calls return
 * two separate objects.
 */
package app.promotion

import dagger.internal.Factory
import javax.inject.Provider

class PromotionUpdateUseCaseFactory(
    promotionDataSource: Provider<PromotionDataSource>,
) : Factory<PromotionUpdateUseCase> {
    /**
     * Each get() resolves the data source again.
     */
    val promotionDataSourceProvider: Provider<PromotionDataSource> = promotionDataSource

    override fun get() = PromotionUpdateUseCase(promotionDataSourceProvider.get())
}
