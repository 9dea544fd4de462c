package ru.dalvoza.retail.presentation.tasks

import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.retail.presentation.route.TasksRoute.TaskRouteType

interface TasksPresenterApi : LifecyclePresenter {
	fun refreshRoles()
	fun selectTaskType(type: TaskRouteType)
}
