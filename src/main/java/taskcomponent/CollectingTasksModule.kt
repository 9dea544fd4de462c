package taskcomponent

import notificator.RefreshTaskCountNotificator
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule

object CollectingTasksModule {
    /** The app-wide notificator the list pokes after each loaded page, so the task count badge refreshes. */
    fun provideNotificationSettings(): RefreshTaskCountNotificator = TaskNotificatorModule.REFRESH_TASK_COUNT_NOTIFICATOR
}
