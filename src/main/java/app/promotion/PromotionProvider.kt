package app.promotion

import dagger.internal.Factory
import ru.dalvoza.domain.promotion.PromotionStateMapper

/**
 * Singleton factory. Each get() hands out the PromotionStateMapper object.
 */
object PromotionProvider : Factory<PromotionStateMapper> {
    override fun get(): PromotionStateMapper = PromotionStateMapper
}
