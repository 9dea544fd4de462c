/*
 * Builds a PromotionDeepLink from the intent's string extra "extra.PROMOTION_ID". It returns null
 * when the extra is absent, holds null, or is blank.
 */
package app.deeplink

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class PromotionExtraParser : RouteParser<PromotionDeepLink> {

    override fun parse(intent: Intent): PromotionDeepLink? =
        if (intent.hasExtra("extra.PROMOTION_ID")) {
            intent.getStringExtra("extra.PROMOTION_ID") ?: ""
        } else {
            null
        }?.takeIf { it.isNotBlank() }?.let { PromotionDeepLink(it) }
}
