/*
 * Builds a CatalogDeepLink from the "extra.CATEGORY_ID" string extra of an Intent, ignoring its
 * data URI.
 */
package app.deeplink

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class CategoryExtraDeepLinkParser : RouteParser<CatalogDeepLink> {

    override fun parse(intent: Intent): CatalogDeepLink? {
        return if(intent.hasExtra("extra.CATEGORY_ID")) {
            val categoryId = intent.getStringExtra("extra.CATEGORY_ID").orEmpty()
            // An extra that is present but null or blank still returns no route.
            if(categoryId.isNotBlank()) CatalogDeepLink(categoryId, null, emptySet()) else null
        }
        else null
    }
}
