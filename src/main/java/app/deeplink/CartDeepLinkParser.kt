/*
 * Matches the cart host and then returns a new HomeDeepLink2, carrying nothing from the URI.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesRoute as isMatching
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class CartDeepLinkParser(val context: Context) : RouteParser<HomeDeepLink2> {

    override fun parse(intent: Intent): HomeDeepLink2? {
        val uri = intent.data
        return if(uri!=null && uri.isMatching(context, R.string.url_host_cart)) {
            // Only the host match matters; the path and query of the URI are ignored.
            HomeDeepLink2()
        }
        else null
    }
}
