package ru.dalvoza.retail.presentation.tasks

import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.retail.presentation.route.TasksRoute.TaskRouteType

interface TasksPresenterApi : LifecyclePresenter {
	fun refreshRoles()
	fun selectTaskType(type: TaskRouteType)

	/** The action of the tasks screen's error state: loads the roles again. */
	fun onActionClicked() = refreshRoles()
}
