/*
 * Push filter that returns false only for link notifications whose URI parses to a PACK tasks
 * route. Every other push returns true, including non-link pushes, links without a URI and URIs
 * the parser can't map.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import push.PushEvent
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.presentation.notification.LinkNotification
import ru.dalvoza.retail.presentation.route.TasksRoute
import ru.dalvoza.retail.presentation.route.TasksRouteParser

class PackDeepLinkPushFilter(private val tasksDeepLinkRouteMapper: TasksRouteParser) : PushFilterRegistry.PushFilter {
  override fun accept(push: PushEvent): Boolean {
    val linkNotification = push as? LinkNotification ?: return true
    val uri = linkNotification.uri ?: return true

    val tasksRoute = tasksDeepLinkRouteMapper.parseTasksRoute(uri) ?: return true
    return tasksRoute.taskType != TasksRoute.TaskRouteType.PACK
  }
}
