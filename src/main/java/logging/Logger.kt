package logging

import timber.log.Timber

/**
 * The app's log: forwards to the trees planted in Timber (logcat in test builds, AppLogTree in
 * every build).
 */
object Logger {

    /** The same logger, for the callers that reach it through an instance. */
    val instance: Logger
        get() = this

    fun d(message: String) = Timber.d(message)

    fun d(throwable: Throwable) = Timber.d(throwable)

    fun debug(message: String) = Timber.d(message)

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun error(message: String) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    /** Tags the next message. */
    fun setTag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String) = Timber.d(message)
}
