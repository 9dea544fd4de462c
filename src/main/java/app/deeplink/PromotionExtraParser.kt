package app.deeplink

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class PromotionExtraParser : RouteParser {

    override fun parse(intent: Intent): DeepRoute? =
        if (intent.hasExtra("extra.PROMOTION_ID")) {
            intent.getStringExtra("extra.PROMOTION_ID") ?: ""
        } else {
            null
        }?.takeIf { it.isNotBlank() }?.let { PromotionDeepLink(it) }
}
