/*
 * Builds a DeliveryRoute from an intent whose data URI matches the delivery route resource and
 * ends in a non-blank path segment; any other intent yields null.
 */
package ru.dalvoza.retail.presentation.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.dalvoza.presentation.base.extension.matchesRoute
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class DeliveryRouteParser(
    private val context: Context,
) : RouteParser<DeliveryRoute> {

    override fun parse(intent: Intent): DeliveryRoute? {
        val uri = intent.data ?: return null

        return parseDeliveryRoute(uri)
    }

    private fun parseDeliveryRoute(uri: Uri): DeliveryRoute? {
        val matchesRoute = uri.matchesRoute(context, R.string.crossplatform_delivery_route)

        if (!matchesRoute) return null

        // A missing last segment becomes empty so the blank check below rejects it, as it does a
        // segment of only spaces.
        val id = uri.lastPathSegment ?: ""

        if (id.isBlank()) return null

        return DeliveryRoute(id)
    }
}
