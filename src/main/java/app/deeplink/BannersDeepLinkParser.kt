/*
 * Maps an Intent whose data URI matches the banners-group host to a BannersGroupDeepLink named by
 * the URI's last path segment.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesRoute as isMatching
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class BannersDeepLinkParser(val context: Context) : RouteParser<BannersGroupDeepLink> {

    override fun parse(intent: Intent): BannersGroupDeepLink? {
        val uri = intent.data
        return if(uri!=null && uri.isMatching(context, R.string.url_host_banners_group)) {
            val slug = uri.lastPathSegment
            // A null or blank last segment returns no route.
            if(slug.isNullOrBlank()) null else BannersGroupDeepLink(slug)
        }
        else null
    }
}
