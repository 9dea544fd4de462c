/*
 * Builds a TasksRoute from an intent whose data URI matches the tasks route resource, reading an
 * optional type query parameter.
 */
package ru.dalvoza.retail.presentation.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.dalvoza.presentation.base.extension.matchesRoute
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class TasksRouteParser(
    private val context: Context,
) : RouteParser<TasksRoute> {

    override fun parse(intent: Intent): TasksRoute? {
        val uri = intent.data ?: return null

        return parseTasksRoute(uri)
    }

    /**
     * Internal, so module code can parse a bare Uri without an intent.
     */
    internal fun parseTasksRoute(uri: Uri): TasksRoute? {
        val matchesRoute = uri.matchesRoute(context, R.string.crossplatform_tasks_route)

        if (!matchesRoute) return null

        // A URI without a type parameter still yields a route, with a null type.
        val type = uri.getQueryParameter("type")?.let { TasksRoute.TaskRouteType.fromString(it) }

        return TasksRoute(type)
    }
}
