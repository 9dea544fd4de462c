package ru.dalvoza.retail.presentation.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder

/**
 * Opens the route's link outside the app. No tab changes; when no installed app can open the link,
 * nothing happens.
 */
class ExternalLinkRouteNavigator(
    private val context: Context,
) : RouteSourceBinder<ExternalLinkRoute> {

    override fun navigate(route: ExternalLinkRoute, source: DeepRoute.DeepRouteSource) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(route.url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
