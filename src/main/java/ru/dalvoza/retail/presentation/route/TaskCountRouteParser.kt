/*
 * Yields a TaskCountRoute for any intent carrying the extra.TASK_COUNT extra, whatever its value,
 * and null for all others.
 */
package ru.dalvoza.retail.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class TaskCountRouteParser : RouteParser<TaskCountRoute> {

    override fun parse(intent: Intent): TaskCountRoute? {
        if (!intent.hasExtra("extra.TASK_COUNT")) {
            return null
        }

        return TaskCountRoute()
    }

}
