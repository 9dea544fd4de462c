/*
 * Implements Logger2 by forwarding each call to Timber's global static methods, so output reaches
 * whatever trees are planted. Info messages are logged at debug level.
 */
package logging

class StaticLogger: Logger2 {
    override fun logThrowable(throwable: Throwable?, vararg args: Any?) = timber.log.Timber.e(throwable, "Unable to register device", *args)

    override fun logDebug(message: String?, vararg args: Any?) = timber.log.Timber.d(message, *args)

    override fun logException(exception: Exception?) = timber.log.Timber.e(exception)

    override fun logInfo(message: String?, vararg args: Any) = timber.log.Timber.d(message, *args)

    override fun logError(exception: Exception?, vararg args: Any?) = timber.log.Timber.e(exception)

}
