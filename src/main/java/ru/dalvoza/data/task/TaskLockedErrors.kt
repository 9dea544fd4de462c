/*
 * Recognises the server's task-lock refusal: a ForbiddenException whose message equals "Task
 * locked" exactly, with case counted.
 */
package ru.dalvoza.data.task

import ru.dalvoza.domain.ForbiddenException
import ru.dalvoza.domain.task.TaskLockedException

fun TaskLockedException.Companion.isTaskLockedException(throwable: Throwable): Boolean =
    throwable is ForbiddenException && throwable.message == "Task locked"
