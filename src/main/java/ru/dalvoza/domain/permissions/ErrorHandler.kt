package ru.dalvoza.domain.permissions

// Kind 0 turns any error into false; other kinds log the error and give an empty list.
internal class ErrorHandler(private val kind: Int) : io.reactivex.functions.Function<Throwable, Any> {
    /**
     * Returns Any so one class covers both fallbacks; kind 0 skips logging.
     */
    override fun apply(throwable: Throwable): Any {
        return when (kind) {
            0 -> false
            else -> {
                timber.log.Timber.e(throwable)
                emptyList<Any>()
            }
        }
    }
}
