package app.promotion

import dagger.internal.Factory
import ru.dalvoza.domain.promotion.PromotionStateMapper

/**
 * Singleton factory. Each get() builds a fresh PromotionStateMapper; nothing is cached.
 */
object PromotionProvider : Factory<PromotionStateMapper> {
    override fun get(): PromotionStateMapper = PromotionStateMapper()
}
