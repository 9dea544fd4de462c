package app.coroutines

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Ожидает завершения [task] без блокировки потока.
 *
 * @return Результат задачи; при ошибке бросает её исключение, при отмене — [CancellationException].
 */
public suspend fun <T> awaitTask(task: Task<T>): T =
    if (task.isComplete) {
      // A finished task is unwrapped without suspending. The checks run in the listener's order:
      // exception, then cancellation.
      val exception = task.exception
      when {
        exception != null -> throw exception
        (task.isCanceled) ->
            throw CancellationException("Task $task was cancelled normally.")
        else -> task.result
      }
    } else {
      // On DirectExecutor the coroutine resumes on whichever thread completes the task.
      suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(DirectExecutor, TaskCompletionListener(continuation))
      }
    }
