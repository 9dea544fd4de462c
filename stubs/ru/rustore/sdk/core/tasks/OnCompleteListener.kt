// Stand-in for the RuStore SDK's task listener (ru.rustore.sdk.core.tasks, not served here).
package ru.rustore.sdk.core.tasks

/** Told once how a [Task] ended: with its result or with the error. */
interface OnCompleteListener<T> {
    fun onFailure(throwable: Throwable)

    fun onSuccess(result: T)
}
