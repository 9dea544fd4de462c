package notifier

import timber.log.Timber

/** Reports an exception that a screen caught and went on from (to the app's log). */
object ExceptionNotifier {
    fun logException(throwable: Throwable) = Timber.e(throwable)
}
