package ru.dalvoza.retail.presentation.tasks.collecting

import core.CoreComponent
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.domain.task.TaskDataSource
import app.di.AppComponent as EmployeeGraph

// The collecting task list's calls under the names it uses, mapped onto the app's classes.

/** The "list changed, update" plate's click: reloads the list. */
typealias UpdatePlateClickListener = OnRetryListener

/** Keeps collect and uncollect task pushes out of the notification shade while the list is shown. */
typealias CollectingTasksRouteHandler = TasksPushFilter

internal fun CoreComponent.rxSchedulers(): SchedulerProvider = schedulers()

internal fun EmployeeGraph.taskDataSource(): TaskDataSource = getTaskDataSource()

internal fun SchedulerProvider.io() = ioScheduler

internal fun SchedulerProvider.ui() = mainScheduler

/** Adds [filter] to the registry (a filter already there stays once). */
internal fun PushFilterRegistry.register(filter: PushFilterRegistry.PushFilter) = addFilter(filter)

internal fun PushFilterRegistry.unregister(filter: PushFilterRegistry.PushFilter) = removeFilter(filter)
