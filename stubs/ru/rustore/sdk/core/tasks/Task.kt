// Stand-in for the RuStore SDK's task (ru.rustore.sdk.core.tasks, not served here): a task that has
// already ended, either with a result or with an error.
package ru.rustore.sdk.core.tasks

/** An ended task; [addOnCompleteListener] tells the listener the outcome at once. */
class Task<T> private constructor(
    private val result: T?,
    private val error: Throwable?,
) {
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        if (error != null) {
            listener.onFailure(error)
        } else {
            @Suppress("UNCHECKED_CAST")
            listener.onSuccess(result as T)
        }
        return this
    }

    companion object {
        fun <T> success(result: T): Task<T> = Task(result, null)

        fun <T> failure(error: Throwable): Task<T> = Task(null, error)
    }
}
