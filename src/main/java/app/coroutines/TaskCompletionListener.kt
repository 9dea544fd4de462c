package app.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Передаёт итог [Task] в ожидающую корутину.
 *
 * @param TResult Тип результата [Task] из GMS.
 * @param continuation Продолжение корутины, ожидающей завершения таски.
 */
public class TaskCompletionListener<TResult : Any?>(
    @JvmField public val continuation: CancellableContinuation<TResult>
) : OnCompleteListener<TResult> {

  override fun onComplete(task: Task<TResult>) {
    // An exception takes precedence over cancellation. A cancelled task without one cancels the
    // coroutine with no cause.
    val exception = task.exception
    if (exception == null) {
      if (task.isCanceled) {
        continuation.cancel(null)
      } else {
        // Reached only on success, so reading the result does not throw.
        continuation.resume(task.result)
      }
    } else {
      continuation.resumeWithException(exception)
    }
  }
}
