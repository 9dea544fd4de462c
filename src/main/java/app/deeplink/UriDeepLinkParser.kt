/*
 * Builds a PromotionDeepLink whose id is the last path segment of the intent's data URI, once
 * matchesPattern accepts that URI against R.string.pattern_promotions. No data, no match, or a
 * missing or blank segment yields null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import io.galnorex.R
import ru.dalvoza.presentation.base.extension.matchesRoute as matchesPattern
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class UriDeepLinkParser(val context: Context) : RouteParser<PromotionDeepLink> {

    override fun parse(intent: Intent): PromotionDeepLink? =
        intent.data?.takeIf { it.matchesPattern(context, R.string.pattern_promotions) }
            ?.let { it.lastPathSegment ?: "" }
            ?.takeIf { it.isNotBlank() }
            ?.let { PromotionDeepLink(it) }
}
