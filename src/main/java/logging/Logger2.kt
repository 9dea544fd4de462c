package logging

/**
 * Two implementations: TreeLogger forwards to its own LogTree, while StaticLogger forwards to the
 * shared jf.a_2.a.
 */
interface Logger2 {

    fun logThrowable(throwable: Throwable?, vararg args: Any?)
    fun logDebug(message: String?, vararg args: Any?)
    fun logException(exception: Exception?)
    /**
     * Unlike the other methods, the args here must be non-null.
     */
    fun logInfo(message: String?, vararg args: Any)
    fun logError(exception: Exception?, vararg args: Any?)

    /**
     * Returns the concrete TreeLogger, so callers can also reach logTrace and tree.
     */
    interface LoggerFactory {
        fun create(tag: String): TreeLogger
    }

    /** The SberPay SDK's calls that log through the interface itself: the app's log. */
    companion object {
        fun log(message: String) = Logger.d(message)

        fun error(message: String) = Logger.error(message)
    }
}
