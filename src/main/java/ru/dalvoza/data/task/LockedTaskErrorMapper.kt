/*
 * Always returns a failed Single: errors recognised by TaskLockedException.isTaskLockedException
 * become a fresh TaskLockedException, and any other error passes through unchanged.
 */
package ru.dalvoza.data.task

import io.reactivex.Single
import ru.dalvoza.domain.task.TaskLockedException

internal object LockedTaskErrorMapper : (Throwable) -> Single<Throwable?> {

    override fun invoke(throwable: Throwable): Single<Throwable?> {
        val error = if (TaskLockedException.isTaskLockedException(throwable)) {
            TaskLockedException()
        } else {
            throwable
        }
        return Single.error(error)
    }

}
