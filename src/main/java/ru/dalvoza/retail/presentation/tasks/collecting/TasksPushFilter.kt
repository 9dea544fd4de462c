/*
 * Decides whether a push event passes the registry filter, letting through all pushes except task
 * deep links for collecting routes.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import push.PushEvent
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.presentation.notification.LinkNotification
import ru.dalvoza.retail.presentation.route.TasksRoute
import ru.dalvoza.retail.presentation.route.TasksRouteParser

class TasksPushFilter(
        private val tasksDeepLinkRouteMapper: TasksRouteParser
) : PushFilterRegistry.PushFilter {

    /**
     * This returns false only when the push is a LinkNotification whose uri parses to a COLLECT or
     * UNCOLLECT route. Non-link pushes, a null uri, an unparsable uri or any other task type all
     * give true.
     */
    override fun accept(push: PushEvent): Boolean =
            (push as? LinkNotification)?.uri
                    ?.let { tasksDeepLinkRouteMapper.parseTasksRoute(it) }
                    ?.let { collectRouteTypes.contains(it.taskType) }
                    ?.let { !it }
                    ?: true

    companion object {
        private val collectRouteTypes = setOf(
                TasksRoute.TaskRouteType.COLLECT,
                TasksRoute.TaskRouteType.UNCOLLECT
        )
    }
}
