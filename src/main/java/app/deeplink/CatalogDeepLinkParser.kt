/*
 * Builds a CatalogDeepLink from a URI that matches the catalog host, taking the category, the sort
 * and the repeated segment query parameters.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesRoute as isMatching
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class CatalogDeepLinkParser(val context: Context) : RouteParser<CatalogDeepLink> {

    override fun parse(intent: Intent): CatalogDeepLink? {
        val uri = intent.data
        return if(uri!=null && uri.isMatching(context, R.string.url_host_catalog)) {
            val paths = uri.pathSegments
            // indexOf returns -1 when no path segment is "catalog", so the fallback below reads
            // segment 0.
            val catalogIndex = paths.indexOf("catalog")
            val sort = uri.getQueryParameter("sort")
            // Without a "category" query parameter the segment after "catalog" is used
            val categoryId = uri.getQueryParameter("category") ?: uri.pathSegments.getOrNull(catalogIndex + 1).orEmpty()
            // Duplicate segment parameters collapse in the set; e.g. ?segment=a&segment=a gives
            // {a}.
            val segments = uri.getQueryParameters("segment")?.toSet()
            CatalogDeepLink(categoryId, sort, segments = segments.orEmpty())
        }
        else null
    }
}
