package app.delivery2

import ru.dalvoza.retail.presentation.main.PromotionLinkRouter

/**
 * A screen that opens promotion links with its own router.
 */
interface PromotionLinkHost {
    var promotionLinkRouter: PromotionLinkRouter
}
