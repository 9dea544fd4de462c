package ru.dalvoza.presentation.base.extension

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes

/**
 * True when this deep link is the route that the string resource [routeRes] names, e.g. a route
 * "app://tasks" matches "app://tasks", "app://tasks/" and "app://tasks/42?x=1".
 * Scheme and host compare ignoring case; the route's path segments must begin the link's path.
 * A "*" in the route stands for any text (compared against the whole link).
 */
fun Uri.matchesRoute(context: Context, @StringRes routeRes: Int): Boolean {
    val route = context.getString(routeRes).trim()
    if (route.isEmpty()) return false

    if (route.contains('*')) {
        val regex = route.split('*').joinToString(".*") { Regex.escape(it) }
        return Regex(regex, RegexOption.IGNORE_CASE).matches(toString())
    }

    val routeUri = Uri.parse(route)
    if (!routeUri.scheme.equals(scheme, ignoreCase = true)) return false
    if (!routeUri.host.orEmpty().equals(host.orEmpty(), ignoreCase = true)) return false

    val routeSegments = routeUri.pathSegments
    val segments = pathSegments
    if (segments.size < routeSegments.size) return false
    return routeSegments.indices.all { routeSegments[it] == segments[it] }
}
