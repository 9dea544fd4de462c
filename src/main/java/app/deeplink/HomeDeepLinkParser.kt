/*
 * Returns the shared HomeDeepLink instance for an Intent whose data URI matches the home host,
 * else null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesRoute as isMatching
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class HomeDeepLinkParser(val context: Context) : RouteParser<HomeDeepLink> {

    override fun parse(intent: Intent): HomeDeepLink? {
        val uri = intent.data
        return if(uri!=null && uri.isMatching(context, R.string.url_host_home)) {
            // No new object is made per match; every matching Intent gets the same instance.
            HomeDeepLink.instance
        }
        else null
    }
}
