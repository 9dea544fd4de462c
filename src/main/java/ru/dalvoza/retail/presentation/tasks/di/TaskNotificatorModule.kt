/*
 * Holds single shared notifier instances, each created on first access and guarded by lazy's
 * default synchronized mode.
 */
package ru.dalvoza.retail.presentation.tasks.di

import notificator.RefreshTaskCountNotificator
import notificator.TasksChangeNotificator

object TaskNotificatorModule {

    val tasksChangeNotificator by lazy {
        TasksChangeNotificator()
    }

    val REFRESH_TASK_COUNT_NOTIFICATOR by lazy {
        RefreshTaskCountNotificator()
    }
}
