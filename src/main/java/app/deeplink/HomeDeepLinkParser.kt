package app.deeplink

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.isMatching
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class HomeDeepLinkParser(val context: Context) : RouteParser {

    override fun parse(intent: Intent): DeepRoute? {
        val uri = intent.data
        return if(uri!=null && uri.isMatching(context, R.string.url_host_home)) {
            // Every matching link maps to the shared singleton; path and query are ignored.
            HomeDeepLink.instance
        }
        else null
    }
}
