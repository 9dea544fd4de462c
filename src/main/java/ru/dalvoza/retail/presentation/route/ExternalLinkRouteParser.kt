package ru.dalvoza.retail.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

/**
 * Recognises pushes that carry an external link in the "extra.EXTERNAL_LINK" extra.
 */
class ExternalLinkRouteParser : RouteParser<ExternalLinkRoute> {

    override fun parse(intent: Intent): ExternalLinkRoute? {
        val url = intent.getStringExtra("extra.EXTERNAL_LINK")
        // A missing or blank link yields no route.
        return if (url.isNullOrBlank()) null else ExternalLinkRoute(url.trim())
    }
}
