/*
 * Carries a task-count push: an optional link, the count summary and the title and body to
 * display.
 */
package ru.dalvoza.retail.presentation.notification

import messaging.PushEvent
import ru.dalvoza.presentation.notification.LinkNotification
import tasks.TaskCountSummary

class TaskCountPush(
    val push: LinkNotification?,
    val taskCount: TaskCountSummary,
    val title: String,
    val body: String
) : PushEvent
