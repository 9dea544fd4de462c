/*
 * Turns an intent into a UrlRoute when its data URI matches the URL route resource; a missing URI
 * or no match yields null.
 */
package ru.dalvoza.retail.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesRoute
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class UrlRouteParser(
    private val context: Context,
) : RouteParser<UrlRoute> {

    override fun parse(intent: Intent): UrlRoute? {
        val uri = intent.data ?: return null

        val matchesRoute = uri.matchesRoute(context, R.string.crossplatform_url_route)

        // The whole URI, scheme and query included, becomes the route's url.
        return if (matchesRoute) UrlRoute(uri.toString()) else null
    }

}
